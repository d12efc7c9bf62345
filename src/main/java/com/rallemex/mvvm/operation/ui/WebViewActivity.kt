package com.rallemex.mvvm.operation.ui

import com.rallemex.mvvm.R
import com.rallemex.mvvm.base.BaseActivity
import com.rallemex.mvvm.databinding.ActivityWebViewBinding
import com.rallemex.mvvm.operation.model.WebViewActivityModel

/**
 * 网页壳: loads the domain that the app's server gives.
 */
class WebViewActivity : BaseActivity<WebViewActivityModel>() {
    override fun getLayout() = R.layout.activity_web_view
    val dataBinding: ActivityWebViewBinding by lazy { binding as ActivityWebViewBinding }
    override fun init() {
        dataBinding.statusLayout.initStutusLayout()
        // A tap on the error view asks the server again.
        dataBinding.statusLayout.setRefresh { viewModel.init() }
        viewModel.data.observe(this) { dataBinding.webView.loadUrl(it) }
    }
}
