package com.rallemex.mvvm.bean

/**
 * 接口返回的状态码和提示
 */
class CommonData(var code: Int, var msg: String?)
