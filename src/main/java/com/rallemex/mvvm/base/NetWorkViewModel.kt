/*
 * Runs suspend network work in viewModelScope and turns the outcome into UI state posted to
 * LiveData fields inherited from BaseViewModel. launch shows and hides a loading dialog, resets
 * the status layout and stops refreshing. Uncaught failures are converted by errorDo into a code
 * and message, then shown as a toast or empty page unless the caller supplies onError. checkData
 * does the same display for a response whose code is not 200.
 */
package com.rallemex.mvvm.base

import androidx.lifecycle.viewModelScope
import com.rallemex.mvvm.R
import com.rallemex.mvvm.bean.CommonData
import com.rallemex.mvvm.bean.EntryShow
import com.rallemex.mvvm.bean.EntryToast
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

abstract class NetWorkViewModel : BaseViewModel() {

    /**
     * 发起网络
     *
     * @param isLoading 是否展示全局loading
     * @param isToast 弹框提示
     * @param isShowKongView 错误页面显示
     * @param block 网络请求
     * @param onError 异常回调
     * @param onComplete 结束
     */
    fun launch(
        isLoading: Boolean = false,
        isToast: Boolean = false,
        isShowKongView: Boolean = false,
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: () -> Unit = {}
    ) {
        // Receives exceptions that escape block; a non-null onError replaces both default
        // displays, so isToast and isShowKongView then have no effect.
        val handler = CoroutineExceptionHandler { _, e ->
            val data = e.errorDo()
            if (onError == null) {
                if (isShowKongView) constraintStatusLayoutLiveData.value = EntryShow(data.msg.ifNullOrEmpty("未知错误，请再试一次"), R.mipmap.icon_kong)
                if (isToast) toastTxtLiveData.value = EntryToast(-1, data.msg.ifNullOrEmpty("未知错误，请再试一次"))
            } else {
                onError(e)
            }
        }
        // The finally block runs before the handler sees a failure, so the dialog is dismissed
        // whether block returns or throws.
        viewModelScope.launch(handler) {
            try {
                constraintStatusLayoutLiveData.value = EntryShow()
                if (isLoading) commonDialogLiveData.value = true
                block()
            } finally {
                if (isLoading) commonDialogLiveData.value = false
                // Cleared on every completion, even when isLoading is false.
                refreshLayoutLiveData.value = false
                onComplete()
            }
        }
    }


    /**
     * 检查数据源是否合法
     *
     * @param data
     * @param isToast 合法错误提示
     * @param isShowKongView 合法错误页面显示
     * @return  返回合法状态
     */
    protected fun checkData(data: CommonData, isToast: Boolean = true, isShowKongView: Boolean = false): Boolean = when (data.code) {
        // Only code 200 is valid; any other code shows data.msg through the chosen displays and
        // returns false.
        200 -> {
            true
        }
        else -> {
            if (isToast) toastTxtLiveData.value = EntryToast(-1, data.msg.ifNullOrEmpty("未知错误，请再试一次"))
            if (isShowKongView) {
                constraintStatusLayoutLiveData.value = EntryShow(
                    data.msg.ifNullOrEmpty("未知错误，请再试一次"),
                    R.mipmap.icon_kong
                )
            }
            false
        }
    }

    /**
     * 异常转换
     */
    private fun Throwable.errorDo(): CommonData {
        // Order matters: ConnectException extends SocketException, so listing it first keeps its
        // code 18 instead of 19.
        val (code, msg) = when (this) {
            is SocketTimeoutException -> Pair(17, "网络请求超时")
            is ConnectException -> Pair(18, "连接异常")
            is SocketException -> Pair(19, "网络请求超时")
            is HttpException -> Pair(20, "网络不可用，请确认网络是否开启")
            is JsonParseException -> Pair(21, "Json格式转换异常")
            else -> {
                Pair(16, this.message.ifNullOrEmpty("未知错误，请再试一次"))
            }
        }
        return CommonData(code, msg)
    }

    override fun onCleared() {
        super.onCleared()
    }

}
