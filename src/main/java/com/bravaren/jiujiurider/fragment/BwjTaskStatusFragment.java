/*
 * Walks a rider through the steps of one order, driven by the integer flowState taken from the
 * BwjBean passed in the fragment arguments. initData reads the order, rewrites its addresses,
 * creates the code and completion dialogs, then calls setStatus, which draws the step list, the
 * top progress bar and an arrival countdown. A step's click handler acts only when flowState
 * equals that step's index. Steps advance either through setStatusPost, a multipart POST that can
 * carry a camera photo, or through the code requests sent with post and answered in httpCallBack.
 * flowState is raised before each request and lowered again when the server rejects it or the
 * request fails, so the screen is redrawn only after a reply that succeeds.
 */
package com.bravaren.jiujiurider.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.TimeUtil;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.activity.LocationActivity;
import com.bravaren.jiujiurider.base.BaseFragment;
import com.bravaren.jiujiurider.bean.BwjBean;
import com.bravaren.jiujiurider.bean.CodeSuccessEvent;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.AtyUtils;
import com.bravaren.jiujiurider.view.CheckCodeDialog;
import com.bravaren.jiujiurider.view.CompleteDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 任务状态
 */

public class BwjTaskStatusFragment extends BaseFragment implements CheckCodeDialog.OnCheckCodeItemClickListener {
    @BindView(R.id.top_textview1)
    TextView topTextview1;
    @BindView(R.id.top_textview2)
    TextView topTextview2;
    @BindView(R.id.top_textview3)
    TextView topTextview3;
    @BindView(R.id.top_circle_view1)
    ImageView topCircleView1;
    @BindView(R.id.top_circle_view2)
    ImageView topCircleView2;
    @BindView(R.id.top_circle_view3)
    ImageView topCircleView3;
    @BindView(R.id.top_split_view1)
    View topSplitView1;
    @BindView(R.id.top_split_view2)
    View topSplitView2;
    @BindView(R.id.need_time_view)
    TextView needTimeView;
    @BindView(R.id.arrive_view)
    RelativeLayout arriveView;
    @BindView(R.id.arrive_get_view)
    RelativeLayout arriveGetView;
    @BindView(R.id.call_get_view)
    RelativeLayout callGetView;
    @BindView(R.id.take_get_view)
    RelativeLayout takeGetView;
    @BindView(R.id.location_view)
    TextView locationView;
    @BindView(R.id.address_view)
    TextView addressView;
    @BindView(R.id.end_address_view)
    TextView endAddressView;
    @BindView(R.id.call_view)
    TextView callView;
    @BindView(R.id.contact_user_view)
    RelativeLayout contactUserView;
    @BindView(R.id.code_view)
    RelativeLayout codeView;
    @BindView(R.id.left_split_view1)
    View leftSplitView1;
    @BindView(R.id.left_split_view2)
    View leftSplitView2;
    @BindView(R.id.left_split_view3)
    View leftSplitView3;
    @BindView(R.id.left_split_view4)
    View leftSplitView4;
    @BindView(R.id.left_split_view5)
    View leftSplitView5;
    @BindView(R.id.left_split_view6)
    View leftSplitView6;
    @BindView(R.id.one_textview1)
    TextView oneTextview1;
    @BindView(R.id.two_textview1)
    TextView twoTextview1;
    @BindView(R.id.three_textview1)
    TextView threeTextview1;
    @BindView(R.id.four_textview1)
    TextView fourTextview1;
    @BindView(R.id.five_textview1)
    TextView fiveTextview1;
    @BindView(R.id.six_textview1)
    TextView sixTextview1;
    @BindView(R.id.one_textview2)
    TextView oneTextview2;
    @BindView(R.id.two_textview2)
    TextView twoTextview2;
    @BindView(R.id.three_textview2)
    TextView threeTextview2;
    @BindView(R.id.four_textview2)
    TextView fourTextview2;
    @BindView(R.id.five_textview2)
    TextView fiveTextview2;
    @BindView(R.id.six_textview2)
    TextView sixTextview2;
    @BindView(R.id.one_textview3)
    TextView oneTextview3;
    @BindView(R.id.two_textview3)
    TextView twoTextview3;
    @BindView(R.id.three_textview3)
    TextView threeTextview3;
    @BindView(R.id.four_textview3)
    TextView fourTextview3;
    @BindView(R.id.five_textview3)
    TextView fiveTextview3;
    @BindView(R.id.six_textview3)
    TextView sixTextview3;
    @BindView(R.id.left_circle_view1)
    View leftCircleView1;
    @BindView(R.id.left_circle_view2)
    View leftCircleView2;
    @BindView(R.id.left_circle_view3)
    View leftCircleView3;
    @BindView(R.id.left_circle_view4)
    View leftCircleView4;
    @BindView(R.id.left_circle_view5)
    View leftCircleView5;
    @BindView(R.id.left_circle_view6)
    View leftCircleView6;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.base_timing_view)
    RelativeLayout baseTimingView;
    @BindView(R.id.timing_view)
    TextView timingView;
    /**
     * Countdown that writes into timingView. setStatus cancels the old one before it makes a new
     * one, and onDestroyView cancels it, so only one timer updates the view at a time.
     */
    private TimeCount time;
    @BindView(R.id.tv_zhuandan)
    TextView tvZhuandan;

    /**
     * The order read from the "BwjBean" argument. It supplies order_no, the starting flow state,
     * the booking flag, the rider position and the accept time.
     */
    private BwjBean mBwjBean;
    /**
     * Nested order info with the pickup and drop-off addresses, the pickup coordinates and the
     * pickup phone number.
     */
    private BwjBean.BwjOrderInfoBean mBwjOrderInfoBean;
    /**
     * Path of the last camera photo, the compressed file when there is one. setStatusPost attaches
     * it for states 3 and 4, and it is not cleared after an upload.
     */
    private String filePath;

    private CheckCodeDialog mCheckCodeDialog;
    private CompleteDialog mCompleteDialog;

    /**
     * Camera and storage permissions, requested together with code 1001 when any of them is
     * missing before the camera opens.
     */
    private final List<String> permissionsList = new ArrayList<>();
    Unbinder unbinder;

    @Override
    protected View initView(LayoutInflater inflater) {
        // With a null parent, the layout root's own layout_* attributes are not applied when it is
        // inflated.
        View view = inflater.inflate(R.layout.fragment_bwj_task_status, null);
        return view;
    }

    @Override
    protected void initData() {
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // The arguments must hold a Serializable BwjBean under "BwjBean"; otherwise mBwjBean is
        // null and the next line throws a NullPointerException.
        mBwjBean = (BwjBean) getArguments().getSerializable("BwjBean");
        mBwjOrderInfoBean = mBwjBean.getOrder_info();
        if (mBwjOrderInfoBean != null) {
            // Addresses are rewritten in place by AppUtils.getDetailAddress before setStatus puts
            // them on screen.
            mBwjOrderInfoBean.setStart_address(AppUtils.getDetailAddress(mBwjOrderInfoBean.getStart_address()));
            mBwjOrderInfoBean.setEnd_address(AppUtils.getDetailAddress(mBwjOrderInfoBean.getEnd_address()));
        }
        // Starting from the server's state lets the screen resume at whatever step the order has
        // reached.
        flowState = mBwjBean.getFlow_state();

        mCheckCodeDialog = new CheckCodeDialog(getActivity());
        // Registering the fragment as the listener sends what the code dialog submits to
        // onCheckCodeItemClick.
        mCheckCodeDialog.setOnCheckCodeItemClickListener(this);
        mCompleteDialog = new CompleteDialog(getActivity());

        setStatus();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onCheckCodeItemClick(String str) {
        // An empty string means the user asked for a code to be sent (request 27); any other text
        // is a code to verify (request 28).
        if (!TextUtils.isEmpty(str)) {
            checkCodePost(str);
        } else {
            //获取验证码
            sendCodePost();
        }
    }

    private void sendCodePost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getContext(), "token"));
        map.put("order_no", mBwjBean.getOrder_no());
        // Request id 27; the reply is handled in httpCallBack, which reopens the code dialog on
        // success.
        post(27, "https://api.example/rider/Order/sendOverCode", map);
    }

    private void checkCodePost(String code) {
        // Raised from 5 to 6 before the reply arrives, so a successful check (case 28) redraws
        // with the final state; a rejection in case 28 lowers it back to 5.
        flowState++;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getContext(), "token"));
        map.put("order_no", mBwjBean.getOrder_no());
        map.put("code", code);
        post(28, "https://api.example/rider/Order/checkOverCode", map);
    }

    /**
     * Current step index. Values 0 to 5 belong in turn to contact_user_view, arrive_view,
     * take_get_view, call_get_view, arrive_get_view and code_view, and 6 is reached after the code
     * check and lights the whole top bar.
     */
    private int flowState = 0;

    /**
     * 是否可以开始取货，时间为预约时间前30分钟
     */
    private boolean canStart() {
        boolean canStart = true;
        // Whole minutes since the epoch, the same unit startTime is brought to below.
        long currentTime = System.currentTimeMillis() / 1000 / 60;
        // Only booked orders (is_yuyue "1") with a start_time are gated; every other order can
        // start at any time.
        if ("1".equals(mBwjBean.getIs_yuyue()) && !TextUtils.isEmpty(mBwjBean.getStart_time())) {
            // start_time is read as seconds and turned into minutes. For example, 1,800,000,000 s
            // gives 30,000,000 min, so starting is allowed from minute 29,999,970 on. A
            // non-numeric value makes Long.parseLong throw.
            long startTime = Long.parseLong(mBwjBean.getStart_time()) / 60;
            canStart = (startTime - 30) <= currentTime;
        }
        return canStart;
    }

    @OnClick({R.id.arrive_get_view, R.id.arrive_view, R.id.call_get_view, R.id.call_view, R.id.code_view, R.id.contact_user_view,
            R.id.location_view, R.id.take_get_view, R.id.tv_zhuandan})
    public void onViewClicked(View view) {
        // Each step button compares flowState with its own index, so steps can only be done in
        // order; any other tap shows the out-of-order toast.
        switch (view.getId()) {
            case R.id.arrive_get_view:
                AlertDialog.Builder adialog1 = new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("您确认已经到达？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // flowState is checked when OK is pressed, not when the dialog
                                // opens.
                                if (flowState == 4) {
                                    setStatusPost();
                                } else {
                                    showToast("请按照顺序操作");
                                }
                            }
                        });
                adialog1.show();
                break;
            case R.id.arrive_view:
                if (flowState == 1) {
                    setStatusPost();
                } else {
                    showToast("请按照顺序操作");
                }
                break;
            case R.id.call_get_view:
                if (flowState == 3) {
                    // Runtime permissions do not exist below Android M, so the camera opens at
                    // once there; from M on, all three permissions must already be granted.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        // Request code 188 sends the photo back to onActivityResult, which stores
                        // its path and calls setStatusPost.
                        PictureSelector.create(getActivity())
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .selectionMode(1)
                                .forResult(188);
                    } else {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            PictureSelector.create(getActivity())
                                    .openCamera(PictureMimeType.ofImage())
                                    .compress(true)
                                    .selectionMode(1)
                                    .forResult(188);
                        } else {
                            // The camera is not opened on this path, and the step stays at
                            // flowState 3.
                            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                        }
                    }

                } else {
                    showToast("请按照顺序操作");
                }
                break;
            case R.id.call_view:
                AtyUtils.callPhone(getActivity(), getString(R.string.phone));
                break;
            case R.id.code_view:
                if (flowState == 5) {
                    mCheckCodeDialog.show();
                } else {
                    showToast("请按照顺序操作");
                }
                break;
            case R.id.contact_user_view:
                // The pickup phone is dialled first, whatever the time; after that, step 0
                // advances only if canStart allows it.
                AtyUtils.callPhone(getActivity(), mBwjOrderInfoBean.getStart_mobile());
                if (!canStart()) {
                    showToast("订单时间还未到，请耐心等待呦～");
                    return;
                }
                if (flowState == 0) {
                    setStatusPost();
                } else {
                    showToast("请按照顺序操作");
                }
                break;
            case R.id.location_view:
                // Passes the pickup coordinates to LocationActivity as its destination.
                // Double.parseDouble throws if start_lat or start_lon is null or not a number.
                startActivity(new Intent(getContext(), LocationActivity.class).putExtra("endLat", Double.parseDouble(mBwjOrderInfoBean.getStart_lat()))
                        .putExtra("endLon", Double.parseDouble(mBwjOrderInfoBean.getStart_lon())).putExtra("endAddress", mBwjOrderInfoBean.getStart_address()));
                break;
            case R.id.take_get_view:
                // This is the same camera flow as call_get_view. After the increment,
                // setStatusPost uses the new flowState to choose the field: "pic" when it is 3
                // (this step) and "pic1" when it is 4 (call_get_view).
                if (flowState == 2) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        PictureSelector.create(getActivity())
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .selectionMode(1)
                                .forResult(188);
                    } else {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            PictureSelector.create(getActivity())
                                    .openCamera(PictureMimeType.ofImage())
                                    .compress(true)
                                    .selectionMode(1)
                                    .forResult(188);
                        } else {
                            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                        }
                    }
                } else {
                    showToast("请按照顺序操作");
                }
                break;
            case R.id.tv_zhuandan:
                // Transfer confirmation; OK sends request 47, and when that succeeds httpCallBack
                // closes the host activity.
                AlertDialog.Builder adialog = new AlertDialog.Builder(getActivity())
                        .setTitle("确认转单?")
                        .setMessage("接单3分钟内转单不扣费，超过三分钟将扣3元")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeOrderRider();
                            }
                        });
                adialog.show();
                break;
        }
    }

    private void changeOrderRider() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(getContext(), "token"));
        map.put("order_no", mBwjBean.getOrder_no());
        post(47, "https://api.example/rider/Order/changeRider", map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result with request code 188 is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> images;
                images = PictureSelector.obtainMultipleResult(data);
                // Single selection mode, so the first item is the only photo. The compressed path
                // is used when compression actually ran.
                boolean isCompressed = images.get(0).isCompressed();
                if (isCompressed) {
                    filePath = images.get(0).getCompressPath();
                } else {
                    filePath = images.get(0).getPath();
                }
                setStatusPost();
            }
        }
    }

    /**
     * Redraws the whole screen from flowState: the addresses, the countdown panel for states below
     * 3, a scroll to the bottom for states above 3, the top bar, and the styling of each step.
     */
    private void setStatus() {
        addressView.setText(mBwjOrderInfoBean.getStart_address());
        endAddressView.setText(mBwjOrderInfoBean.getEnd_address());
        long startTimingTime;
        // Minutes allowed to reach the pickup; 17 unless a longer trip, worked out below, raises
        // it.
        long needTime = 17;
        long currentTime = System.currentTimeMillis() / 1000;
        if (flowState < 3) {
            double distance = 0;
            double juli = 0;
            // Without a rider position, juli stays 0 and the time stays at 17 minutes. The
            // distance is divided by 1000 to get kilometres.
            if (!TextUtils.isEmpty(mBwjBean.getRider_lat()) && !TextUtils.isEmpty(mBwjBean.getRider_lon())) {
                distance = AppUtils.getDistance(Double.parseDouble(mBwjBean.getRider_lat()), Double.parseDouble(mBwjBean.getRider_lon()), Double.parseDouble(mBwjOrderInfoBean.getStart_lat()), Double.parseDouble(mBwjOrderInfoBean.getStart_lon()));
                juli = distance / 1000;
            }
            // Booked orders get a text prompt and the timer is hidden; no countdown starts for
            // them.
            if ("1".equals(mBwjBean.getIs_yuyue())) {
                needTimeView.setText("请在预约时间内到达" + topTextview1.getText().toString() + "地点");
                timingView.setVisibility(View.GONE);
            } else {
                timingView.setVisibility(View.VISIBLE);
                // Beyond 1 km, 3 minutes are added per extra kilometre and the total is rounded
                // up. For example, 3,500 m gives 3.5 km, then 17 + 2.5 × 3 = 24.5, so 25 minutes.
                if (juli > 1) {
                    double time = 17 + (juli - 1) * 3;
                    needTime = (long) Math.ceil(time);
                }
                // With no accept time, the full window is counted down. Otherwise the seconds
                // already passed since accepting are taken off: 25 minutes is 1,500 s, and an
                // order accepted 600 s ago leaves 900 s. A negative result makes CountDownTimer
                // finish at once and show the overdue text.
                if (TextUtils.isEmpty(mBwjBean.getJiedan_time()) || "0".equals(mBwjBean.getJiedan_time())) {
                    startTimingTime = needTime * 60;
                } else {
                    long getJieDanOrderTime = Long.parseLong(mBwjBean.getJiedan_time());
                    startTimingTime = needTime * 60 - (currentTime - getJieDanOrderTime);

                }
                needTimeView.setText("请在" + needTime + "分钟内到达" + topTextview1.getText().toString() + "地点");
                // Cancelling first keeps two timers from writing timingView at the same time.
                if (time != null) {
                    time.cancel();
                }
                // At state 2, arrival has been reported, so fixed text is shown and no timer is
                // started.
                if (flowState == 2) {
                    timingView.setText("已到达" + topTextview1.getText().toString() + "地");
                } else {
                    time = new TimeCount(1000 * startTimingTime, 1000);
                    time.start();
                }
            }
            // The timing panel shows only before state 3.
            baseTimingView.setVisibility(View.VISIBLE);
        } else {
            baseTimingView.setVisibility(View.GONE);
        }
        Handler handler = new Handler();
        // Posting to the main-thread queue runs the scroll after the current message, once the
        // views just changed have been laid out.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 此处滚动到指定位置
                if (flowState > 3) {
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });
        setTopStatus();
        // Each case marks the earlier steps as done with isPerform and highlights the current one
        // with nextStep. States 0 and 6 match no case, so the step list keeps the styling it
        // already has.
        switch (flowState) {
            case 1:
                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);
                nextStep(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);
                break;
            case 2:
                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);
                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);
                nextStep(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);
                break;
            case 3:
                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);
                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);
                isPerform(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);
                nextStep(callGetView, leftSplitView4, leftCircleView4, fourTextview1, fourTextview2, fourTextview3);
                break;
            case 4:
                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);
                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);
                isPerform(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);
                isPerform(callGetView, leftSplitView4, leftCircleView4, fourTextview1, fourTextview2, fourTextview3);
                nextStep(arriveGetView, leftSplitView5, leftCircleView5, fiveTextview1, fiveTextview2, fiveTextview3);
                break;
            case 5:
                isPerform(contactUserView, leftSplitView1, leftCircleView1, oneTextview1, oneTextview2, oneTextview3);
                isPerform(arriveView, leftSplitView2, leftCircleView2, twoTextview1, twoTextview2, twoTextview3);
                isPerform(takeGetView, leftSplitView3, leftCircleView3, threeTextview1, threeTextview2, threeTextview3);
                isPerform(callGetView, leftSplitView4, leftCircleView4, fourTextview1, fourTextview2, fourTextview3);
                isPerform(arriveGetView, leftSplitView5, leftCircleView5, fiveTextview1, fiveTextview2, fiveTextview3);
                nextStep(codeView, leftSplitView6, leftCircleView6, sixTextview1, sixTextview2, sixTextview3);
                break;
        }
    }

    private void setTopStatus() {
        // Three milestones: the first lights for states 1 to 3, the first two for states 4 and 5,
        // and all three at 6. State 0 lights none, and nothing already lit is reset.
        if (flowState >= 1 && flowState < 4) {
            topTextview1.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView1.setBackgroundResource(R.mipmap.xuanzhong);
        } else if (flowState >= 4 && flowState < 6) {
            topTextview1.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView1.setBackgroundResource(R.mipmap.xuanzhong);
            topSplitView1.setBackgroundColor(getResources().getColor(R.color.main_color));
            topTextview2.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView2.setBackgroundResource(R.mipmap.xuanzhong);
        } else if (flowState == 6) {
            topTextview1.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView1.setBackgroundResource(R.mipmap.xuanzhong);
            topSplitView1.setBackgroundColor(getResources().getColor(R.color.main_color));
            topTextview2.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView2.setBackgroundResource(R.mipmap.xuanzhong);
            topSplitView2.setBackgroundColor(getResources().getColor(R.color.main_color));
            topTextview3.setTextColor(getResources().getColor(R.color.main_color));
            topCircleView3.setBackgroundResource(R.mipmap.xuanzhong);
        }
    }

    /**
     * Styling for a finished step: transparent background, grey connector, checked circle, dark
     * text, and a blue-outlined badge on the third label.
     */
    private void isPerform(RelativeLayout baseView, View splitView, View circleView, TextView textview1, TextView textview2, TextView textview3) {
        baseView.setBackgroundColor(getResources().getColor(R.color.transparent));
        splitView.setBackgroundColor(getResources().getColor(R.color.cccc));
        circleView.setBackgroundResource(R.mipmap.xuanzhong);
        textview1.setTextColor(getResources().getColor(R.color.black_normal));
        textview2.setTextColor(getResources().getColor(R.color.black_normal));
        textview3.setTextColor(getResources().getColor(R.color.main_color));
        textview3.setBackgroundResource(R.drawable.null_blue_all_bg5);
    }

    /**
     * Styling for the current step: main-colour background, white connector, white circle and
     * white text.
     */
    private void nextStep(RelativeLayout baseView, View splitView, View circleView, TextView textview1, TextView textview2, TextView textview3) {
        baseView.setBackgroundColor(getResources().getColor(R.color.main_color));
        splitView.setBackgroundColor(getResources().getColor(R.color.white));
        circleView.setBackgroundResource(R.drawable.white_all_bg_18);
        textview1.setTextColor(getResources().getColor(R.color.white));
        textview2.setTextColor(getResources().getColor(R.color.white));
        textview3.setTextColor(getResources().getColor(R.color.white));
        textview3.setBackgroundResource(R.drawable.null_white_all_bg5);
    }

    public void setStatusPost() {
        // Raised first, so the posted flow_state is the step being entered. For example, at 2,
        // tapping take_get_view sends 3 along with the photo as "pic".
        flowState++;
        showProgressDialog("");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", SPHelper.getString(getContext(), "token"));
            params.put("order_no", mBwjBean.getOrder_no());
            params.put("flow_state", String.valueOf(flowState));
            // A photo is attached only for states 3 and 4, only when a path was recorded and only
            // when the file exists.
            if (!TextUtils.isEmpty(filePath) && (flowState == 3 || flowState == 4)) {
                File file = new File(filePath);
                if (file.exists()) {
                    if (flowState == 3) {
                        params.put("pic", file);
                    } else if (flowState == 4) {
                        params.put("pic1", file);
                    }
                }
            }
            client.post("https://api.example/rider/Order/flowState", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // The progress dialog is closed before the view check, so it is
                            // dismissed even if the view has been destroyed.
                            cancelProgressDialog();
                            // A null view means the fragment's views have been destroyed, so no UI
                            // is updated. The cache clean-up below is skipped too.
                            if (getView() == null) {
                                return;
                            }
                            // Decoded with the platform's default charset. An empty body causes
                            // neither a redraw nor a rollback.
                            String response = new String(responseBody);
                            if (!"".equals(response)) {
                                JSONObject obj = JSONTools.parseJSON(response);
                                String code = JSONTools.getString(obj, "code");
                                String msg = JSONTools.getString(obj, "msg");
                                // Code "1" is success and redraws with the new state. Any other
                                // code rolls flowState back and shows the server's msg.
                                if ("1".equals(code)) {
                                    setStatus();
                                } else {
                                    flowState--;
                                    showToast(msg);
                                }
                            }
                            // Clears PictureSelector's cache after each reply that is processed,
                            // rejected ones included.
                            PictureFileUtils.deleteCacheDirFile(getActivity());
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            cancelProgressDialog();
                            // A network failure rolls the step back without showing any message.
                            flowState--;
                        }
                    }
            );
        } catch (Exception e) {
            // Catches exceptions thrown while building the request, such as the
            // FileNotFoundException that RequestParams.put can throw for a file.
            e.printStackTrace();
        }
    }

    @Override
    public void httpCallBack(int requestId, int code, String returnStr) {
        // Receives the replies to the post(id, url, map) calls above; a code of 900 means success
        // in each case handled here.
        super.httpCallBack(requestId, code, returnStr);
        switch (requestId) {
            case 25:
                if (code != 900) {
                    flowState--;
                    showToast(returnStr);
                }
                break;
            case 47:
                // A successful transfer closes the host activity.
                if (code == 900) {
                    getActivity().finish();
                }
                break;
            case 27:
                // When a code has been sent, the dialog is shown again and a CodeSuccessEvent is
                // posted on EventBus for its subscribers.
                if (code == 900) {
                    mCheckCodeDialog.show();
                    EventBus.getDefault().post(new CodeSuccessEvent());
                } else {
                    showToast(returnStr);
                }
                break;
            case 28:
                if (code == 900) {
                    // flowState is now 6, so this redraw lights all three top milestones. The code
                    // dialog is swapped for the completion dialog, filled with order_no and the
                    // returned text, and a Bundle with refresh=true is posted on EventBus.
                    setStatus();
                    mCheckCodeDialog.dismiss();
                    mCompleteDialog.show();
                    mCompleteDialog.setInfo(mBwjBean.getOrder_no(), returnStr);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refresh", true);
                    EventBus.getDefault().post(bundle);
                } else {
                    showToast(returnStr);
                    flowState--;
                }
                break;
        }
    }

    /**
     * Inner class, so it reads the fragment's flowState and timingView on every tick.
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // ButterKnife sets the bound fields to null on unbind, so a timer that finishes after
            // the view is gone skips the text update.
            if (timingView != null) {
                // The overdue message differs depending on whether arrival has been reported
                // (state 2).
                if (flowState == 2) {
                    timingView.setText("已超时");
                } else {
                    timingView.setText(" 订单已超时");
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Remaining whole seconds are formatted by TimeUtil.formatSeconds and shown in
            // parentheses.
            String timeStr = TimeUtil.formatSeconds(millisUntilFinished / 1000, "", ":", ":", " ");
            if (!TextUtils.isEmpty(timeStr) && timingView != null) {
                timingView.setText("(剩余时间 " + timeStr + ")");
            }
            // Stops once arrival is reported or the order reaches state 5 or later, leaving the
            // last text on screen.
            if (flowState == 2 || flowState >= 5) {
                this.cancel();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Bound views are null until this bind, so nothing may touch them before onCreateView has
        // run.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the views to null; the timer is then cancelled so it stops updating the
        // released views.
        unbinder.unbind();
        if (time != null) {
            time.cancel();
        }
    }
}
