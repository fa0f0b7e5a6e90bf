package com.es.b2bbakcell.easeutils

import android.content.Context

/**
 * Holds the context and requestId each service passes to EaseRequest; runInBackground defaults to
 * false.
 */
open class BaseService(
        @get:JvmName("context") var context: Context,
        @get:JvmName("requestId") var requestId: Int,
        var runInBackground: Boolean = false
) {
    // Services read these both as properties and through the getters.
    fun getContext(): Context = context
    fun getRequestId(): Int = requestId

    open var logTag = ""
    open var servicePath = ""
}
