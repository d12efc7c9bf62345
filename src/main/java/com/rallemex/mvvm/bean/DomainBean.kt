package com.rallemex.mvvm.bean

/**
 * The app's server's answer to getData: {"domain": "..."}.
 */
class DomainBean {
    var domain: String? = null
}
