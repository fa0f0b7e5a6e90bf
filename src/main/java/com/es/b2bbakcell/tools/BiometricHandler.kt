/*
 * Receives FingerprintManager callbacks for a scan and forwards success, failure and error to the
 * login callback held by the BakcellRootValues singleton; help messages are only logged.
 * starAuthentication stores a fresh CancellationSignal, which stopAuthentication later cancels.
 * API 23 is required because FingerprintManager needs it.
 */
package com.es.b2bbakcell.tools

import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.annotation.RequiresApi
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.utilities.BakcellLogger

@RequiresApi(Build.VERSION_CODES.M)
class BiometricHandler : FingerprintManager.AuthenticationCallback() {


    /**
     * Set only by starAuthentication. Each call replaces it, so stopAuthentication cancels just
     * the latest session.
     */
    private var cancellationSignal: CancellationSignal?= null

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        super.onAuthenticationSucceeded(result)

        BakcellLogger.logE("cancellationSignal", "onAuthenticationSucceeded:::", "BiometricHandler", "onAuthenticationSucceeded")
        BakcellRootValues.Singleton.instance.getFingerPrintScannerToLoginCallBack().onBiometricAuthenticationSuccess()
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
        super.onAuthenticationHelp(helpCode, helpString)
        BakcellLogger.logE("cancellationSignal", "onAuthenticationHelp:::" + helpString, "BiometricHandler", "onAuthenticationHelp")
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        BakcellLogger.logE("cancellationSignal", "onAuthenticationFailed:::", "BiometricHandler", "onAuthenticationFailed")
        // A failed match does not end the scan, so further callbacks may still arrive after this
        // one.
        BakcellRootValues.Singleton.instance.getFingerPrintScannerToLoginCallBack().onBiometricAuthenticationFailed()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        super.onAuthenticationError(errorCode, errString)
        BakcellLogger.logE("cancellationSignal", "onAuthenticationError:::" + errString, "BiometricHandler", "onAuthenticationError")
        // A null errString reaches the callback as the text "null", because Kotlin's toString on a
        // null receiver returns that.
        BakcellRootValues.Singleton.instance.getFingerPrintScannerToLoginCallBack().onBiometricAuthenticationError(errorCode, errString.toString())
    }

    fun starAuthentication(manager: FingerprintManager) {
        cancellationSignal = CancellationSignal()
        // No CryptoObject, flags 0 and a null Handler are passed; this object receives the
        // results.
        manager.authenticate(null, cancellationSignal!!, 0, this, null)
    }

    fun stopAuthentication()
    {
        if (cancellationSignal != null) {
            cancellationSignal!!.cancel()
            // The listener is attached after cancel. A signal that is already cancelled runs it at
            // once, so the success log still appears.
            cancellationSignal!!.setOnCancelListener { logCancelSuccess() }
        }
        BakcellLogger.logE("cancellationSignal", "stopAuthentication:::called", "BiometricHandler", "stopAuthentication")
    }

    companion object
    {
        fun logCancelSuccess()
        {
            BakcellLogger.logE("cancellationSignal", "cancellation signal cancelled success", "BiometricHandler", "stopAuthentication")
        }
    }



}
