package com.rallemex.mvvm.network.retrofit

import com.rallemex.mvvm.bean.DomainBean

import retrofit2.http.GET

interface ApiService {
    /**
     * The address that the web shell loads.
     */
    @GET("getData")
    suspend fun getData(): DomainBean
}
