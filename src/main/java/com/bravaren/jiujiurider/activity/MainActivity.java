/*
 * Runs the rider home screen: it checks the rider's account status with the server, walks the
 * rider through the setup steps still open, and then signs them in for work. `initView` starts a
 * status check (request 18). Its reply is saved to `SPHelper` and read back by `jump`, which
 * either opens the screen for the first open step or sends the sign request (43). That reply may
 * lead to the go-to-work request (45) and then the order screen. `isRight` records what started
 * the current check, so that the sign reply can choose a branch. A right fling on the bottom bar
 * or a tap on the profile view starts a new check, and an EventBus cancel event is spoken aloud
 * through text-to-speech.
 */
package com.bravaren.jiujiurider.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.base.BaseActivity;
import com.bravaren.jiujiurider.bean.CancleEvent;
import com.bravaren.jiujiurider.bean.LoginBean;
import com.bravaren.jiujiurider.bean.SignBean;
import com.bravaren.jiujiurider.bean.UpdateBean;
import com.bravaren.jiujiurider.utils.AppUtils;
import com.bravaren.jiujiurider.utils.FileTools;
import com.bravaren.jiujiurider.utils.ScreenUtils;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;
import com.bravaren.jiujiurider.view.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements MyDialog.OnMyItemClickListener {
    @BindView(R.id.content_view)
    RelativeLayout contentView;
    @BindView(R.id.message_view)
    RelativeLayout messageView;
    @BindView(R.id.bottom_view)
    TextView bottomView;
    /**
     * Static handle set to the activity in `initView`, so other code can reach the running
     * instance.
     */
    public static MainActivity mInstance;

    /**
     * Minimum finger travel in pixels, on either axis, before `onFling` counts a gesture as a
     * swipe.
     */
    private float FLIP_DISTANCE = 50;
    private GestureDetector mDetector;
    private MyDialog mMyDialog;
    /**
     * Distance the content view slides when the profile dialog opens; for a 1080-pixel-wide screen
     * this is 1080 * 2 / 3 = 720.
     */
    private int scrollX = ScreenUtils.getScreenWidth() * 2 / 3;
    /**
     * Camera and storage permissions, filled in `initView` and requested together with request
     * code 1001 in `jump`.
     */
    private final List<String> permissionsList = new ArrayList<>();
    private TextToSpeech textToSpeech;//语音播报

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        mInstance = this;
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The engine starts asynchronously; the language is set only after `onInit` reports
        // success, so speech made before that uses the engine default.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
        FileTools.createDirectories(this);
        permissionsList.add(Manifest.permission.CAMERA);//相机权限
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//读写权限
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The activity listens to the dialog so that `onMyItemClick` can slide the content back
        // when the dialog reports a click.
        mMyDialog = new MyDialog(this);
        mMyDialog.setOnMyItemClickListener(this);
        // Notification channels exist only from Android O, so the channel is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "rider";
            String name = "骑手消息";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(id, name, importance);
        }
        // Zero marks the startup check, so the sign reply that follows takes the non-swipe branch
        // in `httpCallBack`.
        isRight = 0;
        checkPost();

    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
        notificationChannel.setShowBadge(true);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isOpened) {
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.getId());
            startActivity(intent);
            showToast("请开启通知权限，否则将影响您接单");
        }
    }

    /**
     * Delivered on the main thread, so the speech call runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancleEvent event) {
        playCancle();
    }

    private void playCancle() {
        // A cancel that arrives while the engine is still speaking is dropped, not queued.
        // `QUEUE_FLUSH` replaces anything waiting in the queue.
        if (textToSpeech != null && !textToSpeech.isSpeaking()) {
            textToSpeech.setPitch(0.5f);//方法用来控制音调
            textToSpeech.setSpeechRate(1.0f);//用来控制语速
            textToSpeech.speak("您的订单已被取消", TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    protected void initData() {
        // Only `onFling` does real work; every other callback returns false or is empty.
        mDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Horizontal tests run before vertical ones, so a diagonal fling that passes 50 on
                // both axes counts as horizontal. For example, going from (300, 500) to (400, 420)
                // moves 100 in x and is taken as a right swipe.
                if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向左滑...");
                    return true;
                }
                if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向右滑...");
                    // Marks this check as swipe-triggered, so that a successful sign reply may go
                    // on to request 45 or to face recognition.
                    isRight = 1;
                    checkPost();
                    return true;
                }

                if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向上滑...");
                    return true;
                }

                if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向下滑...");
                    return true;
                }
                Log.d("TAG", e2.getX() + " " + e2.getY());
                return false;
            }
        });
        // Called after the gesture detector is set up; the method itself is not among the code
        // shown here.
        getPersimmions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRiderInfoPost();

    }

    /**
     * Request 18 fetches the rider's status flags. Its reply is the only path into `jump`.
     */
    private void checkPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(18, "https://app.rider-api.example/rider/Rider/check", map);
    }

    /**
     * Request 11 fetches the rider's profile. Its reply fills the stored profile keys and
     * refreshes the dialog.
     */
    private void getRiderInfoPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(this, "token"));
        post(11, "https://app.rider-api.example/rider/Rider/riderInfo", map);
    }

    @Override
    protected void initEvent() {
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MessageCenterActivity.class));
            }
        });
        // Touches on the bottom bar go to `mDetector`, which is built in `initData`; a touch that
        // arrives before `initData` has run would find the detector null.
        bottomView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        textToSpeech.shutdown();
    }

    @OnClick({R.id.my_view, R.id.bottom_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening the profile sets `isRight` to 2, so a sign reply from this check only opens
            // orders if the rider is already up. It also refreshes the profile, shows the dialog,
            // and shifts the content right by `scrollX`.
            case R.id.my_view:
                isRight = 2;
                checkPost();
                getRiderInfoPost();
                mMyDialog.show();
                contentView.scrollTo(-scrollX, 0);
                // Lets `setScroll` know there is a slide to undo.
                isScroll = true;
                break;

        }
    }

    /**
     * Checks the stored status flags in a fixed order: profile, face data, deposit, assessment,
     * then permissions. It stops at the first step that is not done and opens that step's screen
     * or shows a toast. The rider is signed in only when every step passes. For each flag, an
     * empty value and the listed values ("1" or "3", or "0" or "4" for the deposit) send the rider
     * back to that step.
     */
    private void jump() {
        if (!TextUtils.isEmpty(SPHelper.getString(this, "is_check")) && !"1".equals(SPHelper.getString(this, "is_check")) && !"3".equals(SPHelper.getString(this, "is_check"))) {
            // Among the profile values that pass the first test, "2" only shows the under-review
            // toast and goes no further.
            if ("2".equals(SPHelper.getString(this, "is_check"))) {
                showToast("骑手资料审核中，请耐心等待或联系客服咨询详情");
            } else {
                if (!TextUtils.isEmpty(SPHelper.getString(this, "face_recognition_check")) && !"1".equals(SPHelper.getString(this, "face_recognition_check")) && !"3".equals(SPHelper.getString(this, "face_recognition_check"))) {
                    if (SPHelper.getString(this, "earnest_money_state")!=null&&!TextUtils.isEmpty(SPHelper.getString(this, "earnest_money_state"))&&!"0".equals(SPHelper.getString(this, "earnest_money_state")) && !"4".equals(SPHelper.getString(this, "earnest_money_state"))) {
                        // A deposit state of "2" stops here with the refund-under-review toast.
                        if ("2".equals(SPHelper.getString(this, "earnest_money_state"))) {
                            showToast("您的退保申请正在审核中，请耐心等待或联系客服咨询详情");
                        } else {
                            if (!TextUtils.isEmpty(SPHelper.getString(this, "exam_check")) && !"1".equals(SPHelper.getString(this, "exam_check")) && !"3".equals(SPHelper.getString(this, "exam_check"))) {
                                // Below API 23 permissions are granted at install time, so the
                                // sign request is sent without a runtime check.
                                if (Build.VERSION.SDK_INT < 23) {
                                    signPost();
                                } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                                    showToast("请开启相机和读写权限，否则无法进行人脸识别，影响您接单");
                                } else {
                                    signPost();
                                }
                            } else {
                                showToast("请完成考核，否则会影响您接单");
                                startActivity(new Intent(this, AssessmentOfActivity.class));
                            }
                        }
                    } else {
                        showToast("您还未缴纳保证金，否则会影响接单");
                        startActivity(new Intent(this, OnLinePayActivity.class));
                    }
                } else {
                    showToast("请完成面部采集，否则会影响您接单");
                    // The face-data step uses the same permission gate as signing before it opens
                    // the face capture screen.
                    if (Build.VERSION.SDK_INT < 23) {
                        startActivity(new Intent(this, RiderFaceActivity.class));
                    } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                        showToast("请开启相机和读写权限，否则会影响接单");
                    } else {
                        startActivity(new Intent(this, RiderFaceActivity.class));
                    }
                }
            }
        } else {
            showToast("请完善骑手资料，否则会影响您接单");
            startActivity(new Intent(this, RiderInfoActivity.class));
        }
    }

    /**
     * Request 43 signs the rider in. Its reply decides between the order screen, going to work,
     * and face recognition.
     */
    private void signPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(MainActivity.this, "token"));
        post(43, "https://app.rider-api.example/rider/rider/sign", map);
    }

    /**
     * Request 45 puts the rider to work. A successful reply marks the rider as working and opens
     * the order screen.
     */
    private void upPost() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPHelper.getString(MainActivity.this, "token"));
        post(45, "https://app.rider-api.example/rider/Rider/up", map);
    }

    @Override
    public void onMyItemClick() {
        setScroll();
    }

    private boolean isScroll = false;

    /**
     * 合上我的信息页面
     */
    private void setScroll() {
        // The guard makes a second close a no-op and keeps `scrollTo(0, 0)` from running when
        // nothing was slid.
        if (isScroll) {
            contentView.scrollTo(0, 0);
            isScroll = false;
        }
    }

    /**
     * Shows what started the current check: 0 is startup, 1 is a right swipe, and 2 is opening the
     * profile or a swipe whose sign reply has already been handled.
     */
    private int isRight = 0;

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        // A response code of 900 is treated as success for every request id. Any other code shows
        // the returned string as a toast. A reply that cannot be parsed into a bean ends the
        // handler silently.
        super.httpCallBack(requestId, responseCode, returnStr);
        switch (requestId) {
            case 11:
                if (responseCode == 900) {
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    if (mBean == null)
                        return;
                    // The profile fields are cached under fixed keys, which `mMyDialog.setInfo`
                    // reads back when it refreshes.
                    SPHelper.setString(MainActivity.this, "id", mBean.getRider_id());
                    SPHelper.setString(MainActivity.this, "phone", mBean.getMobile());
                    SPHelper.setString(MainActivity.this, "rider_no", mBean.getRider_no());
                    SPHelper.setString(MainActivity.this, "nick_name", mBean.getTrue_name());
                    SPHelper.setString(MainActivity.this, "income", mBean.getIncome());
                    SPHelper.setString(MainActivity.this, "point", mBean.getPoint());
                    SPHelper.setString(MainActivity.this, "head_iamge", mBean.getAvatar_url());
                    SPHelper.setString(MainActivity.this, "ali", mBean.getZhifubao_no());
                    SPHelper.setString(MainActivity.this, "driving_license", mBean.getDriving_license());
                    SPHelper.setString(MainActivity.this, "level", mBean.getLevel());
                    mMyDialog.setInfo();
                } else {
                    showToast(returnStr);
                }
                break;
            case 18:
                if (responseCode == 900) {
                    Log.e("tag", "骑手状态 = " + returnStr);
                    LoginBean mBean = JsonUtil.fromJson(returnStr, new TypeReference<LoginBean>() {
                    });
                    if (mBean == null)
                        return;
                    // The status flags are saved before `jump` runs because `jump` reads them back
                    // from storage and does not use the bean.
                    SPHelper.setString(MainActivity.this, "is_check", mBean.getRider_info_check());
                    SPHelper.setString(MainActivity.this, "earnest_money", mBean.getEarnest_money());
                    SPHelper.setString(MainActivity.this, "earnest_money_state", mBean.getEarnest_money_state());
                    SPHelper.setString(MainActivity.this, "face_recognition_check", mBean.getFace_recognition_check());
                    SPHelper.setString(MainActivity.this, "exam_check", mBean.getExam_check());
                    mMyDialog.setInfo();
                    jump();
                } else {
                    showToast(returnStr);
                }
                break;
            case 43:
                Log.e("tag", "首次还是右滑" + isRight + "----签到接口---" + returnStr);
                if (responseCode == 900) {
                    SignBean mSignBean = JsonUtil.fromJson(returnStr, new TypeReference<SignBean>() {
                    });
                    if (mSignBean == null)
                        return;
                    // Only a swipe-triggered check may lead to the go-to-work request or to face
                    // recognition. Setting `isRight` to 2 first means a later sign reply from the
                    // same session will not repeat this branch.
                    if (isRight == 1) {
                        isRight = 2;
                        // A sign value of 1 with `is_up` of 1 opens orders straight away. A sign
                        // of 1 with any other `is_up` sends request 45. Any sign other than 1
                        // opens face recognition.
                        if (mSignBean.getSign() == 1) {
                            if (mSignBean.getIs_up() == 1) {
                                SPHelper.setString(this, "is_working", "true");

                                startActivity(new Intent(MainActivity.this, OrderActivity.class));
                            } else {
                                upPost();
                            }
                        } else {
                            startActivity(new Intent(MainActivity.this, FaceRecongnitionActivity.class));
                        }
                    } else {
                        // For a startup or profile check, the rider is taken to orders only if
                        // already up; otherwise nothing happens.
                        if (mSignBean.getIs_up() == 1) {
                            SPHelper.setString(this, "is_working", "true");

                            startActivity(new Intent(MainActivity.this, OrderActivity.class));
                        }
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            case 45:
                Log.e("tag", "首次还是右滑" + isRight + "----上工接口---" + returnStr);
                if (responseCode == 900) {
                    // Stores the working flag as the string "true", matching the value written in
                    // case 43.
                    SPHelper.setString(this, "is_working", "true");

                    startActivity(new Intent(MainActivity.this, OrderActivity.class));

                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit toast, in milliseconds; 0 means there has
     * been none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The back key closes the app only if two presses come within 2000 ms. A first press
            // at time t shows the toast and stores t. A second press at t + 1500 finishes the
            // activity and ends the process, while one at t + 2500 shows the toast again and
            // stores the new time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateApk() {
        // Asks the version service for type "2"; the download dialog is built by `crateUIData`
        // from the response text.
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("type", "2");
        builder = AllenVersionChecker.getInstance().requestVersion()
                .setRequestUrl("https://app.rider-api.example/rider/Rider/promoter")
                .setRequestParams(mHttpParams)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        //这里一定要return,有两种情况：
                        //1. 如果当前已是最新版本，则需要return一个null
                        //2. 否则，把下载相关信息return出去
                        return crateUIData(result);
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        showToast("网络异常");
                    }
                });
        // Forces a fresh download even when a file from an earlier attempt is present.
        builder.setForceRedownload(true);
        builder.executeMission(this);
    }

    private DownloadBuilder builder;

    /**
     * Reads `code` and `data` from the response and turns `data` into an `UpdateBean`. Dialog data
     * is returned only when `code` is 1 and the installed version name differs from `promoter_no`.
     * For example, an installed version "1.0" with a server value of "1.1" gives a dialog titled
     * "版本更新" with the download URL, while equal values or any other code return null, meaning no
     * update.
     */
    private UIData crateUIData(String result) {
        JSONObject obj = JSONTools.parseJSON(result);
        int code = JSONTools.getInt(obj, "code");
        JSONTools.getString(obj, "msg");
        String data = JSONTools.getString(obj, "data");//获取data字段的字符串
        UpdateBean mUpdateBean = JsonUtil.fromJson(data, new TypeReference<UpdateBean>() {
        });
        if (code == 1) {
            if (!AppUtils.getAppVersionName().equals(mUpdateBean.getPromoter_no())) {
                // The force-update callback is empty, so it adds no behavior of its own.
                builder.setForceUpdateListener(new ForceUpdateListener() {
                    @Override
                    public void onShouldForceUpdate() {

                    }
                });
                UIData uiData = UIData.create();
                uiData.setTitle("版本更新");
                uiData.setDownloadUrl(mUpdateBean.getDown_url());
                // The dialog body shows the server's version value.
                uiData.setContent(mUpdateBean.getPromoter_no());
                return uiData;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
