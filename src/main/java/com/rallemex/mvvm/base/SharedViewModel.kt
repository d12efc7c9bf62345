/*
 * Empty ViewModel subclass with no state or behavior of its own.
 */
package com.rallemex.mvvm.base

import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

}
