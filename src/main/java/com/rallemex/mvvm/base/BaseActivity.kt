/*
 * Base activity that connects a view model's LiveData to shared screen parts: a loading dialog,
 * toasts, a status layout and a pull-to-refresh spinner. onCreate removes the title bar, locks
 * portrait, attaches the dialog and toast observers, then runs the subclass init and after it
 * viewModel.init. Subclasses bind their own views by calling the extension functions
 * initStutusLayout and initRefreshView on them. The status bar helpers set the bar colour and the
 * text mode on API 19 and above.
 */
package com.rallemex.mvvm.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.rallemex.mvvm.R
import com.rallemex.mvvm.util.RxToast
import com.rallemex.mvvm.util.bar.StatusBarUtil
import com.rallemex.mvvm.view.ConstraintStatusLayout
import com.rallemex.mvvm.view.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 *  MVVM跟Jetpost结合
 */
abstract class BaseActivity<T : BaseViewModel> : MvvmBaseActivity<T>(),
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    abstract fun init()

    /**
     * 下拉刷新时调用
     */
    open fun refresh() {}

    /**
     * Built on first access and then reused, so every show and dismiss acts on this one dialog.
     */
    protected val commonLoadingDialog by lazy {
        LoadingDialog(this, "加载中")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //不要原生自带ActionBar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        //屏幕方向竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        initCommonDialog()
        // Subclass init runs before the view model's init, so the subclass's views and observers
        // exist when the view model starts work.
        init()
        viewModel.init()
    }

    /**
     * 设置状态栏颜色
     * 浅色模式
     */
    protected fun barToAccent() {
        // Below API 19 this does nothing and the bar keeps its default look.
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBar(this, R.color.colorAccent)
            StatusBarUtil.setStatusTextColor(false, this)
        }
    }

    /**
     * 设置状态栏透明
     * 深色模式
     */
    protected fun barToTransparent() {
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBar(this, android.R.color.transparent)
            StatusBarUtil.setStatusTextColor(true, this)
        }
    }

    /**
     * 设置状态栏白色
     * 深色模式
     */
    protected fun barToWhite() {
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBar(this, R.color.white)
            StatusBarUtil.setStatusTextColor(true, this)
        }
    }

    /**
     * 加载IO框
     */
    private fun initCommonDialog() {
        viewModel.commonDialogLiveData.observe(
            this,
            Observer<Boolean> {
                // The isShowing checks stop a repeated true from showing the dialog twice and a
                // false from dismissing a dialog that is not showing.
                if (it) {
                    if (!commonLoadingDialog.isShowing)
                        commonLoadingDialog.show()
                } else {
                    if (commonLoadingDialog.isShowing) {
                        commonLoadingDialog.dismiss()
                    }
                }
            })
        // 1 shows a success toast, -1 an error toast and any other value an info toast. A null txt
        // shows an empty string.
        viewModel.toastTxtLiveData.observe(this, Observer {
            when {
                it.int == 1 -> RxToast.success(it.txt ?: "")
                it.int == -1 -> RxToast.error(it.txt ?: "")
                else -> RxToast.info(it.txt ?: "")
            }
        })
    }

    /**
     * 需要传什么ConstraintStatusLayout进来，在Activity/Fragment执行
     *
     * 初始化 Layout
     */
    fun ConstraintStatusLayout.initStutusLayout() {
        // Observed with the activity as owner. A null txt shows the content view; otherwise the
        // error view is shown, with the url when one is set.
        viewModel.constraintStatusLayoutLiveData.observe(this@BaseActivity, Observer {
            if (it.txt == null) {
                showContentView()
            } else {
                if (it.url == null) showErrorView(it.txt)
                else showErrorView(it.txt, it.url)
            }
        })
    }

    fun SwipeRefreshLayout.initRefreshView() {
        //设置 SwipeRefreshLayout 颜色
        setColorSchemeResources(R.color.colorAccent)
        // A swipe calls the activity's refresh(), whose default does nothing;
        // refreshLayoutLiveData then drives isRefreshing.
        setOnRefreshListener {
            this@BaseActivity.refresh()
        }
        // The spinner stops when launch ends the request.
        viewModel.refreshLayoutLiveData.observe(this@BaseActivity, Observer { isRefreshing = it })
    }

    /**
     * Empty default; a subclass that handles item child clicks overrides it.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    /**
     * Empty default; a subclass that loads more pages overrides it.
     */
    override fun onLoadMoreRequested() {
    }
}
