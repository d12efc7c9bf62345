package com.rallemex.mvvm.databinding

import android.view.View
import android.webkit.WebView

import androidx.databinding.ViewDataBinding

import com.rallemex.mvvm.R
import com.rallemex.mvvm.base.BaseViewModel
import com.rallemex.mvvm.view.ConstraintStatusLayout

/**
 * The binding that data binding would generate for activity_web_view.
 */
class ActivityWebViewBinding(root: View) : ViewDataBinding(root) {
    val statusLayout: ConstraintStatusLayout = root.findViewById(R.id.status_layout)
    val webView: WebView = root.findViewById(R.id.web_view)
    var viewModel: BaseViewModel? = null

    /**
     * Variable 1 is the screen's view model.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 1) return false
        viewModel = value as BaseViewModel?
        return true
    }
}
