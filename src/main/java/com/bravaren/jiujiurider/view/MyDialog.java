/*
 * Side menu dialog: a ListView whose header shows the rider's profile read from SPHelper and whose
 * eight rows each start an activity. Views are built in onCreate, which then fills the header
 * through setInfo, and later setInfo calls refresh it. Closing through the close icon or any key
 * dismisses the dialog and tells OnMyItemClickListener, so that listener must be set before the
 * dialog is shown.
 */
package com.bravaren.jiujiurider.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseToast;
import com.garvalio.baseframe.view.CircleImageView;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.activity.AchievementActivity;
import com.bravaren.jiujiurider.activity.AssessmentOfActivity;
import com.bravaren.jiujiurider.activity.HonorRollActivity;
import com.bravaren.jiujiurider.activity.IntegralActivity;
import com.bravaren.jiujiurider.activity.LevelActivity;
import com.bravaren.jiujiurider.activity.PersonInfoActivity;
import com.bravaren.jiujiurider.activity.RiderClassActivity;
import com.bravaren.jiujiurider.activity.SettingActivity;
import com.bravaren.jiujiurider.activity.WaletActivity;
import com.bravaren.jiujiurider.activity.YaoQingActivity;
import com.bravaren.jiujiurider.adapter.LeftAdapter;
import com.bravaren.jiujiurider.bean.LeftBean;
import com.bravaren.jiujiurider.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDialog extends Dialog {

    private OnMyItemClickListener mOnMyItemClickListener;

    private Activity mActivity;

    private ImageView closeView;
    private CircleImageView headView;
    private TextView nicknameView, phoneView, cardView, levelView;

    /**
     * Parallel to imgaeArray: row k takes nameArray[k] and imgaeArray[k], and the build loop runs
     * for nameArray.length, so both arrays need the same length.
     */
    private String[] nameArray = new String[]{
            "我的钱包", "邀请有奖", "荣誉榜", "我的成就", "我的积分", "我要考核", "骑手课堂", "设置"
    };

    private int[] imgaeArray = new int[]{
            R.mipmap.wdqb, R.mipmap.yqyj, R.mipmap.ryb,
            R.mipmap.wdcj, R.mipmap.wdjf, R.mipmap.wykh,
            R.mipmap.qskt, R.mipmap.sz
    };

    public MyDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
    }

    /**
     * The header views exist only after onCreate, so a call before then does nothing; onCreate
     * calls this once at its end, and later calls refresh the header from the current SPHelper
     * values.
     */
    public void setInfo() {
        if (headView != null) {
            GlideUtils.loadHeadImage(mActivity, SPHelper.getString(mActivity, "head_iamge"), headView);
            nicknameView.setText(SPHelper.getString(mActivity, "nick_name"));
            phoneView.setText("手机号码：" + SPHelper.getString(mActivity, "phone"));
            cardView.setText("骑手编号：" + SPHelper.getString(mActivity, "rider_no"));
            levelView.setText(SPHelper.getString(mActivity, "level"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_dialog);
        ListView mListView = (ListView) findViewById(R.id.listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position counts the header added below as 0, so rows start at 1: position 1
                // is nameArray[0] and opens WaletActivity, and position 8 is nameArray[7] and
                // opens SettingActivity. A tap on the header matches no case and does nothing.
                switch (i) {
                    case 1:
                        mActivity.startActivity(new Intent(mActivity, WaletActivity.class));
                        break;
                    case 2:
                        mActivity.startActivity(new Intent(mActivity, YaoQingActivity.class));
                        break;
                    case 3:
                        mActivity.startActivity(new Intent(mActivity, HonorRollActivity.class));
                        break;
                    case 4:
                        mActivity.startActivity(new Intent(mActivity, AchievementActivity.class));
                        break;
                    case 5:
                        mActivity.startActivity(new Intent(mActivity, IntegralActivity.class));
                        break;
                    case 6:
                        // When exam_check equals "4", a toast appears instead of the assessment
                        // screen; any other stored value, or none, opens it.
                        if ("4".equals(SPHelper.getString(mActivity, "exam_check"))) {
                            new BaseToast(mActivity).showShortToast("您已完成考核");
                            return;
                        }
                        mActivity.startActivity(new Intent(mActivity, AssessmentOfActivity.class));
                        break;
                    case 7:
                        mActivity.startActivity(new Intent(mActivity, RiderClassActivity.class));
                        break;
                    case 8:
                        mActivity.startActivity(new Intent(mActivity, SettingActivity.class));
                        break;
                }
            }
        });
        LeftAdapter mLeftAdapter = new LeftAdapter(mActivity);
        mListView.setAdapter(mLeftAdapter);
        List<LeftBean> mBeanList = new ArrayList<>();
        // Each LeftBean pairs a name with the icon at the same index, and the finished list goes
        // to the adapter in one setInfoList call.
        for (int i = 0; i < nameArray.length; i++) {
            LeftBean mLeftBean = new LeftBean();
            mLeftBean.setName(nameArray[i]);
            mLeftBean.setImageResource(imgaeArray[i]);
            mBeanList.add(mLeftBean);
        }
        mLeftAdapter.setInfoList(mBeanList);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_left_header, null);
        // The header's views are kept in fields so that setInfo can refresh them after creation.
        closeView = (ImageView) view.findViewById(R.id.close_view);
        headView = (CircleImageView) view.findViewById(R.id.head_view);
        nicknameView = (TextView) view.findViewById(R.id.nickname_view);
        phoneView = (TextView) view.findViewById(R.id.phone_view);
        cardView = (TextView) view.findViewById(R.id.card_view);
        levelView = (TextView) view.findViewById(R.id.level_view);

        // Adding the header shifts every row position by one, which the click switch above relies
        // on.
        mListView.addHeaderView(view);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying the listener; the key listener below does the same
                // two steps in the other order.
                dismiss();
                mOnMyItemClickListener.onMyItemClick();
            }
        });
        // Both the avatar and the nickname open PersonInfoActivity, while the level label opens
        // LevelActivity.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PersonInfoActivity.class));
            }
        });
        nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PersonInfoActivity.class));
            }
        });
        levelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, LevelActivity.class));
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Any key, not only Back, is consumed while the dialog is showing: the listener
                // hears of it and the dialog is dismissed.
                if (isShowing()) {
                    mOnMyItemClickListener.onMyItemClick();
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Fills the header right away, since setInfo calls made before onCreate found no views.
        setInfo();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Anchors a full-width window to the bottom edge with no decor padding.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        mOnMyItemClickListener = onMyItemClickListener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick();
    }
}
