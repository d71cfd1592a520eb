// Stand-in for the EasyAdapter library (com.lxj.easyadapter), which no registry here serves:
// a RecyclerView adapter over a list, with item click and long-click listeners. Header views come
// before the data rows; positions given to convert() and the listeners are data indexes.
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private final List<View> mHeaderViews = new ArrayList<>();

    public MultiItemTypeAdapter(List<T> data) {
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // In this stub every data row has view type 0, and subclasses supply the layout through
        // getLayoutId. The library's MultiItemTypeAdapter instead picks each row's type and layout
        // from its registered item delegates.
        return position < mHeaderViews.size() ? BASE_ITEM_TYPE_HEADER + position : 0;
    }

    /** The item layout for a view type. */
    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(ViewHolder holder, T t, int position, List<Object> payloads);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_HEADER) return new ViewHolder(mHeaderViews.get(viewType - BASE_ITEM_TYPE_HEADER));
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - mHeaderViews.size();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - mHeaderViews.size();
            return mOnItemClickListener != null && position >= 0
                    && mOnItemClickListener.onItemLongClick(v, holder, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        position -= mHeaderViews.size();
        if (position >= 0) convert(holder, mData.get(position), position, null);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position);
        else if (position >= mHeaderViews.size()) {
            position -= mHeaderViews.size();
            convert(holder, mData.get(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // This stub has no footer views, so the count is header views plus data rows; the
        // library's adapter also counts its footers.
        return mHeaderViews.size() + (mData == null ? 0 : mData.size());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public static class SimpleOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    }
}
