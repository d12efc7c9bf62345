package com.rallemex.mvvm.util

import android.widget.Toast

import com.rallemex.mvvm.base.CommonModuleApplication

object RxToast {
    fun success(txt: String) = show(txt)

    fun info(txt: String) = show(txt)

    private fun show(txt: String) =
        Toast.makeText(CommonModuleApplication.getContext(), txt, Toast.LENGTH_SHORT).show()
}
