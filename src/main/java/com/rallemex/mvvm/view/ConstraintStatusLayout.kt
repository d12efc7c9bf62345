/*
 * Lets a ConstraintLayout lay one lazily inflated error view over its content, showing a text and
 * an image loaded through GlideUtils. It can remove that view again. setRefresh makes a tap on the
 * error view hide it and then run a retry callback.
 */
package com.rallemex.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.rallemex.mvvm.R
import com.rallemex.mvvm.util.glide.GlideUtils

class ConstraintStatusLayout : ConstraintLayout {
    val errorViewLayoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
    )
    /**
     * Inflated without a parent, so showErrorView must add it to this layout itself.
     */
    val view: View by lazy { LayoutInflater.from(context).inflate(R.layout.view_kong, null) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun showErrorView(txt: String? = "", url: Any? = "") {
        // Added once; a second error only updates the view already shown.
        if (view.parent == null) addView(view, errorViewLayoutParams)
        GlideUtils.loadImage(url, view.findViewById<ImageView>(R.id.img_kong))

        // Looked up through this layout, so it finds the error text only once the view has been
        // added above.
        findViewById<TextView>(R.id.txt_kong).let {
            it.text = txt
        }
    }

    fun showContentView() {
        // If the error view was never added, this call changes nothing.
        removeView(view)
    }

    fun setRefresh(callback: (() -> Unit)) {
        view.setOnClickListener {
            showContentView()
            callback()
        }
    }
}
