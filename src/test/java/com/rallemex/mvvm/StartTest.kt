/*
 * Starts the app as a launcher would: it looks up the package's launch intent, builds the activity
 * that intent names, and checks that on a first run this is MainActivity showing ThisDialog with
 * the countdown hidden. It prints the dialog's texts as the visible output of the run.
 */
package com.rallemex.mvvm

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.rallemex.mvvm.base.CommonModuleApplication
import com.rallemex.mvvm.operation.ui.MainActivity
import com.rallemex.mvvm.view.ThisDialog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The app started as a phone's launcher starts it. The README's start command runs this
 * test alone; it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherStartsTheApplicationAndTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CommonModuleApplication)
        // The launch intent comes from the manifest's launcher entry; the !! fails the test when
        // there is none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is resolved from the intent at run time, so the test follows the manifest
        // instead of naming MainActivity.
        val screen = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(screen, launch).setup().get()

        assertTrue(activity is MainActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ThisDialog && dialog.isShowing)
        println("${activity.javaClass.simpleName} shows ${texts(dialog.window!!.decorView)}")
        assertEquals(View.GONE, (activity as MainActivity).dataBinding.timeTxt.visibility)
    }

    /**
     * Collects every TextView's text depth-first in child order, so the printed list follows the
     * dialog's view tree.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
