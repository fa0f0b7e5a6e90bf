/*
 * Sends a password change for one user. execute derives a key by decrypting one stored root value
 * with another, then encrypts the old, new and confirmed passwords with the trimmed key. It posts
 * them, with the user number, to the changepassword endpoint, while the subscriber type and number
 * travel as headers. An encryption failure is caught and logged, and the request is still sent.
 * The callback type is EaseCallbacks of a nullable String, unlike the other services here.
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

class ChangePasswordWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    /**
     * operationName and className only label the error log line written when encryption fails.
     */
    private var operationName = "changePassword"
    private var className = "ChangePasswordWebService"
    fun execute(msisdn: String, oldPassword: String, newPassword: String, confirmedPassword: String, customerType: String, callbacks: EaseCallbacks<String?>) {
        // Values stay empty if encryption fails, so no plain password is sent
        var encryptedOldPassword = ""
        var encryptedNewPassword = ""
        var encryptedConfirmedPassword = ""
        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("subscriberType", customerType)
        requestHeaders.put("msisdn", msisdn)
        // The decrypted key is trimmed before each use, so leading or trailing whitespace never
        // becomes part of the key.
        var keyMData = ""
        try {
            // If decrypt throws, none of the three encrypt calls run and all three fields stay
            // empty. If a later encrypt throws, the passwords encrypted before it keep their
            // values.
            keyMData = EncryptDecryptService.decrypt(BakcellRootValues.Singleton.instance.CLASS_NAME_SE, BakcellRootValues.Singleton.instance.CLASS_NAME_M)
            encryptedOldPassword = EncryptDecryptService.encrypt(oldPassword, keyMData.trim())
            encryptedNewPassword = EncryptDecryptService.encrypt(newPassword, keyMData.trim())
            encryptedConfirmedPassword = EncryptDecryptService.encrypt(confirmedPassword, keyMData.trim())
        } catch (ex: Exception) {
            BakcellLogger.logE(operationName, "error:::" + ex.message, className, "execute")
        }
        val jsonData = JsonObject()
        // userName carries the same msisdn that the header does.
        jsonData.addProperty("userName", msisdn)
        jsonData.addProperty("oldPassword", encryptedOldPassword)
        jsonData.addProperty("newPassword", encryptedNewPassword)
        jsonData.addProperty("confirmNewPassword", encryptedConfirmedPassword)
        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(requestHeaders)
                .requestId(requestId)
                .endPoint("/customerservicesV2/changepassword")
                .method().post()
                .body(jsonData)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): ChangePasswordWebService {
            return ChangePasswordWebService(context, requestId)
        }
    }
}
