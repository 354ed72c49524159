package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Replacement for the Android-PickerView library's options picker: a dialog at the bottom of the
 * screen with one wheel per level of the given lists (level 2 follows the level-1 choice, level 3
 * both), a title, "取消" and "确定". 确定 hands the chosen indexes to the listener. Items show their
 * getPickerViewText() if they are IPickerViewData, else their text.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        final NumberPicker[] wheels = {wheel(context), wheel(context), wheel(context)};

        LinearLayout bar = new LinearLayout(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        TextView cancel = label(context, "取消", builder.cancelColor, padding);
        TextView title = label(context, builder.titleText, builder.titleColor, padding);
        TextView submit = label(context, "确定", builder.submitColor, padding);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        title.setGravity(Gravity.CENTER);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);

        LinearLayout row = new LinearLayout(context);
        for (NumberPicker wheel : wheels) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(row);

        fill(wheels[0], options1);
        fillLevels(wheels);
        wheels[0].setOnValueChangedListener((picker, oldValue, newValue) -> {
            wheels[1].setValue(0);
            fillLevels(wheels);
        });
        wheels[1].setOnValueChangedListener((picker, oldValue, newValue) -> fillLevels(wheels));
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // This stub always passes null as the view, unlike the library, which hands the
            // listener the view that was clicked.
            builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Levels 2 and 3 show the lists under the current level-1 (and level-2) choice. */
    private void fillLevels(NumberPicker[] wheels) {
        int i1 = wheels[0].getValue();
        List<?> level2 = options2 != null && i1 < options2.size() ? options2.get(i1) : null;
        fill(wheels[1], level2);
        int i2 = wheels[1].getValue();
        List<?> level3 = options3 != null && i1 < options3.size() && i2 < options3.get(i1).size()
                ? options3.get(i1).get(i2) : null;
        fill(wheels[2], level3);
    }

    private void fill(NumberPicker wheel, List<?> items) {
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(value, texts.length - 1));
        wheel.setVisibility(View.VISIBLE);
    }

    private NumberPicker wheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextColor(builder.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                context.getResources().getDisplayMetrics()));
        return wheel;
    }

    private TextView label(Context context, String text, int color, int padding) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(color);
        label.setTextSize(16);
        label.setPadding(padding, padding, padding, padding);
        return label;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int dividerColor = 0xFFDDDDDD;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;
        private int titleColor = 0xFF000000;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
