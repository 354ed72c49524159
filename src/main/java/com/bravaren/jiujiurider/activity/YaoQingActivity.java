/*
 * Shows a rider's invitation screen. It requests the reward totals from the server, renders a QR
 * code for an invitation link, and lets the user share that link. The int field type picks between
 * inviting a user (1) and inviting a rider (2). The two toggle buttons set it and call setBitmap,
 * which rebuilds shareUrl and starts a MyAsyncTask to encode the link off the main thread. The
 * share buttons read the same type and shareUrl, so they share the link whose QR code was last
 * requested. Server replies arrive in httpCallBack, keyed by the request id passed to post.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.zxing.WriterException;
import com.garvalio.baseframe.utils.SPHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.LoginBean;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.EncodingHandler;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class YaoQingActivity extends BaseActivity {
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.weixin_view)
    LinearLayout weixinView;
    @BindView(R.id.pyq_view)
    LinearLayout pyqView;
    @BindView(R.id.face_to_face_view)
    LinearLayout faceToFaceView;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.recommend_user_view)
    TextView recommendUserView;
    @BindView(R.id.recommend_rider_view)
    TextView recommendRiderView;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.qr_code_view)
    ImageView qrCodeView;
    @BindView(R.id.get_view)
    TextView getView;
    private Bitmap qrCodeBitmap;
    /**
     * 1 means invite a user; any other value (the click handler sets 2) means invite a rider. It
     * is read by setBitmap, by both share actions and by each new MyAsyncTask.
     */
    private int type = 1;
    /**
     * Written only by setBitmap and read by both share actions.
     */
    private String shareUrl = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_yaoqing);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The count request and the QR encoding run at the same time; neither waits for the other.
        getNumRequest();
        setBitmap();
    }

    private void setBitmap() {
        // Both branches use the stored "id" from SPHelper as recommend_id. They differ only in the
        // page path and in recommended_role (member versus rider).
        if (type == 1) {
            shareUrl = "http://app.errand.example/app/Sharerider/index.html?recommend_id=" + SPHelper.getString(this, "id") + "&recommend_role=rider&recommended_role=member";
            Log.e("tag", "推荐用户 = " + shareUrl);
            // Encoding runs on a background thread; the ImageView is updated later, in
            // onPostExecute.
            new MyAsyncTask().execute(shareUrl);
        } else {
            shareUrl = "http://app.errand.example/app/Sharerider/index_r.html?recommend_id=" + SPHelper.getString(this, "id") + "&recommend_role=rider&recommended_role=rider";
            Log.e("tag", "推荐骑手 = " + shareUrl);
            new MyAsyncTask().execute(shareUrl);
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Request id 41 is what httpCallBack matches to parse this reply. The saved "token" is the
     * only form field sent.
     */
    private void getNumRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(41, "https://app.errand.example/rider/Rider/sharenum", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Dismisses the progress dialog for every request id, before the reply is inspected.
        cancelProgressDialog();
        switch (requestId) {
            case 41:
                // 900 is treated as success here; any other code shows the raw reply text as a
                // toast.
                if (responseCode == 900) {
                    LoginBean mLoginBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    // If parsing yields null, the summary text in getView is left as it was.
                    if (mLoginBean == null) {
                        return;
                    }
                    // Example: money 50 and count 5 give "-推荐用户和骑手共50元,邀请5位获得奖励-".
                    getView.setText("-推荐用户和骑手共" + mLoginBean.getMoney() + "元,邀请" + mLoginBean.getCount() + "位获得奖励-");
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

    @OnClick({R.id.back_view, R.id.recommend_user_view, R.id.recommend_rider_view, R.id.weixin_view, R.id.pyq_view, R.id.face_to_face_view, R.id.rules_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.pyq_view:
                // Type 1 shares the user-oriented title and description; otherwise the
                // rider-recruiting text is used. Both use the current shareUrl, and the
                // weixin_view case below follows the same split.
                if (type == 1) {
                    AppUtils.share(YaoQingActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "同城急送，就用九久跑腿", "同城帮我买帮我送 帮我取 代排队 代驾 万能帮帮", shareUrl);

                } else {
                    AppUtils.share(YaoQingActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "加入九久跑腿骑手，一起加油干！", "加入九久跑腿骑手，一起加油干！", shareUrl);
                }
                break;
            // Moves the highlight (text colour and background) to the rider tab, then switches
            // type and regenerates the link and QR code. The user case below mirrors this.
            case R.id.recommend_rider_view:
                typeView.setText("推荐好友成为骑手");
                recommendUserView.setTextColor(getResources().getColor(R.color.black_normal));
                recommendUserView.setBackgroundResource(R.drawable.left_view2);
                recommendRiderView.setTextColor(getResources().getColor(R.color.white));
                recommendRiderView.setBackgroundResource(R.drawable.right_view1);
                type = 2;
                setBitmap();
                break;
            case R.id.recommend_user_view:
                typeView.setText("推荐好友成为用户");
                recommendUserView.setTextColor(getResources().getColor(R.color.white));
                recommendUserView.setBackgroundResource(R.drawable.left_view1);
                recommendRiderView.setTextColor(getResources().getColor(R.color.black_normal));
                recommendRiderView.setBackgroundResource(R.drawable.right_view2);
                type = 1;
                setBitmap();
                break;
            case R.id.rules_view:
                startActivity(new Intent(YaoQingActivity.this, TextNomalWebViewActivity.class).putExtra("mark", "yaoqing"));
                break;
            case R.id.weixin_view:
                if (type == 1) {
                    AppUtils.share(YaoQingActivity.this, SHARE_MEDIA.WEIXIN, "同城急送，就用九久跑腿", "同城帮我买帮我送 帮我取 代排队 代驾 万能帮帮", shareUrl);
                } else {
                    AppUtils.share(YaoQingActivity.this, SHARE_MEDIA.WEIXIN, "加入九久跑腿骑手，一起加油干！", "加入九久跑腿骑手，一起加油干！", shareUrl);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK, so share flows that pass through
        // another activity can complete their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Captured when the task is constructed, so toggling type while encoding is under way does
         * not change the style this task renders.
         */
        private final int codeType = type;//任务创建时选中的类型

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the first parameter is read; setBitmap passes exactly one URL.
            String url = params[0];
            Bitmap qrCodeBitmap = null;
            try {
                // 1000 and codeType are passed straight to EncodingHandler.createQRCode, which
                // decides how they are used.
                qrCodeBitmap = EncodingHandler.createQRCode(YaoQingActivity.this, url, 1000, codeType);
            } catch (WriterException e) {
                // On a WriterException the task returns null, and onPostExecute then clears the
                // image.
                e.printStackTrace();
            }
            return qrCodeBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread, which is why the ImageView can be updated here.
            qrCodeBitmap = bitmap;
            qrCodeView.setImageBitmap(bitmap);
        }
    }

}
