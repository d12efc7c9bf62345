// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served on Maven Central):
// only the two listener interfaces that the app's base screens implement.
package com.chad.library.adapter.base;

import android.view.View;

public abstract class BaseQuickAdapter<T, K> {

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
