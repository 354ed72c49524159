/*
 * Captures a rider's face with a CameraKitView, stores the shot locally and uploads it, then sends
 * the rider on to the next screen. Tapping clickView shows a progress dialog and takes a picture.
 * The callback decodes it, previews it and saves it to a file whose path goes into filePath0, and
 * uploadImg sends that file with the stored token. The upload reply counts as success when its
 * JSON code is "1" and goes to setStatus, which shows the result panel and on success calls jump
 * to pick the next screen from two stored states. The back key and tv_left both go to MainActivity
 * instead of the previous screen.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camerakit.CameraKitView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.utils.AppUtils;

import java.io.File;

import org.apache.http.Header;

/**
 * 面部识别
 */
public class RiderFaceActivity extends BaseActivity {

    @BindView(R.id.camera)
    CameraKitView cameraKitView;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.click_view)
    ImageView clickView;
    @BindView(R.id.status_imageview)
    ImageView statusImageview;
    @BindView(R.id.status_textview)
    TextView statusTextview;
    @BindView(R.id.base_status_view)
    LinearLayout baseStatusView;
    private String filePath0;//照片本地存储路径
    @Override
    protected void initView() {
        setContentView(R.layout.activity_rider_face);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("面部采集");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
    }

    /**
     * The camera view follows the activity lifecycle: it starts and resumes after super, and
     * pauses and stops before super, so the camera is let go while the activity is still running.
     */
    @Override
    protected void onStart() {
        super.onStart();
        cameraKitView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraKitView.onResume();
    }

    @Override
    protected void onPause() {
        cameraKitView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        cameraKitView.onStop();
        super.onStop();
    }

    /**
     * The permission outcome is forwarded so the camera view also learns whether it may open the
     * camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initEvent() {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //照相
                showProgressDialog("面部采集中，请等待...");
                cameraKitView.captureImage(new CameraKitView.ImageCallback() {
                    @Override
                    public void onImage(CameraKitView cameraKitView, byte[] picture) {
                        Bitmap result = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                        imageview.setImageBitmap(result);
                        // Every capture uses the name temp.jpg; an empty returned path counts as a
                        // failed save, which closes the dialog, clears the preview and asks for
                        // another capture.
                        filePath0 = AppUtils.keepImageToLocal(getApplicationContext(), "temp.jpg", result);
                        if (!TextUtils.isEmpty(filePath0)) {//图片存储本地成功,即无误
                            uploadImg();
                        } else {
                            cancelProgressDialog();
                            imageview.setImageBitmap(null);
                            showToast("采集失败，请重新采集");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*
	 * 上传面部照片
	 */
    private void uploadImg() {
        Log.e("tag", "上传面部识别");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The form carries the token and, only when the saved file still exists, the picture
            // under "face".
            params.put("token", SPHelper.getString(this, "token"));
            File file0 = new File(filePath0);
            if (file0.exists()) {
                params.put("face", file0);
            }
            // The post runs asynchronously; the progress dialog stays open until onSuccess or
            // onFailure closes it.
            client.post("https://app.delivery.example/rider/Rider/riderFace", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    String response = new String(responseBody);
                    // An empty body closes the dialog but calls setStatus with neither result, so
                    // no status panel appears.
                    if (!"".equals(response)) {
                        String code = JSONTools.getString(JSONTools.parseJSON(response), "code");
                        // Only a code of exactly "1" counts as success; any other value shows the
                        // failure panel.
                        if ("1".equals(code)) {
                            //上传成功
                            setStatus(true);
                        } else {
                            //上传失败
                            setStatus(false);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
                    // Transport errors and error HTTP statuses both end in the failure panel.
                    cancelProgressDialog();
                    setStatus(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 采集结果判断
     *
     * @param isSuccess
     */
    private void setStatus(boolean isSuccess) {
        // Shown for either result; failure also clears the preview so the next capture starts from
        // an empty image.
        baseStatusView.setVisibility(View.VISIBLE);
        if (isSuccess) {
            statusImageview.setBackgroundResource(R.mipmap.chenggong);
            statusTextview.setText("采集成功");
            jump();
        } else {
            imageview.setImageBitmap(null);
            statusImageview.setBackgroundResource(R.mipmap.shibai);
            statusTextview.setText("采集失败，请继续采集");
        }
    }

    /**
     * 跳转
     */
    private void jump() {
        // The deposit state is checked before the exam state, so a rider lacking both is sent to
        // payment first, and a missing value counts like "0" or "4". E.g. earnest_money_state "1"
        // with exam_check "3" opens AssessmentOfActivity. Every branch finishes this screen.
        if (TextUtils.isEmpty(SPHelper.getString(this, "earnest_money_state")) || "0".equals(SPHelper.getString(this, "earnest_money_state")) || "4".equals(SPHelper.getString(this, "earnest_money_state"))) {
            showToast("请缴纳保证金，否则会影响接单");
            startActivity(new Intent(this, OnLinePayActivity.class));
            finish();
        } else if (TextUtils.isEmpty(SPHelper.getString(this, "exam_check")) || "1".equals(SPHelper.getString(this, "exam_check")) || "3".equals(SPHelper.getString(this, "exam_check"))) {
            showToast("请完成考核，否则会影响接单");
            startActivity(new Intent(this, AssessmentOfActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
    @Override
    public void onClick(View view) {
        // After the base class has handled the click, tv_left opens MainActivity and closes this
        // screen.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_left:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matching ACTION_DOWN and returning true consumes the back press, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
