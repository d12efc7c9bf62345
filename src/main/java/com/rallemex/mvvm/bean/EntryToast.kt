package com.rallemex.mvvm.bean

/**
 * Toast 内容: int 1 shows a success toast, -1 an error toast, any other an info toast.
 */
class EntryToast(var int: Int, var txt: String?)
