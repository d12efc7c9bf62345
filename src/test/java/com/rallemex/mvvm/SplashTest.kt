/*
 * Drives MainActivity, the splash, in two modes chosen by UserHelper's login flag, which is unset
 * unless a test sets it. With the flag unset it shows ThisDialog, which back doesn't dismiss: yes
 * saves the flag and opens WebViewActivity, no closes the splash, and the agreement link opens
 * WebView1Activity while the dialog stays open. With the flag set there is no dialog, and a
 * countdown in timeTxt opens WebViewActivity after three seconds, or at once on a tap.
 * ShadowLooper lets the tests move time forward by exact amounts.
 */
package com.rallemex.mvvm

import android.view.View

import com.rallemex.mvvm.operation.ui.MainActivity
import com.rallemex.mvvm.operation.ui.WebView1Activity
import com.rallemex.mvvm.operation.ui.WebViewActivity
import com.rallemex.mvvm.util.UserHelper
import com.rallemex.mvvm.view.ThisDialog

import java.util.concurrent.TimeUnit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The first-run agreement dialog and the countdown of later runs.
 */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * A fresh UserHelper tied to the application, used to set the flag before start or to read
     * what the splash saved.
     */
    private fun userHelper() = UserHelper().apply { init(app) }

    /**
     * Takes the next started intent from the application's queue; it is null when nothing was
     * started, and each call consumes one.
     */
    private fun nextScreen() = shadowOf(app).nextStartedActivity?.component?.className

    /** The first run's dialog, checked to survive back. */
    private fun agreementDialog(): ThisDialog {
        // The latest dialog Robolectric saw; after a back press it must still be showing, so the
        // first run can't be passed with back.
        val dialog = ShadowDialog.getLatestDialog() as ThisDialog
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Test
    fun yesSavesTheFlagAndOpensTheWebShell() {
        val splash = start()
        // On the first run the countdown text stays hidden while the dialog is up.
        assertEquals(View.GONE, splash.dataBinding.timeTxt.visibility)
        agreementDialog().findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertTrue(userHelper().isLogin())
        assertEquals(WebViewActivity::class.java.name, nextScreen())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun noFinishesTheSplash() {
        val splash = start()
        agreementDialog().findViewById<View>(R.id.radio_dialog_no).performClick()
        assertTrue(splash.isFinishing)
        // Nothing opens after no, and the flag stays unset.
        assertNull(nextScreen())
        assertFalse(userHelper().isLogin())
    }

    @Test
    fun agreementOpensItsPageAndTheDialogStays() {
        val splash = start()
        val dialog = agreementDialog()
        dialog.findViewById<View>(R.id.xieyi).performClick()
        assertEquals(WebView1Activity::class.java.name, nextScreen())
        // The agreement page opens, while both the dialog and the splash stay.
        assertTrue(dialog.isShowing)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun laterRunsCountDownThenOpenTheWebShell() {
        userHelper().setLogin(true)
        val splash = start()
        assertNull(ShadowDialog.getLatestDialog())
        // The countdown starts at 3 and drops one a second: after 1 s it reads 2, at 3 s in total
        // nothing has opened yet, and at 4 s the web shell opens.
        assertEquals("跳过3", splash.dataBinding.timeTxt.text)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("跳过2", splash.dataBinding.timeTxt.text)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(nextScreen())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(WebViewActivity::class.java.name, nextScreen())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun skipTapOpensTheWebShellOnce() {
        userHelper().setLogin(true)
        val splash = start()
        splash.dataBinding.flTimeTxt.performClick()
        assertEquals(WebViewActivity::class.java.name, nextScreen())
        assertTrue(splash.isFinishing)
        // The tap's start was consumed above, so a null after five more seconds shows the
        // countdown opens no second screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertNull(nextScreen())
    }
}
