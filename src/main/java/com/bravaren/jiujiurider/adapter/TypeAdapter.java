/*
 * Adapter for a choice list of TypeBean items, with one item_type row showing each name.
 */
package com.bravaren.jiujiurider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a choice list (the banks), one name each.
 */
public class TypeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so the list shows nothing before setInfoList.
     */
    private List<TypeBean> mInfoList = new ArrayList<>();

    public TypeAdapter(Context context) {
        this.mContext = context;
    }

    public void setInfoList(List<TypeBean> infoList) {
        // Stores the given list itself, not a copy; a later change to it needs another
        // notifyDataSetChanged before it shows.
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the TypeBean at the position, so a click handler can cast getItem's result to
        // read the chosen entry.
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView is inflated; a reused row keeps its layout and just gets new
        // text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_type, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.name_view);
        nameView.setText(mInfoList.get(position).getName());
        return convertView;
    }
}
