/*
 * List adapter for the side menu: each LeftBean gives the icon resource and the name for one
 * item_left row.
 */
package com.bravaren.jiujiurider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.bean.LeftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the side menu: icon and name.
 */
public class LeftAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before setInfoList is called.
     */
    private List<LeftBean> mInfoList = new ArrayList<>();

    public LeftAdapter(Context context) {
        this.mContext = context;
    }

    public void setInfoList(List<LeftBean> infoList) {
        // Keeps the caller's list itself, so later changes to it show only after another
        // notifyDataSetChanged.
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; both views are set on every call, so no old values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_left, parent, false);
        }
        LeftBean mLeftBean = mInfoList.get(position);
        // Views are looked up on each call, with no holder cached.
        ImageView iconView = (ImageView) convertView.findViewById(R.id.icon_view);
        TextView nameView = (TextView) convertView.findViewById(R.id.name_view);
        iconView.setImageResource(mLeftBean.getImageResource());
        nameView.setText(mLeftBean.getName());
        return convertView;
    }
}
