/*
 * Wraps one private SharedPreferences file with a boolean getter and setter. put writes with
 * apply, so it returns before the value reaches disk.
 */
package com.rallemex.mvvm.util

import android.content.Context

/**
 * SharedPreferences file [name].
 */
class SPUtils(name: String, context: Context) {
    private val sp = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }
}
