/*
 * Wraps one reusable Toast that shows an inflated custom layout with an optional image and a line
 * of text. The constructor inflates the default layout; the setters restyle that view or the
 * Toast, and each show method writes the text, the duration and the current view into the Toast
 * before showing it.
 */
package com.garvalio.baseframe.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvalio.baseframe.R;

public class BaseToast {
    private View view;
    private Context context;
    private Toast toast;
    private ImageView toastImage;
    private TextView toastText;

    public BaseToast(Context ctx) {
        context = ctx;
        view = LayoutInflater.from(context).inflate(R.layout.base_toast, null);
        toastImage = (ImageView) view.findViewById(R.id.toast_view_img);
        toastText = (TextView) view.findViewById(R.id.toast_view_text);
        toast = new Toast(context);

    }


    public void showShortToast(int resid) {
        // Resolves the string resource first, then uses the String overload.
        showShortToast(context.getResources().getString(resid));
    }

    public void showShortToast(String toastContent) {
        toastText.setText(toastContent);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Setting the view on every show lets a layout swapped in by setView take effect on the
        // next toast.
        toast.setView(view);
        toast.show();
    }

    public void showLongToast(String toastContent) {
        toastText.setText(toastContent);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * 设置内容视图
     *
     * @param id
     */
    public void setView(int id) {
        // Any replacement layout must hold views with the toast_view_img and toast_view_text ids,
        // because the other setters and the show methods use these fields without null checks.
        view = LayoutInflater.from(context).inflate(id, null);
        toastImage = (ImageView) view.findViewById(R.id.toast_view_img);
        toastText = (TextView) view.findViewById(R.id.toast_view_text);
    }

    /**
     * 设置背景色
     *
     * @param color
     */
    public void setBgColor(int color) {
        view.setBackgroundColor(color);
    }

    /**
     * 设置背景图
     *
     * @param DrawableId
     */
    public void setBgDrawable(int DrawableId) {
        // Unlike setBgColor, this changes only the text view, not the whole layout.
        toastText.setBackgroundResource(DrawableId);
    }

    /**
     * 设置提示图片并显示
     *
     * @param ResourceId
     */
    public void setImageResource(int ResourceId) {
        toastImage.setImageResource(ResourceId);
        toastImage.setVisibility(View.VISIBLE);
    }

    public void setTextColor(int color) {
        toastText.setTextColor(color);
    }

    public void setTextSize(float size) {
        toastText.setTextSize(size);
    }

    public void setGravity(int gravity) {
        toast.setGravity(gravity, 0, 0);
    }

    public void setGravity(int gravity, int offsetX, int offsetY) {
        toast.setGravity(gravity, offsetX, offsetY);
    }

    /**
     * A new toast replaces the cancelled one, so a later show still works.
     */
    public void cancel() {
        if (toast != null) {
            toast.cancel();
            // The new Toast starts with default gravity and offsets, so earlier setGravity calls
            // must be repeated after cancel.
            toast = new Toast(context);
        }
    }
}
