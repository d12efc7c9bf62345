/*
 * Supplies the main screen with a network view model whose init does nothing.
 */
package com.rallemex.mvvm.operation.model

import com.rallemex.mvvm.base.NetWorkViewModel

class MainViewModel : NetWorkViewModel() {
    override fun init() {
    }
}
