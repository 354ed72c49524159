/*
 * Photographs the rider in work clothing for an order and uploads the picture. initData reads
 * order_no from the launching intent. A tap on the bottom icon captures an image through the
 * camera view; the image is decoded, previewed, saved to a local file and posted with the stored
 * token and the order number. A reply whose code is "1" closes the screen. A failed save, a
 * network failure or any other code value clears the preview and asks for a retake through
 * setStatus. The lifecycle overrides pass each stage on to the camera view so it runs in step with
 * the activity.
 */
package com.bravaren.jiujiurider.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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

public class CheckToolingActivity extends BaseActivity {


    @BindView(R.id.camera)
    CameraKitView cameraKitView;//摄像头
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.click_view)
    ImageView clickView;//底部拍照图标

    /**
     * Path of the saved capture. It is set on each capture and read by uploadImg, and it is empty
     * or null when saving failed.
     */
    private String filePath0;//上传图片
    /**
     * Order number from the intent extra "order_no". It is null if the extra is absent, and it is
     * sent unchanged in the upload.
     */
    private String order_no;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_check_tooling);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("拍摄工装");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setBgColor(R.color.transparent);
        mBaseTitle.hideSplitView();

        order_no = getIntent().getStringExtra("order_no");
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera view is started after the activity, and in onPause and onStop it is paused
        // and stopped before the activity, so the camera runs only inside the activity's own
        // start/stop window.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraKitView.destroyDrawingCache();
        // Releases the view's drawing cache and this field's reference to the camera view once the
        // activity is destroyed.
        cameraKitView = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so the camera view receives the outcome of permission
        // requests.
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void initEvent() {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //底部点击按钮，拍摄
                showProgressDialog("照片拍摄中，请等待");
                cameraKitView.captureImage(new CameraKitView.ImageCallback() {
                    @Override
                    public void onImage(CameraKitView cameraKitView, final byte[] picture) {
                        // Decodes the captured bytes into one bitmap, which is shown as the
                        // preview and also written out as temp.jpg.
                        Bitmap result = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                        imageview.setImageBitmap(result);

                        filePath0 = keepImageToLocal("temp.jpg", result);
                        // An empty or null path means the save failed, so no upload is sent and
                        // the user is asked to retake.
                        if (!TextUtils.isEmpty(filePath0)) {
                            uploadImg();
                        } else {
                            cancelProgressDialog();
                            setStatus(false);
                        }
                    }
                });
            }
        });

    }

    private void uploadImg() {
        try {
            // Builds a multipart POST with the token from shared preferences and the order number.
            // The image is added under the key "wear" only when the saved file still exists;
            // otherwise the request goes out without an image.
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", SPHelper.getString(this, "token"));
            params.put("order_no", order_no);
            File file0 = new File(filePath0);
            if (file0.exists()) {
                params.put("wear", file0);
            }
            client.post("https://api.service.example/rider/Rider/wear", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    // The body is decoded with the platform default charset. An empty body
                    // dismisses the dialog but leaves the preview and the screen as they are.
                    String response = new String(responseBody);
                    if (!"".equals(response)) {
                        String code = JSONTools.getString(JSONTools.parseJSON(response), "code");
                        // For example, a body of {"code":"1"} finishes the activity, while
                        // {"code":"0"} clears the preview and shows the retake message.
                        if ("1".equals(code)) {
                            setStatus(true);
                        } else {
                            setStatus(false);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    cancelProgressDialog();
                    setStatus(false);
                }
            });

        } catch (Exception e) {
            // The try block covers RequestParams.put with a File, which declares
            // FileNotFoundException; a thrown exception is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Ends one attempt. Success closes the activity and returns to the previous screen. Failure
     * empties the preview and shows the retake toast so another capture can be taken.
     */
    private void setStatus(boolean isSuccess) {
        if (isSuccess) {
            finish();
        } else {
            imageview.setImageBitmap(null);
            showToast("照片拍摄失败，请重新拍摄");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
