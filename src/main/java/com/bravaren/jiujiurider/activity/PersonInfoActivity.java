/*
 * Shows the rider's avatar and nickname, refreshes them from the server, and lets the rider
 * replace the avatar with a gallery or camera photo. Cached values in SPHelper are shown on every
 * resume. The rider-info request (id 11) overwrites the cache and redraws the view when it
 * returns. Tapping the avatar row checks permissions and opens a choice dialog, which launches
 * PictureSelector. onActivityResult then hands the chosen file to uploadImg, and a successful
 * upload saves the returned avatar URL and refetches the profile.
 */
package com.bravaren.jiujiurider.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.LoginBean;
import com.bravaren.jiujiurider.utils.GlideUtils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.update_head_view)
    RelativeLayout updateHeadView;
    @BindView(R.id.nickname_view)
    TextView nicknameView;
    @BindView(R.id.update_nick_name_view)
    RelativeLayout updateNickNameView;
    /**
     * Camera and storage permissions, requested together when any one of them is missing.
     */
    private final List<String> permissionsList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("个人信息");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Fetches the profile once at start; the response both saves the fields and redraws the
        // view.
        getRiderInfoPost();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows cached values at once; the server response in httpCallBack calls setInfo again
        // with fresh ones.
        setInfo();
    }

    private void setInfo() {
        // Reads the keys written by the rider-info response here and in OrderActivity, and by
        // uploadImg.
        GlideUtils.loadHeadImage(this, SPHelper.getString(this, "head_iamge"), headView);
        nicknameView.setText(SPHelper.getString(this, "nick_name"));
    }

    @Override
    protected void initEvent() {

    }

    private void getRiderInfoPost() {
        Map<String,String> map=new HashMap<>();
        map.put("token", SPHelper.getString(this,"token"));
        post(11, "https://app.rider-service.example/rider/Rider/riderInfo",map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        // Closes any progress dialog first, whatever the request id.
        cancelProgressDialog();
        switch (requestId){
            case 11:
                // Only 900 counts as success; other codes show the raw response text, and a body
                // that parses to null changes nothing.
                if (responseCode == 900) {
                    LoginBean mBean= JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {});
                    if (mBean==null) {return;}
                    SPHelper.setString(this,"id",mBean.getRider_id());
                    SPHelper.setString(this,"phone",mBean.getMobile());
                    SPHelper.setString(this,"rider_no",mBean.getRider_no());
                    SPHelper.setString(this,"nick_name",mBean.getTrue_name());
                    SPHelper.setString(this,"income",mBean.getIncome());
                    SPHelper.setString(this,"point",mBean.getPoint());
                    SPHelper.setString(this,"head_iamge",mBean.getAvatar_url());
                    SPHelper.setString(this,"ali",mBean.getZhifubao_no());
                    SPHelper.setString(this,"driving_license",mBean.getDriving_license());
                    SPHelper.setString(this,"level",mBean.getLevel());
                    setInfo();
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


    @OnClick({R.id.update_head_view, R.id.update_nick_name_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_head_view:
                // Below API 23 (M) the dialog opens at once. From M on, all three permissions must
                // already be granted; otherwise they are requested with code 1001 and the dialog
                // is not shown on this tap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    updateHeadDialog();
                } else {
                    //检测是否有相机和读写权限
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        updateHeadDialog();
                    } else {
                        //申请权限
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                    }
                }

                break;
            case R.id.update_nick_name_view:

                break;
        }
    }

    /**
     * Choice dialog; both photo options dismiss it before launching PictureSelector, and Cancel
     * only dismisses it.
     */
    private void updateHeadDialog() {
        //加载自定义的布局文件
        final View popupView = getLayoutInflater().inflate(R.layout.update_head_view, null);
        //创建AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();
        //确保下面的控件的id在popupView这个layout文件中
        TextView mCancelView = (TextView) popupView.findViewById(R.id.cancel_view);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView mTakePictureView = (TextView) popupView.findViewById(R.id.take_picture_view);
        TextView mChoosePhotoView = (TextView) popupView.findViewById(R.id.choose_photo_view);
        mChoosePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The gallery picker is limited to exactly one compressed image. It uses the same
                // request code as the camera, so one branch of onActivityResult handles both.
                PictureSelector.create(PersonInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .compress(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        mTakePictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PictureSelector.create(PersonInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and are ignored.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:		//选择或拍取照片
                    // Single selection leaves one item in the list. The compressed path is used
                    // when the library produced one; otherwise the original path is used.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    boolean isCompressed = images.get(0).isCompressed();
                    if (isCompressed) {
                        uploadImg(images.get(0).getCompressPath());
                    } else {
                        uploadImg(images.get(0).getPath());
                    }
                    break;
            }
        }
    }

    private void uploadImg(String filePath) {
        showProgressDialog("");
        File file = new File(filePath);
        // RequestParams.put with a File declares FileNotFoundException, which is why building the
        // request sits inside this try.
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token",SPHelper.getString(this,"token"));
            // When the file is missing, the request carries only the token.
            if (file.exists()) {
                params.put("file", file);
            }
            client.post("https://app.rider-service.example/rider/Rider/editAvatar", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    String returnStr = new String(responseBody);
                    // An empty body skips the update. Otherwise the "data" field is taken as the
                    // new avatar URL, saved under head_iamge and shown, and the full profile is
                    // fetched again.
                    if (!"".equals(returnStr)) {
                        String data=JSONTools.getString(JSONTools.parseJSON(returnStr),"data");
                        SPHelper.setString(PersonInfoActivity.this,"head_iamge",data);
                        GlideUtils.loadHeadImage(PersonInfoActivity.this, SPHelper.getString(PersonInfoActivity.this,"head_iamge"),headView);
                        getRiderInfoPost();
                    }
                    // Clears PictureSelector's cache folder after any successful response,
                    // including an empty one.
                    PictureFileUtils.deleteCacheDirFile(PersonInfoActivity.this);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // On failure the cache is kept and a network-error message is shown.
                    cancelProgressDialog();
                    showToast("网络异常，请检查网络后重试");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
