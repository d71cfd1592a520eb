// Stand-in for the EasyAdapter library (com.lxj.easyadapter), which no registry here serves:
// an adapter with one item layout; subclasses fill each row in bind().
package com.lxj.easyadapter;

import java.util.List;

public abstract class EasyAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public EasyAdapter(List<T> data, int layoutId) {
        super(data);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position, List<Object> payloads) {
        if (payloads == null) bind(holder, t, position);
        else bind(holder, t, position, payloads);
    }

    public abstract void bind(ViewHolder holder, T t, int position);

    public void bind(ViewHolder holder, T t, int position, List<Object> payloads) {
        bind(holder, t, position);
    }
}
