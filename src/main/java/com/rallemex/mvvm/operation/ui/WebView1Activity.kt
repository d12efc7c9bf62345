/*
 * Shows the agreement page from the app's assets in the web-view layout, using MainViewModel but
 * calling nothing on it.
 */
package com.rallemex.mvvm.operation.ui

import com.rallemex.mvvm.R
import com.rallemex.mvvm.base.BaseActivity
import com.rallemex.mvvm.databinding.ActivityWebViewBinding
import com.rallemex.mvvm.operation.model.MainViewModel

/**
 * 用户协议, shipped in the app's assets.
 */
class WebView1Activity : BaseActivity<MainViewModel>() {
    override fun getLayout() = R.layout.activity_web_view
    /**
     * The cast holds because getLayout returns activity_web_view, whose binding DataBindingUtil
     * resolves to ActivityWebViewBinding.
     */
    val dataBinding: ActivityWebViewBinding by lazy { binding as ActivityWebViewBinding }
    override fun init() {
        dataBinding.webView.loadUrl("file:///android_asset/user_agreement.html")
    }
}
