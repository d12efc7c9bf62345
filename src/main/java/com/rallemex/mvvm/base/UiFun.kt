package com.rallemex.mvvm.base

/**
 * 界面基类的标记接口
 */
interface UiFun
