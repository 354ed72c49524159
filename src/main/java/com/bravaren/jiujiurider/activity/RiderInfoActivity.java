/*
 * Collects a rider's profile (name, sex, ID number, region, address, licence, plate, emergency
 * contact and up to five photos), submits it to the server as one multipart post, and then routes
 * the rider to the next onboarding screen. Region data loads in a chain: initData calls
 * getCityPost, whose reply reaches httpCallBack as request 46, which sends MSG_LOAD_DATA to
 * mHandler; the handler starts one worker thread running initJsonData, which fills the picker
 * lists and then sends MSG_LOAD_SUCCESS so the main thread sets isLoaded. Photo picking relies on
 * imageType being set before the picker opens, because onActivityResult reads it to decide which
 * slot gets the result. A submit that passes validation calls uploadImg, and a reply with code "1"
 * leads to jump.
 */
package com.bravaren.jiujiurider.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.othershe.library.NiceImageView;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.AreaBean;
import com.bravaren.jiujiurider.bean.JsonBean;
import com.bravaren.jiujiurider.utils.GetJsonDataUtil;
import com.bravaren.jiujiurider.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class RiderInfoActivity extends BaseActivity {

    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.boy_imageview)
    ImageView boyImageview;
    @BindView(R.id.boy_view)
    LinearLayout boyView;
    @BindView(R.id.girl_imageview)
    ImageView girlImageview;
    @BindView(R.id.girl_view)
    LinearLayout girlView;
    @BindView(R.id.card_view)
    EditText cardView;
    @BindView(R.id.area_view)
    EditText areaView;
    @BindView(R.id.address_view)
    EditText addressView;
    @BindView(R.id.is_imageview)
    ImageView isImageview;
    @BindView(R.id.is_view)
    LinearLayout isView;
    @BindView(R.id.no_imageview)
    ImageView noImageview;
    @BindView(R.id.no_view)
    LinearLayout noView;
    @BindView(R.id.plate_no_view)
    EditText plateNOView;
    @BindView(R.id.imageview0)
    NiceImageView imageview0;
    @BindView(R.id.imageview1)
    NiceImageView imageview1;
    @BindView(R.id.imageview2)
    NiceImageView imageview2;
    @BindView(R.id.imageview3)
    NiceImageView imageview3;
    @BindView(R.id.imageview4)
    NiceImageView imageview4;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.second_contact_view)
    EditText secondContactView;
    /**
     * "0" means no sex chosen yet and makes the submit check fail; boy_view sets "1" and girl_view
     * sets "2", and the value is sent as is.
     */
    private String sex = "0";
    /**
     * Same scheme as sex: "0" blocks submit, is_view sets "1", no_view sets "2".
     */
    private String driving_license = "0";
    /**
     * Slot index 0 to 4 of the photo being picked. Only one field holds it, so a picker result
     * always lands in the slot tapped most recently.
     */
    private int imageType = 0;
    /**
     * Local paths of the chosen images, one per slot. Each stays null until onActivityResult fills
     * it, and it holds the compressed path when compression succeeded.
     */
    private String filePath0, filePath1, filePath2, filePath3, filePath4;
    /**
     * Filled in initData with the camera and storage permissions. jump requests these same three
     * when any of them is missing.
     */
    private final List<String> permissionsList = new ArrayList<>();
    /**
     * Set on the main thread once this instance's option lists below are filled.
     */
    private boolean isLoaded = false;
    /**
     * Level one of the picker: one JsonBean per province, in the order parseData read them.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Level two: options2Items.get(i) lists the city names of province i, at the same indexes as
     * that province's city list.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Level three as beans: options3BeanItems.get(i).get(c) holds the AreaBeans of city c in
     * province i. The select listener reads names and codes from here.
     */
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3BeanItems = new ArrayList<>();
    /**
     * Level three as plain names, parallel to options3BeanItems at every index. Only this list is
     * handed to the picker for display.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set only when the picker confirms a choice, so they stay null if it never does. uploadImg
     * sends area_code and opt3tx.
     */
    private String opt1tx, opt2tx, opt3tx, area_code;
    /**
     * Raw region JSON: the request-46 reply if it was non-empty, otherwise the bundled asset text
     * read in initJsonData.
     */
    private String JsonData = null;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Kept after its first start so the handler never starts a second loader for this instance.
     */
    private Thread thread;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Since thread stays non-null after it starts, any later MSG_LOAD_DATA is
                    // ignored and the option lists are appended to only once.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // This only runs after initJsonData has finished appending to every list, so a
                    // true value means the picker data is complete.
                    isLoaded = true;
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // ButterKnife must bind after setContentView, or the @BindView fields would find no views
        // to bind.
        setContentView(R.layout.activity_rider_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("骑手资料");
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // The same three permissions are checked one by one in jump.
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Starts the region load, and the area picker refuses to open until the chain has
        // finished.
        getCityPost();
    }

    /**
     * Posts the stored token to the city endpoint under request id 46. The reply comes back
     * through httpCallBack with that id.
     */
    private void getCityPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(46, "https://api.example/rider/City/index", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        super.httpCallBack(requestId, responseCode, returnStr);
        if (requestId == 46) {
            // Only a 900 response with a non-empty body is kept as JsonData. Any other code shows
            // returnStr as a toast. Both branches send MSG_LOAD_DATA, so initJsonData runs either
            // way and falls back to the asset when JsonData is empty.
            if (responseCode == 900) {
                if (!TextUtils.isEmpty(returnStr)) {
                    JsonData = returnStr;
                }
                mHandler.sendEmptyMessage(MSG_LOAD_DATA);
            } else {
                showToast(returnStr);
                mHandler.sendEmptyMessage(MSG_LOAD_DATA);
            }
        }
    }


    /**
     * Runs on the worker thread. For each province i it appends one entry to each of the three
     * lists, so all four lists keep the same outer indexes. Example: a province with two cities,
     * the first with three areas, gives options2Items.get(i) size 2 and
     * options3Items.get(i).get(0) size 3.
     */
    private void initJsonData() {//解析数据

        //  获取json数据，接口无数据时使用 assets 中的 province.json
        if (TextUtils.isEmpty(JsonData)) {
            JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        }
        // If parsing fails, parseData returns only the entries read before the error, possibly
        // none. The loops then build shorter lists, and MSG_LOAD_SUCCESS is still sent at the end.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaBean>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<ArrayList<String>> province_AreaList2 = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<AreaBean> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // Copies the city's AreaBeans into a new list, so the picker structure does not
                // share the bean's own list.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据

                // Builds the name-only twin of city_AreaList in the same order, so index j refers
                // to the same area in both lists.
                ArrayList<String> city_AreaList2 = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> areaNameList = new ArrayList<>();
                for (int j = 0; j < jsonBean.get(i).getCityList().get(c).getArea().size(); j++) {
                    String areaName = jsonBean.get(i).getCityList().get(c).getArea().get(j).getArea_name();
                    areaNameList.add(areaName);
                }
                city_AreaList2.addAll(areaNameList);
                province_AreaList2.add(city_AreaList2);
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3BeanItems.add(province_AreaList);
            options3Items.add(province_AreaList2);
        }
        // Sent only after all appends are done, which lets the main thread open the picker without
        // seeing half-built lists.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Reads result as a JSON array and converts each element to a JsonBean with Gson. Any
     * exception, including a null or non-array input or a non-object element, stops the loop. It
     * then sends MSG_LOAD_FAILED and returns the beans parsed so far.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * A click on the view with id tv_left does the same as the back key: it opens MainActivity and
     * closes this screen. Other ids go only to the superclass.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_left) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the key-down of Back, so the superclass never handles that press. Every
        // other key falls through to it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.boy_view, R.id.girl_view, R.id.area_view, R.id.sure_view, R.id.imageview0, R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4, R.id.is_view, R.id.no_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boy_view://男
                // The two sex options are exclusive. Each branch sets its own icon to selected and
                // the other to unselected, so the icons always match sex.
                sex = "1";
                girlImageview.setBackgroundResource(R.mipmap.weixuanzhong);
                boyImageview.setBackgroundResource(R.mipmap.xuanzhong);
                break;
            case R.id.girl_view://女
                sex = "2";
                girlImageview.setBackgroundResource(R.mipmap.xuanzhong);
                boyImageview.setBackgroundResource(R.mipmap.weixuanzhong);
                break;
            case R.id.area_view://所在地区
                // The picker opens only after MSG_LOAD_SUCCESS. Until then a toast asks the rider
                // to wait, since the option lists may still be filling on the worker thread.
                if (isLoaded) {
                    showPickerView();
                } else {
                    showToast("数据加载中，请耐心等待");
                }
                break;
            case R.id.is_view://有驾照
                // Licence choice follows the same exclusive-toggle pattern as sex, keeping the
                // icons in step with driving_license.
                driving_license = "1";
                isImageview.setBackgroundResource(R.mipmap.xuanzhong);
                noImageview.setBackgroundResource(R.mipmap.weixuanzhong);
                break;
            case R.id.no_view://无驾照
                driving_license = "2";
                isImageview.setBackgroundResource(R.mipmap.weixuanzhong);
                noImageview.setBackgroundResource(R.mipmap.xuanzhong);
                break;
            case R.id.imageview0://个人形象照片
                // imageType must be set before the dialog opens, because the picker result comes
                // back later through onActivityResult with no slot attached.
                imageType = 0;
                uploadImgDialog();
                break;
            case R.id.imageview1://手持身份证照片
                imageType = 1;
                uploadImgDialog();
                break;
            case R.id.imageview2://身份证正面照片
                imageType = 2;
                uploadImgDialog();
                break;
            case R.id.imageview3://身份证反面照片
                imageType = 3;
                uploadImgDialog();
                break;
            case R.id.imageview4://健康证或者无犯罪记录证明
                imageType = 4;
                uploadImgDialog();
                break;
            case R.id.sure_view:
                // Checks run in a fixed order and only the first failure shows a toast. Photo slot
                // 4 and the plate number are not checked, so a submit can go through without them.
                // The ID check only tests for an empty value.
                if (TextUtils.isEmpty(nameView.getText().toString())) {
                    showToast("请输入姓名");
                } else if ("0".equals(sex)) {
                    showToast("请选择性别");
                } else if (TextUtils.isEmpty(areaView.getText().toString())) {
                    showToast("请选择所属区域");
                } else if (TextUtils.isEmpty(cardView.getText().toString())) {
                    showToast("请输入格式正确的身份证号");
                } else if (TextUtils.isEmpty(addressView.getText().toString())) {
                    showToast("请输入现居地");
                } else if ("0".equals(driving_license)) {
                    showToast("请选择有无驾照");
                } else if (TextUtils.isEmpty(secondContactView.getText().toString())) {
                    showToast("请填写紧急联系人手机号码");
                } else if (TextUtils.isEmpty(filePath0)) {
                    showToast("请上传个人形象照片");
                } else if (TextUtils.isEmpty(filePath1)) {
                    showToast("请上传手持身份证照片");
                } else if (TextUtils.isEmpty(filePath2)) {
                    showToast("请上传身份证正面照片");
                } else if (TextUtils.isEmpty(filePath3)) {
                    showToast("请上传身份证反面照片");
                } else {
                    // Reached only when every required field is filled and photo slots 0 to 3 hold
                    // paths.
                    uploadImg();
                }
                break;
        }
    }

    /**
     * Builds a three-level picker over the lists from initJsonData. Its listener turns the three
     * selected indexes back into names and an area code.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // Each level falls back to "" when its list is empty, so a province with no cities
                // still gives a usable, if shorter, text.
                opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                // opt3tx and area_code both come from the same AreaBean. Example: indexes 1, 0, 2
                // pick the third area of the first city of the second province, and its name and
                // code are stored together.
                opt3tx = options2Items.size() > 0
                        && options3BeanItems.get(options1).size() > 0
                        && options3BeanItems.get(options1).get(options2).size() > 0 ?
                        options3BeanItems.get(options1).get(options2).get(options3).getArea_name() : "";

                //联动后区域编号
                area_code = options3BeanItems.get(options1).size() > 0
                        && options3BeanItems.get(options1).get(options2).size() > 0 ?
                        options3BeanItems.get(options1).get(options2).get(options3).getArea_code() : "";

                // The field shows province, city and area names joined with no separator, while
                // uploadImg sends only the area name and code.
                String tx = opt1tx + opt2tx + opt3tx;
                areaView.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.cccc))
                .setTextColorCenter(getResources().getColor(R.color.black)) //设置选中项文字颜色
                .setContentTextSize(18)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .build();
        // The picker displays options3Items, but the listener reads options3BeanItems. This works
        // because both lists are built with identical indexes.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    //选择图片弹窗
    private void uploadImgDialog() {
        //加载自定义布局文件
        final View popupView = getLayoutInflater().inflate(R.layout.update_head_view, null);
        // The dialog style and custom layout supply the three choices: camera, gallery and cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();
        popupView.findViewById(R.id.take_picture_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView mCancelView = popupView.findViewById(R.id.cancel_view);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView mTakePictureView = popupView.findViewById(R.id.take_picture_view);
        TextView mChoosePhotoView = popupView.findViewById(R.id.choose_photo_view);

        // The gallery is limited to exactly one image with compression on. Its result returns
        // under PictureConfig.CHOOSE_REQUEST, like the camera's.
        mChoosePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PictureSelector.create(RiderInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 可选择图片的数量
                        .minSelectNum(1)// 可选择图片的数量
                        .imageSpanCount(4)// 每行显示个数
                        .compress(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        // The camera path uses the same request code and single mode, so onActivityResult treats a
        // photo and a gallery pick alike.
        mTakePictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PictureSelector.create(RiderInfoActivity.this)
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
        // Only a successful CHOOSE_REQUEST is handled, and only its first item is read, since both
        // picker paths allow a single image.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            boolean isCompressed = images.get(0).isCompressed();
            // Each case picks the compressed path when isCompressed is true and the original path
            // otherwise, stores it in the slot's filePath, and loads it into that slot's preview.
            switch (imageType) {
                case 0://个人形象照片
                    if (isCompressed) {
                        filePath0 = images.get(0).getCompressPath();//得到是否压缩成功文件
                    } else {
                        filePath0 = images.get(0).getPath();
                    }
                    GlideUtils.loadImage(this, filePath0, imageview0);
                    break;
                case 1://手持身份证照片
                    if (isCompressed) {
                        filePath1 = images.get(0).getCompressPath();//得到是否压缩成功文件
                    } else {
                        filePath1 = images.get(0).getPath();
                    }
                    GlideUtils.loadImage(this, filePath1, imageview1);
                    break;
                case 2://身份证正面照片
                    if (isCompressed) {
                        filePath2 = images.get(0).getCompressPath();//得到是否压缩成功文件
                    } else {
                        filePath2 = images.get(0).getPath();
                    }
                    GlideUtils.loadImage(this, filePath2, imageview2);
                    break;
                case 3://身份证反面照片
                    if (isCompressed) {
                        filePath3 = images.get(0).getCompressPath();//得到是否压缩成功文件
                    } else {
                        filePath3 = images.get(0).getPath();
                    }
                    GlideUtils.loadImage(this, filePath3, imageview3);
                    break;
                case 4://健康证或者无犯罪记录证明
                    if (isCompressed) {
                        filePath4 = images.get(0).getCompressPath();//得到是否压缩成功文件
                    } else {
                        filePath4 = images.get(0).getPath();
                    }
                    GlideUtils.loadImage(this, filePath4, imageview4);
                    break;
            }
        }
    }

    //提交骑手资料
    private void uploadImg() {
        // The progress dialog shown here is closed in both onSuccess and onFailure of the upload.
        showProgressDialog("");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", SPHelper.getString(this, "token"));
            params.put("true_name", nameView.getText().toString());
            params.put("sex", sex);
            params.put("id_card", cardView.getText().toString());
            params.put("address", addressView.getText().toString());
            params.put("second_linkman", secondContactView.getText().toString());
            params.put("driving_license", driving_license);
            params.put("plate_number", plateNOView.getText().toString());
            // Both values come from the last picker confirmation, not from the editable areaView
            // text.
            params.put("area_code", area_code);
            params.put("area_name", opt3tx);
            // A photo is attached only if its path is non-empty and the file still exists, so a
            // deleted file is left out of the post without any message.
            if (!TextUtils.isEmpty(filePath0)) {
                File file0 = new File(filePath0);
                if (file0.exists()) {
                    params.put("self_pic", file0);
                }
            }
            if (!TextUtils.isEmpty(filePath1)) {
                File file1 = new File(filePath1);
                if (file1.exists()) {
                    params.put("hand_id_card", file1);
                }
            }
            if (!TextUtils.isEmpty(filePath2)) {
                File file2 = new File(filePath2);
                if (file2.exists()) {
                    params.put("id_card_positive", file2);
                }
            }
            if (!TextUtils.isEmpty(filePath3)) {
                File file3 = new File(filePath3);
                if (file3.exists()) {
                    params.put("id_card_negative", file3);
                }
            }
            if (!TextUtils.isEmpty(filePath4)) {
                File file4 = new File(filePath4);
                if (file4.exists()) {
                    params.put("medical_certificate", file4);
                }
            }
            // Text fields and files go out in one multipart request. The callbacks run through
            // AsyncHttpResponseHandler, which posts them back to the thread that created it.
            client.post("https://api.example/rider/Rider/riderBaseInfo", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog();
                    // The body is decoded with the platform default charset. An empty body counts
                    // as a failed submit.
                    String response = new String(responseBody);
                    if (!"".equals(response)) {
                        JSONObject obj = JSONTools.parseJSON(response);
                        String msg = JSONTools.getString(obj, "msg");
                        String code = JSONTools.getString(obj, "code");
                        // Only code "1" moves the rider on through jump. The server's msg is shown
                        // as a toast whatever the code.
                        if ("1".equals(code)) {
                            jump();
                            // Only an accepted profile clears the picker's cache directory; a
                            // rejected one keeps its compressed images there for the resubmit.
                            PictureFileUtils.deleteCacheDirFile(RiderInfoActivity.this);
                        }
                        showToast(msg);
                    } else {
                        showToast("提交失败，请重试");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A network or HTTP error shows a generic retry toast and keeps every form
                    // value and photo path, so the rider can press submit again.
                    showToast("提交失败，请重试");
                    cancelProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks three stored onboarding flags in a fixed order (face capture, deposit, exam) and
     * opens the screen for the first step not yet done. MainActivity opens only when all three
     * have passed. Example: face_recognition_check "2" with earnest_money_state "0" leads to
     * OnLinePayActivity.
     */
    private void jump() {
        // An empty face flag, "1" or "3", sends the rider to face capture.
        if (TextUtils.isEmpty(SPHelper.getString(this, "face_recognition_check"))
                || "1".equals(SPHelper.getString(this, "face_recognition_check"))
                || "3".equals(SPHelper.getString(this, "face_recognition_check"))) {
            showToast("请完成面部采集，否则会影响您接单");
            // 申请权限。
            if (Build.VERSION.SDK_INT < 23) {
                // Below API 23 permissions are granted at install time, so face capture can open
                // straight away.
                startActivity(new Intent(this, RiderFaceActivity.class));
                finish();
            } else {
                // Face capture opens only when all three permissions are granted. Otherwise the
                // request is made with code 1001 and the rider stays on this screen.
                if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    startActivity(new Intent(this, RiderFaceActivity.class));
                    finish();
                } else {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                    showToast("请开启相机和读写权限，否则会影响接单");
                }
            }
        } else if (TextUtils.isEmpty(SPHelper.getString(this, "earnest_money_state"))
                || "0".equals(SPHelper.getString(this, "earnest_money_state"))
                || "4".equals(SPHelper.getString(this, "earnest_money_state"))) {
            // An empty deposit state, "0" or "4", counts as unpaid and opens the payment screen.
            showToast("您还未缴纳保证金，否则会影响接单");
            startActivity(new Intent(this, OnLinePayActivity.class));
            finish();
        } else if (TextUtils.isEmpty(SPHelper.getString(this, "exam_check"))
                || "1".equals(SPHelper.getString(this, "exam_check"))
                || "3".equals(SPHelper.getString(this, "exam_check"))) {
            // An empty exam flag, "1" or "3", opens the assessment screen.
            showToast("您还未考核，否则会影响接单");
            startActivity(new Intent(this, AssessmentOfActivity.class));
            finish();
        } else {
            // All three checks passed, so the rider goes to the main screen and this one closes.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
