package com.tuo.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the VerificationCodeView library's code entry: a row of N boxes over a hidden
 * EditText that takes the typing. Each typed digit goes into the next box (shown as a dot in
 * password mode) and inputComplete() is called while the EditText still holds just that digit;
 * the delete key empties the last filled box and calls deleteContent().
 */
public class VerificationCodeView extends FrameLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private final LinearLayout boxes;
    private final EditText editText;
    private InputCompleteListener listener;
    private boolean pwdMode;
    private int filled;
    private boolean moving;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxes = new LinearLayout(context);
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(0x00000000);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!moving && s.length() > 0) {
                    take(s.toString());
                }
            }
        });
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && filled > 0) {
                ((TextView) boxes.getChildAt(--filled)).setText("");
                if (listener != null) {
                    listener.deleteContent();
                }
                return true;
            }
            return false;
        });
        // The box count is fixed at 4 and the library's own XML attributes (count, size, colours,
        // backgrounds, password mode) are not read from attrs here, unlike the library, which
        // configures the view from them.
        setEtNumber(4);
    }

    private void take(String typed) {
        moving = true;
        for (char digit : typed.toCharArray()) {
            if (filled == boxes.getChildCount()) {
                break;
            }
            editText.setText(String.valueOf(digit));
            ((TextView) boxes.getChildAt(filled++)).setText(pwdMode ? "●" : String.valueOf(digit));
            if (listener != null) {
                listener.inputComplete();
            }
        }
        editText.setText("");
        moving = false;
    }

    public void setEtNumber(int number) {
        boxes.removeAllViews();
        filled = 0;
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < number; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(0xFF222222);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, 0xFF999999);
            box.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(size / 8, 0, size / 8, 0);
            boxes.addView(box, params);
        }
    }

    public void setPwdMode(boolean pwdMode) {
        this.pwdMode = pwdMode;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }
}
