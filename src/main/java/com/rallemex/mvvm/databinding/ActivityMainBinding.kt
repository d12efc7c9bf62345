package com.rallemex.mvvm.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.rallemex.mvvm.R
import com.rallemex.mvvm.base.BaseViewModel

/**
 * The binding that data binding would generate for activity_main.
 */
class ActivityMainBinding(root: View) : ViewDataBinding(root) {
    val flTimeTxt: FrameLayout = root.findViewById(R.id.fl_time_txt)
    val timeTxt: TextView = root.findViewById(R.id.time_txt)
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
