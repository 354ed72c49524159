/*
 * Shows a ranked list of riders for one category, picked by the "type" argument, from a single
 * honor-roll request. initView reads type, initData sends the request and then builds the list
 * adapter, and pull-to-refresh resets page and asks again. Each reply comes back through
 * httpCallBack under request id 38, is parsed into HonorBean rows and handed to refresh. The top
 * three rows show medal images instead of a rank number, and the unit after the number depends on
 * type.
 */
package com.bravaren.jiujiurider.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewAdapter;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewHolder;
import com.bravaren.jiujiurider.base.BaseFragment;
import com.bravaren.jiujiurider.bean.HonorBean;
import com.bravaren.jiujiurider.utils.GlideUtils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HonorRollSonFragment extends BaseFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    Unbinder unbinder;
    private List<HonorBean> mList = new ArrayList<>();//主list
    private CommonRecyclerViewAdapter<HonorBean> mAdapter;
    private int page = 1;
    private int totalPage = 0;
    /**
     * Category key from the fragment arguments: it is sent as the request's type field and parsed
     * as an int on every row bind, so it must be a decimal integer string.
     */
    private String type;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_recylerview, null);
        type = getArguments().getString("type");
        return view;
    }

    @Override
    protected void initData() {
        // The request goes out before mAdapter exists, which is why getlistPost checks mAdapter
        // for null.
        getlistPost();
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonRecyclerViewAdapter<HonorBean>(mContext, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, HonorBean entity, int position) {
                if (entity != null) {
                    ImageView level_iamgeview =  holder.getView(R.id.level_iamgeview);
                    TextView position_view = holder.getView(R.id.position_view);
                    // Rows 0 to 2 get the one, two and three medal images and hide the number;
                    // from row 3 on the image is hidden and the number shown, so position 4 reads
                    // "5". Both branches set visibility explicitly because recycled rows keep what
                    // an earlier bind left.
                    switch (position){
                        case 0:
                            level_iamgeview.setBackgroundResource(R.mipmap.one);
                            level_iamgeview.setVisibility(View.VISIBLE);
                            position_view.setVisibility(View.GONE);
                            break;
                        case 1:
                            level_iamgeview.setBackgroundResource(R.mipmap.two);
                            level_iamgeview.setVisibility(View.VISIBLE);
                            position_view.setVisibility(View.GONE);
                            break;
                        case 2:
                            level_iamgeview.setBackgroundResource(R.mipmap.three);
                            level_iamgeview.setVisibility(View.VISIBLE);
                            position_view.setVisibility(View.GONE);
                            break;
                            default:
                                level_iamgeview.setVisibility(View.GONE);
                                position_view.setVisibility(View.VISIBLE);
                    }
                    holder.setText(R.id.position_view,String.valueOf(position+1));
                    CircleImageView headView = holder.getView(R.id.head_view);
                    GlideUtils.loadHeadImage(getContext(), entity.getAvater_url(), headView);
                    holder.setText(R.id.name_view,entity.getTrue_name());
                    holder.setText(R.id.phone_view,entity.getRider_no());
                    holder.setText(R.id.level_view,entity.getLevel());

                    // The unit after num_money follows type: 1 counts completed orders, 3 counts
                    // new sign-ups, 4 is a money amount; any other value leaves pricie_view
                    // untouched.
                    switch (Integer.parseInt(type)) {
                        case 1:
                            //完成单数
                            holder.setText(R.id.pricie_view,entity.getNum_money()+"单");
                            break;
                        case 3:
                            //拉新
                            holder.setText(R.id.pricie_view,entity.getNum_money()+"人");
                            break;
                        case 4:
                            holder.setText(R.id.pricie_view,entity.getNum_money()+"元");
                            break;
                    }

                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_honor_roll;
            }
        };
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        //下拉刷新
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page back to 1 makes the reply take the first-page path.
                page = 1;
                getlistPost();
            }
        });
    }

    public void getlistPost() {
        // A first-page fetch calls loadMoreComplete(false), but only once the adapter exists,
        // since initData calls this method before building it.
        if (page == 1) {
            if (mAdapter != null) {
                mAdapter.loadMoreComplete(false);
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("token", SPHelper.getString(getContext(), "token"));
        post(38, "https://app.example/rider/Rider/honor", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // The spinner stops for every reply, whatever its id or code, so a failed request does not
        // leave it turning.
        swView.setRefreshing(false);
        switch (requestId) {
            case 38:
                // Only code 900 is parsed; any other code shows the reply body as a toast.
                if (responseCode == 900) {
                    List<HonorBean> mHonorBeanList = JsonUtil.fromJson(returnStr, new TypeReference<List<HonorBean>>() {
                    });
                    // A body that does not parse still reaches refresh, with null as the list.
                    if (mHonorBeanList == null) {
                        refresh(null);
                        return;
                    }
                    refresh(mHonorBeanList);
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * page is only ever set to 1 in this class, so each reply takes the branch that passes true to
     * refreshDatas.
     */
    private void refresh(List<HonorBean> mInfoList) {
        if (page == 1) {
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the root built by the base class; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvView and swView, so nothing may touch them after the view is gone.
        unbinder.unbind();
    }

}
