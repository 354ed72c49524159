/*
 * Adapter for the level table: each LeftBean gives a cell's name, and its isTrue flag picks the
 * highlighted or the plain colours.
 */
package com.bravaren.jiujiurider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.bean.LeftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the level table; the cells of the rider's current level are highlighted.
 */
public class LevelAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 before setInfoList.
     */
    private List<LeftBean> mInfoList = new ArrayList<>();

    public LevelAdapter(Context context) {
        this.mContext = context;
    }

    public void setInfoList(List<LeftBean> infoList) {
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
        if (convertView == null) {
            // item_level rows are recycled, so a reused cell still has the colours of the cell it
            // last showed.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_level, parent, false);
        }
        LeftBean mLeftBean = mInfoList.get(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.name_view);
        nameView.setText(mLeftBean.getName());
        // Both branches set the background and the text colour, and that is what clears a
        // highlight left on a recycled cell; without the else branch, stale main_color cells would
        // remain.
        if (mLeftBean.isTrue()) {
            nameView.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
            nameView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            nameView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            nameView.setTextColor(mContext.getResources().getColor(R.color.black_normal));
        }
        return convertView;
    }
}
