package com.bravaren.jiujiurider.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bravaren.jiujiurider.R;
import com.bumptech.glide.Glide;

public class GlideUtils {

    /** A rider without an avatar, or one that fails to load, keeps the default picture. */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.app_logo).error(R.mipmap.app_logo).into(imageView);
    }

    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
