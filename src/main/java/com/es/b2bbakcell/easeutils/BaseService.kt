package com.es.b2bbakcell.easeutils

import android.content.Context

/**
 * Holds the context and requestId each service passes to EaseRequest; runInBackground defaults to
 * false.
 */
open class BaseService(
        var context: Context,
        var requestId: Int,
        var runInBackground: Boolean = false
) {

}
