package com.bravaren.jiujiurider.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tag of an order (e.g. an extra charge), shown in a FlowViewGroup. The tag's index picks its
 * colour, so neighbouring tags are told apart.
 */
public class TopicTypeItem extends TextView {
    private static final int[] COLORS = {0xFFFF7A1A, 0xFF2E8BE6, 0xFF27A85A, 0xFFD9434E};

    public TopicTypeItem(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int h = (int) (6 * density);
        int v = (int) (2 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setSingleLine(true);
        setIndex(0);
    }

    public void setIndex(int index) {
        int color = COLORS[index % COLORS.length];
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke((int) Math.max(1, density), color);
        background.setCornerRadius(3 * density);
        setBackground(background);
        setTextColor(color);
    }
}
