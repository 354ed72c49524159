/*
 * Shows a list screen for past feedback, using a swipe-refresh container, a RecyclerView and an
 * empty-state label bound from its layout. initData sets up the title bar, fills mList with ten
 * KeChengBean entries and hands that list to an adapter whose rows inflate item_history_feedback.
 */
package com.bravaren.jiujiurider.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewAdapter;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewHolder;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.KeChengBean;
import com.bravaren.jiujiurider.view.SwipRefreshViewCommon;

import java.util.ArrayList;
import java.util.List;

/*
 * 历史反馈
 * */
public class HistoryFeedbackActivity extends BaseActivity {


    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private CommonRecyclerViewAdapter<KeChengBean> mAdapter;
    private int totalPage = 0;
    private int page = 1;
    private int timeSort = 0;
    private List<KeChengBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_history_feedback);
        // Binding must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("历史反馈");
        mBaseTitle.setLeftIcon(R.mipmap.white_back);
        mBaseTitle.setBgColor(R.color.baltic_sea);
        mBaseTitle.setTitleColor(R.color.white);
        // Rows stack vertically in a single column.
        rvView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Each of the ten entries carries the same fixed image URL, and nothing else is set on
        // them.
        for (int i = 0; i < 10; i++) {
            KeChengBean mKeChengBean = new KeChengBean();
            mKeChengBean.setUrl("http://pic.ibaotu.com/spiders/542722-5a448adb455a6.jpg");
            mList.add(mKeChengBean);
        }

        mAdapter = new CommonRecyclerViewAdapter<KeChengBean>(getApplicationContext(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, KeChengBean entity, int position) {

            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_history_feedback;
            }
        };

        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);

        // Taps on rows reach this listener, which takes no action.
        mAdapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    @Override
    protected void initEvent() {

    }

}
