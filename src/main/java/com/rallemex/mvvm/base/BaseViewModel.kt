/*
 * Holds the LiveData that BaseActivity and BaseFragment observe: the dialog and spinner flags,
 * which start false, and the status layout and toast entries. Subclasses implement init, which the
 * hosts call.
 */
package com.rallemex.mvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.rallemex.mvvm.bean.EntryShow
import com.rallemex.mvvm.bean.EntryToast

abstract class BaseViewModel : ViewModel() {
    val commonDialogLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val refreshLayoutLiveData = MutableLiveData(false)
    val constraintStatusLayoutLiveData = MutableLiveData<EntryShow>()
    val toastTxtLiveData = MutableLiveData<EntryToast>()

    abstract fun init()
}
