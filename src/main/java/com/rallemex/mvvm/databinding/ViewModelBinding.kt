package com.rallemex.mvvm.databinding

import android.view.View

import androidx.databinding.ViewDataBinding

import com.rallemex.mvvm.base.BaseViewModel

/**
 * What the app's bindings share: variable 1 is the screen's view model.
 */
abstract class ViewModelBinding(root: View) : ViewDataBinding(root) {
    var viewModel: BaseViewModel? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 1) return false
        viewModel = value as BaseViewModel?
        return true
    }
}
