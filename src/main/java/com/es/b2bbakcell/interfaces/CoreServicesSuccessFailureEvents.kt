/*
 * Declares one argument-free callback that signals a call has finished, without saying whether it
 * succeeded or failed.
 */
package com.es.b2bbakcell.interfaces

interface CoreServicesSuccessFailureEvents {
    fun onSuccessOrFailureResult()
}
