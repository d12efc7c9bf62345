/*
 * Runs WebViewActivity against a MockWebServer. serve queues one getData reply and points Retrofit
 * at the server, and setting baseUrl drops the cached ApiService so the next request uses the new
 * address. The tests cover a good domain, an empty one, a refused connection followed by a retry
 * from the error view, and the asset page of WebView1Activity. Replies arrive off the main thread,
 * so each test waits with waitFor before it checks.
 */
package com.rallemex.mvvm

import android.widget.ImageView
import android.widget.TextView

import com.rallemex.mvvm.network.retrofit.Retrofit
import com.rallemex.mvvm.operation.ui.WebView1Activity
import com.rallemex.mvvm.operation.ui.WebViewActivity
import com.rallemex.mvvm.view.LoadingDialog

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The web shell, its server stood in by MockWebServer, and the agreement page.
 */
@RunWith(RobolectricTestRunner::class)
class WebShellTest {
    /**
     * A new server for each test, shut down after it; Retrofit.baseUrl is global and keeps its
     * value until a test sets it again.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** Points the app at the stand-in server, which answers getData with [domain]. */
    private fun serve(domain: String) {
        server.enqueue(MockResponse().setBody("{\"domain\": \"$domain\"}"))
        // server.url starts the server on a free port, so its address is only known here.
        Retrofit.baseUrl = server.url("/").toString()
    }

    private fun start() = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()

    private fun WebViewActivity.url() = shadowOf(dataBinding.webView).lastLoadedUrl

    private fun WebViewActivity.errorText() =
        dataBinding.statusLayout.findViewById<TextView>(R.id.txt_kong)?.text?.toString()

    @Test
    fun loadsTheDomainThatTheServerGives() {
        serve("https://example.com/")
        val shell = start()
        // Waits until the WebView has been given a URL, which happens only after the reply is
        // handled.
        waitFor { shell.url() != null }
        assertEquals("https://example.com/", shell.url())
        assertEquals("/getData", server.takeRequest().path)
        // The loading dialog showed its default text and has closed by the time the page loads.
        val loading = ShadowDialog.getLatestDialog() as LoadingDialog
        assertEquals("加载中", loading.findViewById<TextView>(R.id.txt_message).text)
        assertFalse(loading.isShowing)
        assertNull(shell.errorText())
    }

    @Test
    fun emptyDomainShowsDataError() {
        // An empty domain gives the data-error text instead of a load, and the WebView gets no
        // URL.
        serve("")
        val shell = start()
        waitFor { shell.errorText() != null }
        assertEquals("数据错误", shell.errorText())
        assertNull(shell.url())
    }

    @Test
    fun refusedConnectionShowsTheErrorViewAndATapAsksAgain() {
        // A server started and then shut down leaves an address that refuses connections, which
        // gives the ConnectException message.
        val closed = MockWebServer().apply { start(); shutdown() }
        Retrofit.baseUrl = closed.url("/").toString()
        val shell = start()
        waitFor { shell.errorText() != null }
        assertEquals("连接异常", shell.errorText())
        assertEquals(R.mipmap.icon_kong, shell.viewModel.constraintStatusLayoutLiveData.value!!.url)
        val image = shell.dataBinding.statusLayout.findViewById<ImageView>(R.id.img_kong)
        // Glide loads the error image off the main thread, so the test waits for it.
        waitFor { image.drawable != null }

        // Serving again resets Retrofit, so the retry from the tapped error view reaches the new
        // server.
        serve("https://example.org/")
        shell.dataBinding.statusLayout.view.performClick()
        // The tap hides the error view at once, before the new reply arrives.
        assertNull(shell.errorText())
        waitFor { shell.url() != null }
        assertEquals("https://example.org/", shell.url())
    }

    @Test
    fun agreementPageShowsTheShippedAgreement() {
        val page = Robolectric.buildActivity(WebView1Activity::class.java).setup().get()
        val url = shadowOf(page.dataBinding.webView).lastLoadedUrl
        assertEquals("file:///android_asset/user_agreement.html", url)
        // Opens the asset named by the URL's last path segment, so the loaded page and the shipped
        // file are the same one.
        val html = page.assets.open(url.substringAfterLast('/')).reader().readText()
        assertTrue(html.contains("用户协议"))
    }
}
