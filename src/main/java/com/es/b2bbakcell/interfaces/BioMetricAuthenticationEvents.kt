/*
 * Reports a biometric check's outcome through one of three callbacks. Only the error callback
 * carries a numeric code and a message.
 */
package com.es.b2bbakcell.interfaces

interface BioMetricAuthenticationEvents {
    fun onBiometricAuthenticationError(errorCode: Int, errorMessage: String)

    fun onBiometricAuthenticationSuccess()

    fun onBiometricAuthenticationFailed()
}
