/*
 * Reads and writes one boolean login flag in an SPUtils store, which defaults to false. Call init
 * first, because the lateinit store throws if it is used before then.
 */
package com.rallemex.mvvm.util

import android.content.Context

class UserHelper {
    private lateinit var ls: SPUtils
    private val mIsLogin = "isLogin"

    fun init(context: Context) {
        ls = SPUtils("login_statuss", context)
    }

    fun isLogin(): Boolean {
        return ls.getBoolean(mIsLogin, false);
    }
    fun setLogin(value: Boolean) {
        ls.put(mIsLogin, value);
    }
}
