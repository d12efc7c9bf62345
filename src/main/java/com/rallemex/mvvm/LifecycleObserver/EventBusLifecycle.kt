package com.rallemex.mvvm.LifecycleObserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import org.greenrobot.eventbus.EventBus

class EventBusLifecycle : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // Registers this observer itself, so the default bus holds it from the owner's creation
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Without this the bus keeps a reference to this observer after the owner is destroyed.
        EventBus.getDefault().unregister(this)
    }

}
