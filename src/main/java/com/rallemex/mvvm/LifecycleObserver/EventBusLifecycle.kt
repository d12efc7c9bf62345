package com.rallemex.mvvm.LifecycleObserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import org.greenrobot.eventbus.EventBus

class EventBusLifecycle : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // Registers the owner's @Subscribe methods from the owner's creation until onDestroy
        // unregisters them.
        EventBus.getDefault().register(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Without this the bus keeps a reference to the owner after it is destroyed.
        EventBus.getDefault().unregister(owner)
    }

}
