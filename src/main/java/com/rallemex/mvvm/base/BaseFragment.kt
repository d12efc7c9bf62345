/*
 * Fragment counterpart of BaseActivity with lazy loading. onViewCreated attaches the dialog
 * observer, sets isViewInitiated and calls isCanLoadData, which runs init and then viewModel.init
 * only once per fragment instance because of isLoaded. All observers use viewLifecycleOwner, so
 * they are removed with the view while the fragment instance and its flags survive. No toast
 * observer is attached here.
 */
package com.rallemex.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.rallemex.mvvm.R
import com.rallemex.mvvm.view.ConstraintStatusLayout
import com.rallemex.mvvm.view.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 *  MVVM跟Jetpost结合
 *
 *  1.懒加载
 */
abstract class BaseFragment<T : NetWorkViewModel> : MvvmBaseFragment<T>(),
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, UiFun {
    abstract fun init()

    /**
     * 下拉刷新时调用
     */
    open fun refresh() {}

    private var isViewInitiated: Boolean = false

    private var isLoaded: Boolean = false

    /**
     * Built lazily from the host activity, so it is first created after the fragment is attached.
     */
    protected val commonLoadingDialog by lazy {
        LoadingDialog(activity as Context, "加载中")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCommonDialog()
        isViewInitiated = true
        isCanLoadData()
    }

    /**
     * isLoaded stays true when the view is recreated, e.g. on return from the back stack, so the
     * dialog observer is attached again but init does not run again.
     */
    private fun isCanLoadData() {
        if (isViewInitiated && !isLoaded) {
            //懒加载流程
            isLoaded = true
            init()
            viewModel.init()
        }
    }

    /**
     * Only forwards to super; visibility does not affect when isCanLoadData runs.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 初始化公共这IO对话框
     */
    private fun initCommonDialog() {
        viewModel.commonDialogLiveData.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                if (!commonLoadingDialog.isShowing)
                    commonLoadingDialog.show()
            } else {
                if (commonLoadingDialog.isShowing) {
                    commonLoadingDialog.dismiss()
                }
            }
        })
    }

    /**
     * 初始化 Layout
     */
    fun ConstraintStatusLayout.initStutusLayout() {
        // A null txt means show the content view, as in BaseActivity. A null url selects the
        // overload without it. Observed with viewLifecycleOwner, so the layout goes with its view.
        viewModel.constraintStatusLayoutLiveData.observe(viewLifecycleOwner, Observer {
            // A null txt shows the content view; otherwise the error view is shown, with the url
            // when one is set.
            if (it.txt == null)
                showContentView()
            else if (it.url == null)
                showErrorView(it.txt)
            else
                showErrorView(it.txt, it.url)
        })
    }

    fun SwipeRefreshLayout.initRefreshView() {
        //设置 SwipeRefreshLayout 颜色
        setColorSchemeResources(R.color.colorAccent)
        // A swipe calls the fragment's refresh(); the spinner follows refreshLayoutLiveData.
        setOnRefreshListener {
            this@BaseFragment.refresh()
        }
        viewModel.refreshLayoutLiveData.observe(viewLifecycleOwner, Observer { isRefreshing = it })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun onLoadMoreRequested() {
    }
}
