/*
 * Row holder that looks views up by id inside its item view; setText and setImage both go through
 * getView.
 */
package com.bravaren.jiujiurider.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of CommonRecyclerViewAdapter; finds the row's views by id.
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The result type is inferred from the caller's variable, so a wrong type fails with
     * ClassCastException there; an unknown id gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setImage(int viewId, int drawableResId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(drawableResId);
    }
}
