package com.bravaren.jiujiurider.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over the caller's own list: refreshDatas changes that very list, so the caller
 * may keep indexing it. Subclasses give the row layout and bind a row in convert.
 * <p>
 * Load more: while it is enabled (setLoadMore(true)) and no load is running, binding the last row asks
 * the OnLoadMoreListener for the next page. The load ends with the next refreshDatas; a page that
 * appends nothing means there is no more, until loadMoreComplete(false) starts over.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {

    private Context mContext;
    private List<T> mDatas;

    private boolean isLoadMore = false;
    private boolean isLoading = false;
    private boolean isNoMore = false;

    private OnLoadMoreListener mOnLoadMoreListener;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public CommonRecyclerViewAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mDatas = data;
    }

    public abstract void convert(CommonRecyclerViewHolder holder, T entity, int position);

    public abstract int getLayoutViewId(int viewType);

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutViewId(viewType), parent, false);
        final CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecyclerViewItemClickListener != null) {
                    mOnRecyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
        if (position == mDatas.size() - 1 && isLoadMore && !isLoading && !isNoMore && mOnLoadMoreListener != null) {
            isLoading = true;
            mOnLoadMoreListener.onloadmore();
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * isRefresh true replaces the rows with list, false appends it; list may be null.
     */
    public void refreshDatas(List<T> list, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        } else if (list == null || list.isEmpty()) {
            isNoMore = true;
        }
        if (list != null) {
            mDatas.addAll(list);
        }
        isLoading = false;
        notifyDataSetChanged();
    }

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void loadMoreComplete(boolean isNoMore) {
        this.isLoading = false;
        this.isNoMore = isNoMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.mOnRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnLoadMoreListener {
        void onloadmore();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
