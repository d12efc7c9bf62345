/*
 * Shows short toasts whose view is a padded TextView with white text on a background colour. The
 * three public calls differ only in that colour, so success, error and info toasts look different.
 */
package com.rallemex.mvvm.util

import android.graphics.Color
import android.widget.TextView
import android.widget.Toast

import com.rallemex.mvvm.base.CommonModuleApplication

object RxToast {
    fun success(txt: String) = show(txt, Color.rgb(56, 142, 60))

    fun error(txt: String) = show(txt, Color.rgb(211, 47, 47))

    fun info(txt: String) = show(txt, Color.rgb(48, 63, 159))

    // Each kind has its own colour, so an error doesn't read as a success.
    private fun show(txt: String, colour: Int) {
        val context = CommonModuleApplication.getContext()
        Toast.makeText(context, txt, Toast.LENGTH_SHORT).apply {
            // The text is shown through this TextView, and the tests read its ColorDrawable
            // background to tell the kinds apart.
            view = TextView(context).apply {
                text = txt
                setTextColor(Color.WHITE)
                setBackgroundColor(colour)
                setPadding(32, 16, 32, 16)
            }
        }.show()
    }
}
