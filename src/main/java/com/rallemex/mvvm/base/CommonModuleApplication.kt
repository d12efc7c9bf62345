/*
 * Application that owns a ViewModelStore for the whole process, so view models got through
 * getAppViewModelProvider are shared across activities and outlive them. onCreate stores the
 * instance in the companion for getContext and creates the store, and the viewModelStore getter
 * creates one if it is still null. The factory is an AndroidViewModelFactory built once from the
 * activity's application and cached in mFactory.
 */
package com.rallemex.mvvm.base

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 应用级别的 ViewModelStore 持有者
 */
class CommonModuleApplication : Application(),ViewModelStoreOwner {

    companion object{
        var _context : Application? = null
        /**
         * Throws a NullPointerException if called before onCreate has set _context.
         */
        fun getContext(): Context = _context!!
    }
    private var mAppViewModelStore: ViewModelStore? = null
    private var mFactory : ViewModelProvider.Factory? = null

    override fun onCreate() {
        super.onCreate()
        _context = this
        mAppViewModelStore = ViewModelStore()
    }

    override val viewModelStore: ViewModelStore
        get() {
            if (mAppViewModelStore == null) {
                mAppViewModelStore = ViewModelStore()
            }
            return mAppViewModelStore!!
        }

    /**
     * Casts applicationContext to this class, so it throws ClassCastException unless the manifest
     * names this class as the application.
     */
    fun getAppViewModelProvider(activity: Activity): ViewModelProvider {
        return ViewModelProvider(
            (activity.applicationContext as CommonModuleApplication),
            (activity.applicationContext as CommonModuleApplication).getAppFactory(activity)
        )
    }

    private fun getAppFactory(activity: Activity): ViewModelProvider.Factory {
        val application = checkApplication(activity)
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                application
            )
        }
        return mFactory!!
    }

    /**
     * Throws IllegalStateException when the activity has no application yet, i.e. before its
     * onCreate.
     */
    private fun checkApplication(activity: Activity): Application {
        return activity.application
            ?: throw IllegalStateException(
                "Your activity/fragment is not yet attached to "
                        + "Application. You can't request ViewModel before onCreate call."
            )
    }
}
