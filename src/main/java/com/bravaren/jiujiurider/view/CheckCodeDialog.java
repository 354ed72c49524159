/*
 * Shows a masked, four-digit numeric code entry dialog and reports two things through
 * OnCheckCodeItemClickListener: a send request, with a null argument, when the send label is
 * tapped, and the joined code once entry finishes. When a CodeSuccessEvent arrives over EventBus,
 * a 60-second countdown disables the send label and shows the remaining seconds, then makes it
 * clickable again. EventBus registration follows the dialog's lifecycle: registered in onCreate,
 * again in onStart if needed, and unregistered in onStop. Closing or pressing Back finishes the
 * host activity as well as dismissing.
 */
package com.bravaren.jiujiurider.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuo.customview.VerificationCodeView;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.bean.CodeSuccessEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckCodeDialog extends Dialog {

    /**
     * Must be set before the dialog is used, since both the send label and code completion call it
     * without a null check.
     */
    private OnCheckCodeItemClickListener mOnCheckCodeItemClickListener;

    private Activity mActivity;

    private StringBuilder str = new StringBuilder();

    public CheckCodeDialog(Activity activity) {
        super(activity, R.style.showInputMyDialog);
        this.mActivity = activity;
    }

    TextView mSendCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_check_code);
        EventBus.getDefault().register(this);
        ImageView mCloseImageView = (ImageView) findViewById(R.id.close_view);
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity too, so closing the dialog also leaves the screen
                // that opened it.
                mActivity.finish();
                dismiss();
            }
        });
        mSendCodeView = (TextView) findViewById(R.id.send_code_view);
        mSendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送验证码
                Log.e("tag", "1111111");
                // Null signals a send request, as opposed to the code string passed once entry
                // completes.
                mOnCheckCodeItemClickListener.onCheckCodeItemClick(null);
            }
        });

        final VerificationCodeView mVvCode = (VerificationCodeView) findViewById(R.id.vv_code);
        mVvCode.setEtNumber(4);
        mVvCode.setPwdMode(true);
        // The number-password input type brings up a numeric keypad while masking digits, and
        // turning off long-click and selection keeps the copy and paste menu from opening on the
        // field.
        mVvCode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mVvCode.getEditText().setLongClickable(false);
        mVvCode.getEditText().setTextIsSelectable(false);
        mVvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            // Collects the edit text's contents once per completion callback, and deleteContent
            // drops the latest entry, so the list stays in step with deletions.
            ArrayList<String> nums = new ArrayList<>();
            @Override
            public void inputComplete() {
                nums.add(mVvCode.getEditText().getText().toString());
                // Only the fourth collected entry produces a result: the entries are joined in
                // order into a fresh builder, the dialog is dismissed, and then the listener gets
                // the string.
                if (nums.size() == 4) {
                    str = new StringBuilder();
                    for (int i =0; i < nums.size();i++) {
                        str.append(nums.get(i));
                    }
                    dismiss();
                    mOnCheckCodeItemClickListener.onCheckCodeItemClick(str.toString());
                }
            }
            @Override
            public void deleteContent() {
                nums.remove(nums.size() - 1);
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                InputMethodManager inputMethodManager= (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard when the dialog is cancelled, so the keypad raised for
                // the code field is put away with it.
                inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed, finishes the activity and dismisses the dialog, so the dialog
                // is never cancelled by Back alone.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mActivity.finish();
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        setCanceledOnTouchOutside(false);
    }
    /**
     * Counts down 60000 ms and ticks every 500 ms, and the label shows whole seconds by integer
     * division, so 59500 ms left reads 59S.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 500) {

        public void onTick(long millisUntilFinished) {
            mSendCodeView.setText("已发送(" + millisUntilFinished / 1000 + "S)");
        }

        public void onFinish() {
            mSendCodeView.setText("重新发送");
            mSendCodeView.setClickable(true);
        }
    };
    /**
     * Runs on the main thread because it updates the send label and starts the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSuccess(CodeSuccessEvent event) {
        timer.start();
        mSendCodeView.setClickable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog shown again after a dismiss gets its subscription back.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onCreate or onStart, so events stop reaching a dialog
        // that is no longer visible.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void show() {
        super.show();
        // Widens the window to the full screen width, centred, with the decor padding removed so
        // the layout reaches both edges.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public void setOnCheckCodeItemClickListener(OnCheckCodeItemClickListener onCheckCodeItemClickListener) {
        this.mOnCheckCodeItemClickListener = onCheckCodeItemClickListener;
    }

    public interface OnCheckCodeItemClickListener {
        void onCheckCodeItemClick(String str);
    }
}
