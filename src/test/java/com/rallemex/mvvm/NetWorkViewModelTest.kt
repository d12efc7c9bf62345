/*
 * Checks KitViewModel, a plain NetWorkViewModel, without any screen: the LiveData sequence of
 * launch for dialog, spinner and error view, the message each failure type maps to, the onError
 * path that skips both outputs, and the code rule of checkData. Each test reads LiveData values
 * right after a call, so it relies on launch finishing its block and its error handling before it
 * returns.
 */
package com.rallemex.mvvm

import com.google.gson.JsonParseException
import com.rallemex.mvvm.bean.CommonData

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException

import okhttp3.ResponseBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import retrofit2.HttpException
import retrofit2.Response

/**
 * NetWorkViewModel's launch, its mapping of exceptions, and checkData.
 */
@RunWith(RobolectricTestRunner::class)
class NetWorkViewModelTest {
    /**
     * JUnit makes a new instance for each test, so every LiveData starts unset.
     */
    private val model = KitViewModel()

    @Test
    fun launchShowsTheDialogAndResetsTheErrorViewWhileTheRequestRuns() {
        // Inside the block, the dialog flag is already true and the error view is already reset to
        // an EntryShow with a null txt.
        model.launch(isLoading = true, block = {
            assertEquals(true, model.commonDialogLiveData.value)
            assertNull(model.constraintStatusLayoutLiveData.value!!.txt)
        })
        // After the block, both the dialog flag and the refresh spinner flag end false.
        assertEquals(false, model.commonDialogLiveData.value)
        assertEquals(false, model.refreshLayoutLiveData.value)
    }

    @Test
    fun failuresAreMappedToMessagesOnTheToastAndTheErrorView() {
        val http = HttpException(Response.error<Any>(500, ResponseBody.create(null, "")))
        // ConnectException extends SocketException yet gets its own message, while a plain
        // SocketException gets the timeout one; an exception's own message is used when present,
        // and a fixed text when it is null.
        for ((error, msg) in listOf(
            SocketTimeoutException() to "网络请求超时",
            ConnectException() to "连接异常",
            SocketException() to "网络请求超时",
            http to "网络不可用，请确认网络是否开启",
            JsonParseException("") to "Json格式转换异常",
            IllegalStateException("坏了") to "坏了",
            IllegalStateException() to "未知错误，请再试一次"
        )) {
            // With isToast and isShowKongView, each failure gives an error toast (int -1) and an
            // error view with the same text and the icon_kong image.
            model.launch(isToast = true, isShowKongView = true, block = { throw error })
            assertEquals(-1, model.toastTxtLiveData.value!!.int)
            assertEquals(msg, model.toastTxtLiveData.value!!.txt)
            assertEquals(msg, model.constraintStatusLayoutLiveData.value!!.txt)
            assertEquals(R.mipmap.icon_kong, model.constraintStatusLayoutLiveData.value!!.url)
        }
    }

    @Test
    fun onErrorTakesTheFailureInsteadOfTheToastAndTheErrorView() {
        val error = ConnectException()
        var caught: Throwable? = null
        // Given onError, the failure goes to it unchanged, no toast is posted, and the error view
        // stays in its reset state.
        model.launch(isToast = true, isShowKongView = true, block = { throw error }, onError = { caught = it })
        assertSame(error, caught)
        assertNull(model.toastTxtLiveData.value)
        assertNull(model.constraintStatusLayoutLiveData.value!!.txt)
    }

    @Test
    fun checkDataAcceptsCode200Only() {
        // Code 200 passes and touches neither the toast nor the error view.
        assertTrue(model.check(CommonData(200, "ok"), true))
        assertNull(model.toastTxtLiveData.value)
        assertNull(model.constraintStatusLayoutLiveData.value)

        // Any other code fails with the server's msg as the toast; with isShowKongView false the
        // error view is left alone.
        assertFalse(model.check(CommonData(500, "服务器忙"), false))
        assertEquals("服务器忙", model.toastTxtLiveData.value!!.txt)
        assertNull(model.constraintStatusLayoutLiveData.value)

        // A null msg falls back to the fixed unknown-error text on both outputs.
        assertFalse(model.check(CommonData(500, null), true))
        assertEquals("未知错误，请再试一次", model.toastTxtLiveData.value!!.txt)
        assertEquals("未知错误，请再试一次", model.constraintStatusLayoutLiveData.value!!.txt)
    }
}
