/*
 * Settings screen that shows the total cache size and handles taps on five rows. The rows clear
 * the cache after a confirm dialog, call the support number from a string resource or a shop
 * number saved in preferences, open account management, or check for an app update. The update
 * check posts to a version endpoint through AllenVersionChecker. crateUIData turns the JSON reply
 * into dialog data only when the server's version string differs from the installed one. The
 * DownloadBuilder is kept in a field because crateUIData, running as the request callback,
 * attaches a force-update listener to it.
 */
package com.bravaren.jiujiurider.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.MyApplication;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.UpdateBean;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.AtyUtils;
import com.bravaren.jiujiurider.utils.DataCleanManager;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import org.json.JSONObject;

/**
 * 设置
 *
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.right_view)
    ImageView rightView;
    @BindView(R.id.customer_servie_center_view)
    RelativeLayout customerServieCenterView;
    @BindView(R.id.cache_view)
    TextView cacheView;
    @BindView(R.id.rl_kefu)
    RelativeLayout rlKefu;
    @BindView(R.id.clear_cache_view)
    RelativeLayout clearCacheView;
    @BindView(R.id.update_verson_view)
    RelativeLayout updateVersonView;
    @BindView(R.id.manage_view)
    RelativeLayout manageView;
    /**
     * updateApk assigns this before executeMission starts the request. crateUIData then reads it
     * inside the request callback, so the field is set by the time that callback runs.
     */
    private DownloadBuilder builder;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("设置");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);

        // If computing the size throws, the exception is swallowed and the label keeps the text
        // its layout gave it.
        try {
            cacheView.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
        }

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.clear_cache_view, R.id.customer_servie_center_view, R.id.manage_view, R.id.update_verson_view,R.id.rl_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_cache_view:
                // Type 1 selects the cache-clearing branch of the confirm dialog.
                logoutDialog(1, "确定清除本地缓存？");
                break;
            case R.id.customer_servie_center_view:
                AtyUtils.callPhone(this, getString(R.string.phone));
                break;
            case R.id.manage_view:
                startActivity(new Intent(this, AccountManagementActivity.class));
                break;
            case R.id.rl_kefu:
                // An empty or missing shop_phone does nothing; only a stored number is dialed.
                if("".equals(SPHelper.getString(SettingActivity.this,"shop_phone",""))){

                }else {
                    AtyUtils.callPhone(SettingActivity.this, SPHelper.getString(SettingActivity.this,"shop_phone",""));
                }

                break;
            case R.id.update_verson_view:
                updateApk();
                break;
        }
    }

    /**
     * Builds a confirm dialog from layout_logout. Cancel only dismisses it. Sure dismisses it and
     * then, for type 1, clears the cache and resets the label to 0K; any other type returns the
     * app to login. Within this class, only type 1 is passed.
     */
    private void logoutDialog(int type, String title) {
        View popupView = getLayoutInflater().inflate(R.layout.layout_logout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();

        TextView mTitleTextView = (TextView) popupView.findViewById(R.id.title_view);
        TextView mCancelTextView = (TextView) popupView.findViewById(R.id.cancle_view);
        TextView mSureTextView = (TextView) popupView.findViewById(R.id.sure_view);
        mTitleTextView.setText(title);
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type == 1) {
                    DataCleanManager.clearAllCache(getApplicationContext());
                    cacheView.setText("0K");
                } else {
                    MyApplication.getInstance().backToLogin();
                }
            }
        });
        dialog.show();
    }

    private void updateApk() {
        //请求更新接口
        HttpParams mHttpParams = new HttpParams();
        // The value 2 for type is sent as a request parameter with the version check.
        mHttpParams.put("type", "2");
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("https://api.example/rider/Rider/promoter")
                .setRequestParams(mHttpParams)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        return crateUIData(result);
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        showToast("网络异常");
                    }
                });
        // Makes the library fetch the package again even if it already has a downloaded copy.
        builder.setForceRedownload(true);
        builder
                .executeMission(this);
    }

    //接收json并解析成UIData
    private UIData crateUIData(String result) {
        JSONObject obj = JSONTools.parseJSON(result);
        int code = JSONTools.getInt(obj, "code");
        String msg = JSONTools.getString(obj, "msg");
        String data = JSONTools.getString(obj, "data");
        UpdateBean mUpdateBean = JsonUtil.fromJson(data, new TypeReference<UpdateBean>() {
        });
        // Any mismatch counts as an update, not only a newer version. For example, installed 1.0.3
        // against server 1.0.2 still builds the dialog, whose content shows only the server's
        // version string.
        if (code == 1 && !AppUtils.getAppVersionName().equals(mUpdateBean.getPromoter_no())) {
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                }
            });
            UIData uiData = UIData.create();
            uiData.setTitle("版本更新");
            uiData.setDownloadUrl(mUpdateBean.getDown_url());
            uiData.setContent(mUpdateBean.getPromoter_no());
            return uiData;
        } else {
            showToast("当前已经是最新版");
        }
        // When the code is not 1 or the versions match, the toast is shown and null is returned,
        // so no update dialog data is produced.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields again once the base onCreate has returned.
        ButterKnife.bind(this);
    }
}
