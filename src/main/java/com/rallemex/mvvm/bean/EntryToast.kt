package com.rallemex.mvvm.bean

/**
 * Toast 内容: int 1 and -1 show a success toast, any other an info toast.
 */
class EntryToast(var int: Int, var txt: String?)
