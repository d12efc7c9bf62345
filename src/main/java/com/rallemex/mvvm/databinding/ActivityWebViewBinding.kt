package com.rallemex.mvvm.databinding

import android.view.View
import android.webkit.WebView

import com.rallemex.mvvm.R
import com.rallemex.mvvm.view.ConstraintStatusLayout

/**
 * The binding that data binding would generate for activity_web_view.
 */
class ActivityWebViewBinding(root: View) : ViewModelBinding(root) {
    val statusLayout: ConstraintStatusLayout = root.findViewById(R.id.status_layout)
    val webView: WebView = root.findViewById(R.id.web_view)
}
