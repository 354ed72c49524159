/*
 * Takes a face photo with a CameraKitView, saves it to a local file and uploads it with the stored
 * token for a server-side check. A tap on clickView shows a progress dialog, hides the last result
 * and captures an image. The capture callback shows the bitmap, saves it with keepImageToLocal,
 * and either uploads it or reports failure. The upload handlers close the dialog and call
 * setStatus. On success, setStatus posts a Bundle on EventBus, marks the rider as working in
 * preferences and moves to OrderActivity. The camera view's start, resume, pause and stop calls
 * follow the activity's lifecycle.
 */
package com.bravaren.jiujiurider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import java.io.File;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class FaceRecongnitionActivity extends BaseActivity {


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
    /**
     * Path of the most recent saved capture. It is written by the capture callback and read by
     * uploadImg, and an empty value means the save produced no path.
     */
    private String filePath0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_face_recongnition);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        mBaseTitle.setTitle("脸部识别");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.transparent);
        mBaseTitle.hideSplitView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwarded after super, so the camera starts only once the activity itself has started;
        // onResume follows the same order.
        cameraKitView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraKitView.onResume();
    }

    @Override
    protected void onPause() {
        // The camera is paused, and in onStop stopped, before super runs, so it is released while
        // the activity is still in its earlier state.
        cameraKitView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        cameraKitView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraKitView.destroyDrawingCache();
        cameraKitView = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to CameraKitView so it can act on the camera permission the user just
        // granted or denied.
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initEvent() {

        clickView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showProgressDialog("面部识别中，请等待");
                // Hides the status row from the previous attempt, so only this capture's outcome
                // is shown when setStatus makes it visible again.
                baseStatusView.setVisibility(View.GONE);

                cameraKitView.captureImage(new CameraKitView.ImageCallback() {
                    @Override
                    public void onImage(CameraKitView cameraKitView, byte[] picture) {

                        // Decodes the full captured byte array into one bitmap, used both for the
                        // on-screen preview and for the saved file.
                        Bitmap result = BitmapFactory.decodeByteArray(picture, 0, picture.length);

                        imageview.setImageBitmap(result);


                        // Saves the bitmap under the name temp.jpg. An empty or null path sends
                        // the flow straight to the failure status without any upload.
                        filePath0 = keepImageToLocal("temp.jpg", result);

                        if (!TextUtils.isEmpty(filePath0)) {
                            uploadImg();
                        } else {

                            setStatus(false);

                        }


                    }
                });


            }

        });





    }

    private void uploadImg() {
        Log.e("tag", "开始面部识别 -----");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The token read from SharedPreferences goes in as a form field next to the image.
            params.put("token", SPHelper.getString(this, "token"));
            File file0 = new File(filePath0);
            // The image is attached only if the file exists; otherwise the request carries the
            // token alone.
            if (file0.exists()) {
                params.put("file", file0);
            }

            // The response handler is created on the UI thread, so AsyncHttpClient delivers these
            // callbacks on that thread, and they may update views directly.
            client.post("https://api.example/rider/Rider/riderFaceCheck", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    String content = new String(responseBody);
                    Log.e("tag", "面部识别= = == " + content);
                    // An empty body closes the dialog but leaves the status row hidden. Only a
                    // JSON "code" of "1" counts as success; any other value shows failure.
                    if (!"".equals(content)) {
                        String code = JSONTools.getString(JSONTools.parseJSON(content), "code");
                        if ("1".equals(code)) {

                            setStatus(true);

                        } else {

                            setStatus(false);

                        }

                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Any failure, including a non-2xx status, closes the dialog and shows the
                    // failure status after logging the status code and body.
                    Log.e("tag", "面部识别失败---- " + statusCode);
                    // responseBody is null when no response arrived
                    String content = responseBody == null ? "" : new String(responseBody);
                    Log.e("tag", "面部识别失败= = == " + content);
                    cancelProgressDialog();
                    setStatus(false);

                }

            });

        } catch (Exception e) {
            // RequestParams.put with a File declares FileNotFoundException, so that case lands
            // here and is only printed.
            e.printStackTrace();

        }

    }

    /**
     * Makes the status row visible and fills it with either the success or the failure icon and
     * text.
     */
    private void setStatus(boolean isSuccess) {
        baseStatusView.setVisibility(View.VISIBLE);
        if (isSuccess) {
            statusImageview.setBackgroundResource(R.mipmap.chenggong);
            statusTextview.setText("识别成功");


            // Posts a Bundle holding checkFaceSuccess=true on the default EventBus, for any
            // subscriber to Bundle events.
            Bundle bundle = new Bundle();
            bundle.putBoolean("checkFaceSuccess", isSuccess);
            EventBus.getDefault().post(bundle);

            // Stores the working flag as the string "true", not as a boolean.
            SPHelper.setString(this, "is_working", "true");

            // Finishing before starting OrderActivity takes this screen off the back stack, so
            // pressing Back there does not return to the camera.
            finish();
            startActivity(new Intent(this, OrderActivity.class));


        } else {
            // Clears the preview so the camera view is seen again for the next attempt.
            imageview.setImageBitmap(null);
            statusImageview.setBackgroundResource(R.mipmap.shibai);
            statusTextview.setText("识别失败，请继续识别");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
