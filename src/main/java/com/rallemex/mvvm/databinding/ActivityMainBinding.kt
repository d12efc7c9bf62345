package com.rallemex.mvvm.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.rallemex.mvvm.R

/**
 * The binding that data binding would generate for activity_main.
 */
class ActivityMainBinding(root: View) : ViewModelBinding(root) {
    val flTimeTxt: FrameLayout = root.findViewById(R.id.fl_time_txt)
    val timeTxt: TextView = root.findViewById(R.id.time_txt)
}
