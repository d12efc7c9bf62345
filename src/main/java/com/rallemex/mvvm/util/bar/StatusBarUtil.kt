package com.rallemex.mvvm.util.bar

import android.app.Activity

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

object StatusBarUtil {
    /**
     * 状态栏颜色, from a colour resource.
     */
    fun setStatusBar(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /**
     * Dark status bar text and icons when [dark], light ones otherwise.
     */
    fun setStatusTextColor(dark: Boolean, activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = dark
    }
}
