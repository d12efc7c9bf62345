package com.rallemex.mvvm.network.retrofit

import retrofit2.converter.gson.GsonConverterFactory

object Retrofit {
    /**
     * The app's server, this machine unless set otherwise. Setting it builds the service anew.
     */
    var baseUrl = "http://localhost:8080/"
        set(value) {
            field = value
            service = null
        }

    private var service: ApiService? = null

    val apiService: ApiService
        get() = service ?: retrofit2.Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
            .also { service = it }
}
