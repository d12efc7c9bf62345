package com.rallemex.mvvm.base

/**
 * Returns [fallback] when this string is null or empty.
 */
fun String?.ifNullOrEmpty(fallback: String): String = if (isNullOrEmpty()) fallback else this
