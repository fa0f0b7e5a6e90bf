/*
 * Completes a forgotten-password reset. execute derives a key by decrypting one stored root value
 * with another, then encrypts the new password, its confirmation and the PIN with the trimmed key.
 * It posts them, with the user name, to the forgotpassword endpoint, and the user name also
 * travels as the msisdn header. Encryption failures are logged and the request is still sent.
 */
package com.es.b2bbakcell.webservices.changepasswordwebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.helperservices.EncryptDecryptService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class UpdateForgottenPasswordWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    /**
     * operationName and className only label the error log line.
     */
    private var operationName = "updatePassword"
    private var className = "UpdateForgottenPasswordWebService"
    fun execute(newPassword: String, confirmedNewPassword: String, pin: String, userName: String, callbacks: EaseCallbacks<String>) {
        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", userName)
        val jsonData = JsonObject()
        // Each field is added only after it is encrypted, so on failure the body holds only the
        // fields done before the throw. If decrypt throws, password, confirmPassword and temp are
        // all absent, whereas ChangePasswordWebService sends empty strings instead.
        try {
            var keyMData = ""
            keyMData = EncryptDecryptService.decrypt(BakcellRootValues.Singleton.instance.CLASS_NAME_SE, BakcellRootValues.Singleton.instance.CLASS_NAME_M)
            jsonData.addProperty("password", EncryptDecryptService.encrypt(newPassword, keyMData.trim()))
            jsonData.addProperty("confirmPassword", EncryptDecryptService.encrypt(confirmedNewPassword, keyMData.trim()))
            // The PIN is encrypted with the same key and sent under the key temp.
            jsonData.addProperty("temp", EncryptDecryptService.encrypt(pin, keyMData.trim()))
        } catch (ex: Exception) {
            BakcellLogger.logE(operationName, "error:::" + ex.message, className, "execute")
        }
        // userName is added after the try, so it is present whatever the encryption outcome.
        jsonData.addProperty("userName", userName)
        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .headers(requestHeaders)
                .endPoint("/customerservicesV2/forgotpassword")
                .method().post()
                .body(jsonData)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): UpdateForgottenPasswordWebService {
            return UpdateForgottenPasswordWebService(context, requestId)
        }
    }
}
