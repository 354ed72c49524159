/*
 * Provides a reusable title bar view: each constructor inflates a fixed layout into this
 * RelativeLayout and caches its title, left, right and divider views, which the setters then
 * change. Most setters do nothing when the cached view is null, and the colour and resource
 * setters also skip a zero argument, so zero means "keep the current value". Each left or right
 * text or icon setter also makes its view visible. Click listeners and direct access to the title
 * TextView let callers attach behaviour without reaching into the layout.
 */
package com.garvalio.baseframe.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvalio.baseframe.R;
import com.garvalio.baseframe.utils.ResUtil;

public class BaseTitle extends RelativeLayout {
    /**
     * Kept from initView so the colour and drawable setters can resolve resource values later.
     */
    private Context mContext;
    private RelativeLayout titleLayout;
    private TextView tv_title;
    private TextView tv_left;
    private TextView tv_right;
    private View title_split_view;

    public BaseTitle(Context context) {
        super(context);
        initView(context);
    }

    public BaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All three constructors call this. Passing this as the inflate root attaches the layout's
     * views as children, so the findViewById lookups below search that inflated tree; a lookup
     * gives null when the layout lacks the id, which is why most setters check for null.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.base_title, this);

        titleLayout = (RelativeLayout) mView.findViewById(R.id.rl_title);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_left = (TextView) mView.findViewById(R.id.tv_left);
        tv_right = (TextView) mView.findViewById(R.id.tv_right);
        title_split_view = mView.findViewById(R.id.title_split_view);
    }

    /**
     * The argument is handed to ResUtil.getColor with the stored context rather than applied
     * directly, so callers pass the value that helper expects; 0 is ignored and the current
     * background stays.
     */
    public void setBgColor(int bgColor) {
        if (titleLayout != null && bgColor != 0) {
            titleLayout.setBackgroundColor(ResUtil.getColor(mContext, bgColor));
        }
    }

    public void setBgImage(int imageId) {
        if (titleLayout != null && imageId != 0) {
            titleLayout.setBackgroundResource(imageId);
        }
    }

    public void setTitle(String titleString) {
        if (tv_title != null) {
            tv_title.setText(titleString);
        }
    }

    public void setTitle(int titleId) {
        if (tv_title != null && titleId != 0) {
            tv_title.setText(titleId);
        }
    }

    public void setTitleColor(int color) {
        if (tv_title != null && color != 0) {
            tv_title.setTextColor(ResUtil.getColor(mContext, color));
        }
    }

    /**
     * Applies one colour to both side views; each view is checked on its own, so a missing left
     * view still lets the right one change.
     */
    public void setSildeTextColor(int color) {
        if (tv_left != null && color != 0) {
            tv_left.setTextColor(ResUtil.getColor(mContext, color));
        }
        if (tv_right != null && color != 0) {
            tv_right.setTextColor(ResUtil.getColor(mContext, color));
        }
    }

    public void hideSplitView() {
        title_split_view.setVisibility(View.GONE);
    }

    public void setTitleGravity(int gravity) {
        tv_title.setGravity(gravity);
    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so the drawable from
     * ResUtil.getDrawable must already have bounds for the icon to appear; any top, right and
     * bottom drawables set before are cleared.
     */
    public void setLeftIcon(int leftIconId) {
        if (tv_left != null) {
            Drawable drawable = ResUtil.getDrawable(mContext, leftIconId);
            tv_left.setCompoundDrawables(drawable, null, null, null);
            tv_left.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftText(String leftText) {
        if (tv_left != null) {
            tv_left.setText(leftText);
            tv_left.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftText(int leftTextId) {
        if (tv_left != null) {
            tv_left.setText(leftTextId);
            tv_left.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(String rightText) {
        if (tv_right != null) {
            tv_right.setText(rightText);
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(int rightTextId) {
        if (tv_right != null) {
            tv_right.setText(rightTextId);
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    public void setRightIcon(int rightIconId) {
        if (tv_right != null) {
            Drawable drawable = ResUtil.getDrawable(mContext, rightIconId);
            // Puts the icon on the right side and clears the other three compound drawables.
            tv_right.setCompoundDrawables(null, null, drawable, null);
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftOnClickListener(OnClickListener onClickListener) {
        if (tv_left != null) {
            tv_left.setOnClickListener(onClickListener);
        }
    }

    public void setRightOnClickListener(OnClickListener onClickListener) {
        if (tv_right != null) {
            tv_right.setOnClickListener(onClickListener);
        }
    }

    public void setTitleOnClickListener(OnClickListener onClickListener) {
        if (tv_title != null) {
            tv_title.setOnClickListener(onClickListener);
        }
    }

    /**
     * Returns the cached view itself, so callers can change it beyond what the setters offer; it
     * is null if the layout had no title id.
     */
    public TextView getTitle() {
        return tv_title;
    }

    /**
     * The same bounds rule as in setLeftIcon holds for all four drawables; null leaves that side
     * empty.
     */
    public void setTitleDrwable(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (tv_title != null) {
            tv_title.setCompoundDrawables(left, top, right, bottom);
        }
    }
}
