/*
 * Adapter for an order's detail rows; each KeyValueBean fills the key and value text views of an
 * item_order_detail row.
 */
package com.bravaren.jiujiurider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.bean.KeyValueBean;

import java.util.List;

/**
 * The labelled detail rows of an order (label on the left, value on the right).
 */
public class OrderDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * There is no initial list: it stays null until setInfoList, and it may be set back to null.
     */
    private List<KeyValueBean> mInfoList;

    public OrderDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * infoList may be null when the order has no detail rows.
     */
    public void setInfoList(List<KeyValueBean> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list asks for no rows, and getItem and getView
        // are not reached while the list is null.
        return mInfoList == null ? 0 : mInfoList.size();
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
        // Recycled rows are refilled in full, key and value both, so no text from an earlier row
        // remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail, parent, false);
        }
        KeyValueBean mKeyValueBean = mInfoList.get(position);
        TextView keyView = (TextView) convertView.findViewById(R.id.key_view);
        TextView valueView = (TextView) convertView.findViewById(R.id.value_view);
        keyView.setText(mKeyValueBean.getKey());
        valueView.setText(mKeyValueBean.getValue());
        return convertView;
    }
}
