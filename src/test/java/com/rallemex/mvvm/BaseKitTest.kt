/*
 * Drives the base kit through KitActivity and KitFragment under Robolectric. Each test sets a
 * LiveData of the screen's view model, or calls a helper the kit adds, and checks what the screen
 * shows. The tests cover toasts, status bar colours, the status layout, pull to refresh, a
 * fragment's one-time init with its loading dialog, the shared view model, Glide images, the
 * loading dialog and the EventBus lifecycle. JUnit makes a new instance for each test, so every
 * test gets a freshly set-up activity.
 */
package com.rallemex.mvvm

import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.rallemex.mvvm.LifecycleObserver.EventBusLifecycle
import com.rallemex.mvvm.base.BaseActivity
import com.rallemex.mvvm.bean.EntryShow
import com.rallemex.mvvm.bean.EntryToast
import com.rallemex.mvvm.databinding.ActivityWebViewBinding
import com.rallemex.mvvm.util.glide.GlideUtils
import com.rallemex.mvvm.view.LoadingDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The base kit, used by a screen as the app's screens use it.
 */
@RunWith(RobolectricTestRunner::class)
class BaseKitTest {
    /**
     * Built through setup, so the activity is resumed and already observes its view model when a
     * test posts values.
     */
    private val screen = Robolectric.buildActivity(KitActivity::class.java).setup().get()

    @Test
    fun toastShowsTheText() {
        // Setting the value on the main thread delivers it at once to the resumed screen, so the
        // toast exists on the next line.
        screen.viewModel.toastTxtLiveData.value = EntryToast(1, "已保存")
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())
        // Kept so its colour can be compared with the error toast's colour at the end.
        val success = ShadowToast.getLatestToast().view!!.background as ColorDrawable
        // A null txt still gives a toast, with empty text.
        screen.viewModel.toastTxtLiveData.value = EntryToast(0, null)
        assertEquals("", ShadowToast.getTextOfLatestToast())
        screen.viewModel.toastTxtLiveData.value = EntryToast(-1, "失败")
        assertEquals("失败", ShadowToast.getTextOfLatestToast())
        assertNotEquals(success.color, (ShadowToast.getLatestToast().view!!.background as ColorDrawable).color)
    }

    @Test
    fun statusBarTakesTheColourAndTheTextShade() {
        // Each row gives a private BaseActivity method, the colour resource it should set, and
        // whether the status bar icons and text turn dark.
        for ((bar, colour, dark) in listOf(
            Triple("barToAccent", R.color.colorAccent, false),
            Triple("barToTransparent", android.R.color.transparent, true),
            Triple("barToWhite", R.color.white, true)
        )) {
            // The methods are private, so they are reached by reflection; renaming one breaks this
            // test at run time, not at compile time.
            BaseActivity::class.java.getDeclaredMethod(bar).apply { isAccessible = true }.invoke(screen)
            assertEquals(ContextCompat.getColor(screen, colour), screen.window.statusBarColor)
            val controller = WindowCompat.getInsetsController(screen.window, screen.window.decorView)
            assertEquals(dark, controller.isAppearanceLightStatusBars)
        }
    }

    @Test
    fun statusLayoutShowsTheErrorViewOrTheContent() {
        val layout = screen.dataBinding().statusLayout
        // initStutusLayout needs the screen as its receiver, so it is called inside with(screen).
        with(screen) { layout.initStutusLayout() }
        val states = screen.viewModel.constraintStatusLayoutLiveData
        states.value = EntryShow("没有数据", R.mipmap.icon_kong)
        assertEquals("没有数据", layout.findViewById<TextView>(R.id.txt_kong).text)
        // An EntryShow with a null txt shows the content, so the error view's text is no longer in
        // the layout.
        states.value = EntryShow()
        assertNull(layout.findViewById(R.id.txt_kong))
        // Going from content back to an error, and from one error to another, must replace the
        // text each time.
        states.value = EntryShow("出错了")
        assertEquals("出错了", layout.findViewById<TextView>(R.id.txt_kong).text)
        states.value = EntryShow("又出错了")
        assertEquals("又出错了", layout.findViewById<TextView>(R.id.txt_kong).text)
    }

    @Test
    fun pullToRefreshCallsRefreshAndTheSpinnerStopsWhenTheRequestEnds() {
        // A SwipeRefreshLayout outside the layout is enough for initRefreshView to attach its
        // listener.
        val refresh = SwipeRefreshLayout(screen)
        with(screen) { refresh.initRefreshView() }
        refresh.isRefreshing = true
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field is
        // read by reflection; this depends on the library's field name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        (listener.apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // KitActivity.refresh counts the call and launches an empty block; the spinner is already
        // off when onRefresh returns.
        assertEquals(1, screen.refreshes)
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun fragmentRunsInitOnceAndShowsTheLoadingDialog() {
        val fragment = KitFragment()
        val manager = screen.supportFragmentManager
        // commitNow creates the fragment's view at once, so its init has run before the next line.
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The block checks the loading dialog from inside the request, while it is showing.
        fragment.viewModel.launch(isLoading = true, block = {
            val dialog = ShadowDialog.getLatestDialog() as LoadingDialog
            assertTrue(dialog.isShowing)
        })
        fragment.viewModel.launch(block = {})
        // After a request that ends without error, the fragment's status layout holds no error
        // view.
        assertNull(fragment.binding.root.findViewById(R.id.txt_kong))

        // Detaching and attaching rebuilds the fragment's view, yet both init counts stay at 1, so
        // each init runs only on first creation.
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        assertEquals(1, fragment.inits)
        assertEquals(1, fragment.viewModel.inits)
    }

    @Test
    fun everyScreenGetsTheSameSharedViewModel() {
        val other = Robolectric.buildActivity(KitActivity::class.java).setup().get()
        // A second activity of the same class must get the very same shared view model instance.
        assertSame(screen.mSharedViewModel, other.mSharedViewModel)
    }

    @Test
    fun imagesLoadWithTheirPlaceholderAndErrorImages() {
        val circle = ImageView(screen)
        val failing = ImageView(screen)
        screen.addContentView(circle, ViewGroup.LayoutParams(48, 48))
        screen.addContentView(failing, ViewGroup.LayoutParams(48, 48))
        GlideUtils.loadImageCircleCrop("https://example.invalid/a.png", circle)
        // The circle view has a drawable at once, before any network reply.
        assertNotNull(circle.drawable)
        // An empty URL fails, and Glide sets the error image after work on other threads; waitFor
        // idles the main looper until it appears.
        GlideUtils.loadImage("", failing, R.mipmap.icon_kong)
        waitFor { failing.drawable != null }
    }

    @Test
    fun loadingDialogShowsItsMessageAndBackRunsTheCallback() {
        val dialog = LoadingDialog(screen, "加载中")
        var backs = 0
        dialog.setDismissListener { backs++ }
        dialog.show()
        assertEquals("加载中", dialog.findViewById<TextView>(R.id.txt_message).text)
        // A back key on the showing dialog must run the dismiss listener exactly once.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, backs)
    }

    /**
     * A lifecycle owner with an EventBus subscriber method, so EventBusLifecycle has something to
     * register and unregister.
     */
    class BusOwner : LifecycleOwner {
        val events = mutableListOf<String>()
        override val lifecycle = LifecycleRegistry(this)

        @Subscribe
        fun onEvent(event: String) {
            events += event
        }
    }

    @Test
    fun busRegistersTheOwnerWhileItLives() {
        val owner = BusOwner()
        owner.lifecycle.addObserver(EventBusLifecycle())
        // Reaching CREATED registers the owner, and the post is delivered on this thread before
        // post returns.
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        EventBus.getDefault().post("你好")
        assertEquals(listOf("你好"), owner.events)
        // Reaching DESTROYED must unregister it.
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        assertFalse(EventBus.getDefault().isRegistered(owner))
    }

    /**
     * KitActivity uses the activity_web_view layout, so its binding casts the same way as in the
     * web shell.
     */
    private fun KitActivity.dataBinding() = binding as ActivityWebViewBinding
}
