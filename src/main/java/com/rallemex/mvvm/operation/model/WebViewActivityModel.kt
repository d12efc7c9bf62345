/*
 * Fetches data once through the Retrofit API service. It publishes the returned domain string to
 * observers of data, or posts an error entry to the status layout instead.
 */
package com.rallemex.mvvm.operation.model

import androidx.lifecycle.MutableLiveData

import com.rallemex.mvvm.base.NetWorkViewModel
import com.rallemex.mvvm.bean.EntryShow
import com.rallemex.mvvm.network.retrofit.Retrofit

class WebViewActivityModel : NetWorkViewModel() {

    val data = MutableLiveData<String>()

    override fun init() {
        launch(true, false, true, {
            val bean = Retrofit.apiService.getData()
            // Null and empty domains both count as bad data, so neither one ever reaches data.
            if (bean.domain == null ||bean.domain!!.isEmpty()) {
                constraintStatusLayoutLiveData.value = EntryShow("数据错误")
            } else {
                data.value = bean.domain
            }

        })
    }

}
