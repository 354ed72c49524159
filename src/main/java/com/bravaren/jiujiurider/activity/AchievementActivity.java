/*
 * Shows the rider's achievement counters. initData styles the title bar and sends one request, id
 * 26, with the stored token and day_type. httpCallBack receives every request result but acts only
 * on id 26: it parses the body into ChengJiuBean and writes its three values into the bound text
 * views, or shows the body as a toast when the code is not 900.
 */
package com.bravaren.jiujiurider.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.ChengJiuBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.HashMap;
import java.util.Map;

//我的成就
public class AchievementActivity extends BaseActivity {

    /**
     * These three views are assigned by AchievementActivity_ViewBinding during ButterKnife.bind
     * and set back to null by its unbind.
     */
    @BindView(R.id.jie_view)
    TextView jieView;
    @BindView(R.id.haoping_view)
    TextView haopingView;
    @BindView(R.id.tuijian_view)
    TextView tuijianView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_achievement);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的成就");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        getCJPost();
    }

    @Override
    protected void initEvent() {

    }

    //请求成就
    private void getCJPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(AchievementActivity.this, "token"));
        map.put("day_type", "2");
        // Id 26 is what pairs this request with its branch in httpCallBack.
        post(26, "https://app.example/rider/Rider/chengjiu", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        if (requestId == 26) {
            if (responseCode == 900) {
                ChengJiuBean mChengJiuBean = JsonUtil.fromJson(returnStr, new TypeReference<ChengJiuBean>() {
                });
                // A null parse result leaves the three views as they were.
                if (mChengJiuBean == null) {
                    return;
                }
                // String.valueOf passes text; if these getters return int, setText would otherwise
                // read the number as a string resource id.
                jieView.setText(String.valueOf(mChengJiuBean.getJie()));
                haopingView.setText(String.valueOf(mChengJiuBean.getHaoping()));
                tuijianView.setText(String.valueOf(mChengJiuBean.getTuijian()));
            } else {
                showToast(returnStr);
            }
        }
    }
}
