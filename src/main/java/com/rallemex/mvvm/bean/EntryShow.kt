package com.rallemex.mvvm.bean

/**
 * ConstraintStatusLayout 的状态: a null txt shows the content, any other the error view.
 */
class EntryShow(var txt: String? = null, var url: Any? = null)
