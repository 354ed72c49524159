package com.othershe.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Replacement for the NiceImageView library's view (an ImageView with rounded styles); the app uses it as a plain ImageView. */
public class NiceImageView extends ImageView {

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
