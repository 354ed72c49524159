/*
 * Builds the rider level screen from three POST requests, each sent with the stored token and
 * answered through httpCallBack. The request id picks how the answer is used: 39 fills the
 * previous period's badge, result, period and shortfall list; 40 fills the current-week line,
 * highlights one of four level circles and feeds the grid adapter; 26 writes achievement counts.
 * The three cases each write to different views, so the order in which answers arrive does not
 * change the final screen. A response code of 900 counts as success, and any other code shows the
 * raw body as a toast.
 */
package com.bravaren.jiujiurider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.TimeUtil;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.adapter.LevelAdapter;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.ChengJiuBean;
import com.bravaren.jiujiurider.bean.LeftBean;
import com.bravaren.jiujiurider.bean.LevelBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//骑手等级
public class LevelActivity extends BaseActivity {

    @BindView(R.id.level_imageview)
    ImageView levelImageview;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    TextView view2;
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.view4)
    TextView view4;
    @BindView(R.id.view5)
    TextView view5;
    @BindView(R.id.circle_view1)
    View circleView1;
    @BindView(R.id.circle_view2)
    View circleView2;
    @BindView(R.id.circle_view3)
    View circleView3;
    @BindView(R.id.circle_view4)
    View circleView4;
    @BindView(R.id.bottom_view)
    TextView bottomView;
    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * Created in initData before any request is sent; only the answer to request 40 gives it data.
     */
    private LevelAdapter mLevelAdapter;

    @Override
    protected void initView() {
        // initData uses gridview and the other bound views, so the layout must be set and bound
        // here first.
        setContentView(R.layout.activity_level);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的级别");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);


        mLevelAdapter = new LevelAdapter(this);
        gridview.setAdapter(mLevelAdapter);

        gridview.setVisibility(View.VISIBLE);

        // Each call tags its request with its own id (39, 40, 26), and httpCallBack switches on
        // that id to pick the parsing and the views to update.
        getLastLevelPost();
        getThisLevelPost();
        getCJPost();
    }

    //请求上一级别
    public void getLastLevelPost() {
        Map<String, String> map = new HashMap<>();
        // These requests send only the token in their body.
        map.put("token", SPHelper.getString(LevelActivity.this, "token"));
        post(39, "https://app.example/rider/Rider/lastLevel", map);

    }

    //请求本级别
    public void getThisLevelPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(LevelActivity.this, "token"));
        post(40, "https://app.example/rider/Rider/thisLevel", map);
    }

    //请求成就
    private void getCJPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(LevelActivity.this, "token"));
        // The achievement request also sends day_type, fixed at "2".
        map.put("day_type", "2");
        post(26, "https://app.example/rider/Rider/chengjiu", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        // The base class gets every answer first; this override then handles only ids 26, 39 and
        // 40.
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 26://获取成就
                if (responseCode == 900) {
                    ChengJiuBean mChengJiuBean = JsonUtil.fromJson(returnStr, new TypeReference<ChengJiuBean>() {
                    });
                    // If the body does not parse, the callback returns and the achievement text
                    // stays as it was.
                    if (mChengJiuBean == null) {
                        return;
                    }
                    // Example: jie 12, haoping 5, tuijian 3 gives "接单数12,好评数5,推荐数3".
                    view5.setText("接单数" + mChengJiuBean.getJie() + ",好评数" + mChengJiuBean.getHaoping() + ",推荐数" + mChengJiuBean.getTuijian());
                } else {
                    showToast(returnStr);
                }
                break;
            case 39://请求上一级别
                if (responseCode == 900) {
                    LevelBean mLevelBean = JsonUtil.fromJson(returnStr, new TypeReference<LevelBean>() {
                    });
                    if (mLevelBean == null) {
                        return;
                    }
                    // Levels 0 to 3 each map to one badge image; any other value leaves the image
                    // unchanged.
                    switch (mLevelBean.getLevel().getLevel()) {
                        case 0:
                            levelImageview.setBackgroundResource(R.mipmap.qingtong);
                            break;
                        case 1:
                            levelImageview.setBackgroundResource(R.mipmap.xiaowang);
                            break;
                        case 2:
                            levelImageview.setBackgroundResource(R.mipmap.dawang);
                            break;
                        case 3:
                            levelImageview.setBackgroundResource(R.mipmap.wangzhe);
                            break;
                    }
                    view1.setText("挑战结果：" + mLevelBean.getLevel().getLevel_name());
                    // The cast binds before the multiply, so seconds are truncated first: a
                    // start_time of "12.7" becomes 12 and then 12000 ms. Decimal strings are
                    // accepted here, unlike in case 40.
                    view2.setText("统计周期：" + TimeUtil.format((long) Double.parseDouble(mLevelBean.getCount_time().getStart_time()) * 1000L, "MM.dd") + " - " + TimeUtil.format((long) Double.parseDouble(mLevelBean.getCount_time().getEnd_time()) * 1000L, "MM.dd"));
                    String result = "";
                    // Builds one "msg差cha" line per reason. Two reasons (A, 3) and (B, 1) give
                    // "A差3\nB差1\n", and the step below removes the final newline. An empty list
                    // leaves "" as it is.
                    for (int i = 0; i < mLevelBean.getReason().size(); i++) {
                        result += mLevelBean.getReason().get(i).getMsg() + "差" + mLevelBean.getReason().get(i).getCha() + "\n";
                    }
                    //去掉末尾换行
                    view3.setText(result.isEmpty() ? result : result.substring(0,result.length()-1));
                } else {
                    showToast(returnStr);
                }
                break;
            case 40:
                if (responseCode == 900) {
                    LevelBean mLevelBean = JsonUtil.fromJson(returnStr, new TypeReference<LevelBean>() {
                    });
                    if (mLevelBean == null) {
                        return;
                    }
                    // Long.parseLong needs whole-number strings here, so a value such as "12.5"
                    // throws NumberFormatException. The update date is the device's current time,
                    // not a server value.
                    bottomView.setText("本周：" + TimeUtil.format((Long.parseLong(mLevelBean.getCount_time().getStart_time()) * 1000), "MM.dd HH:mm")
                            + " - " + TimeUtil.format((Long.parseLong(mLevelBean.getCount_time().getEnd_time()) * 1000), "MM.dd HH:mm")
                            + "，级别更新时间：" + TimeUtil.format(System.currentTimeMillis(), "MM.dd"));
                    // Exactly one circle, at the index of the level, gets yellow_all_bg5 and the
                    // other three get white_all_line_bg. A level outside 0 to 3 leaves all four
                    // unchanged.
                    switch (mLevelBean.getLevel().getLevel()) {
                        case 0:
                            circleView1.setBackgroundResource(R.drawable.yellow_all_bg5);
                            circleView2.setBackgroundResource(R.drawable.white_all_line_bg);
                            circleView3.setBackgroundResource(R.drawable.white_all_line_bg);
                            circleView4.setBackgroundResource(R.drawable.white_all_line_bg);
                            break;
                        case 1:
                            circleView1.setBackgroundResource(R.drawable.white_all_line_bg);
                            circleView2.setBackgroundResource(R.drawable.yellow_all_bg5);
                            circleView3.setBackgroundResource(R.drawable.white_all_line_bg);
                            circleView4.setBackgroundResource(R.drawable.white_all_line_bg);
                            break;
                        case 2:
                            circleView1.setBackgroundResource(R.drawable.white_all_line_bg);
                            circleView2.setBackgroundResource(R.drawable.white_all_line_bg);
                            circleView3.setBackgroundResource(R.drawable.yellow_all_bg5);
                            circleView4.setBackgroundResource(R.drawable.white_all_line_bg);
                            break;
                        case 3:
                            circleView1.setBackgroundResource(R.drawable.white_all_line_bg);
                            circleView2.setBackgroundResource(R.drawable.white_all_line_bg);
                            circleView3.setBackgroundResource(R.drawable.white_all_line_bg);
                            circleView4.setBackgroundResource(R.drawable.yellow_all_bg5);
                            break;
                    }

                    // The J, P and T lists are joined in that order into one flat list, and each
                    // grid item's index i refers to a position in that list.
                    List<LeftBean> mList = new ArrayList<>();
                    List<String> valueList = new ArrayList<>();
                    LevelBean.QueShengBean mQueShengBean = mLevelBean.getQuesheng();
                    valueList.addAll(mQueShengBean.getJ());
                    valueList.addAll(mQueShengBean.getP());
                    valueList.addAll(mQueShengBean.getT());
                    for (int i = 0; i < valueList.size(); i++) {
                        LeftBean mLeftBean = new LeftBean();
                        mLeftBean.setName(valueList.get(i));
                        // For level L, the items at L, L+4 and L+8 are marked true. When each list
                        // holds four entries, these are the level's entry in J, P and T. Example:
                        // level 2 marks indices 2, 6 and 10.
                        switch (mLevelBean.getLevel().getLevel()){
                            case 0:
                                if (i == 0 || i == 4 || i == 8) {
                                    mLeftBean.setTrue(true);
                                } else {
                                    mLeftBean.setTrue(false);
                                }
                                break;
                            case 1:
                                if (i == 1 || i == 5 || i == 9) {
                                    mLeftBean.setTrue(true);
                                } else {
                                    mLeftBean.setTrue(false);
                                }
                                break;
                            case 2:
                                if (i == 2 || i == 6 || i == 10) {
                                    mLeftBean.setTrue(true);
                                } else {
                                    mLeftBean.setTrue(false);
                                }
                                break;
                            case 3:
                                if (i == 3 || i == 7 || i == 11) {
                                    mLeftBean.setTrue(true);
                                } else {
                                    mLeftBean.setTrue(false);
                                }
                                break;
                        }
                        mList.add(mLeftBean);
                    }
                    // The adapter receives the complete list built from this response.
                    mLevelAdapter.setInfoList(mList);
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
