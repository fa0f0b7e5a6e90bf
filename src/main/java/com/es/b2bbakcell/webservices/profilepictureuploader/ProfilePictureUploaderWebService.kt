/*
 * Uploads a profile image by POSTing it as a Base64 string, with its file extension and an action
 * code, to the /generalservices/uploadimage endpoint. The msisdn, subscriberType and tariffType
 * headers come from the login data held by the UserDataManager singleton. The request is built and
 * sent only when that login data exists; otherwise a short toast appears and the caller's
 * callbacks are never invoked. The raw response text goes to the supplied EaseCallbacks, tagged
 * with the request id given at construction.
 */
package com.es.b2bbakcell.webservices.profilepictureuploader

import android.content.Context
import android.widget.Toast

import com.es.b2bbakcell.R
import com.es.b2bbakcell.easeutils.BaseService
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class ProfilePictureUploaderWebService : BaseService {
    constructor(context: Context, requestId: Int) : super(context, requestId) {}

    fun execute(
        imageBase64: String,
        imgExt: String,
        actionType: Int,
        callbacks: EaseCallbacks<String>
    ) {
        // Without login data no request is made, so a caller waiting on its callbacks gets no
        // success or failure call in this case.
        if (UserDataManager.Singleton.instance.loginData != null) {
            // Each header value falls back to an empty string when the field is null or
            // TextCheckerTool.hasValue rejects it, so all three headers are always sent with a
            // non-null value.
            val msisdn = if (UserDataManager.Singleton.instance.loginData!!.msisdn != null && TextCheckerTool
                    .hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)
            ) UserDataManager.Singleton.instance.loginData!!.msisdn!! else ""
            val subscriber_type =
                if (UserDataManager.Singleton.instance.loginData!!.subscriber_type != null && TextCheckerTool
                        .hasValue(UserDataManager.Singleton.instance.loginData!!.subscriber_type)
                ) UserDataManager.Singleton.instance.loginData!!.subscriber_type!! else ""
            // The tariffType header is filled from the brand_name field of the login data.
            val tariffType =
                if (UserDataManager.Singleton.instance.loginData!!.brand_name != null && TextCheckerTool
                        .hasValue(UserDataManager.Singleton.instance.loginData!!.brand_name)
                ) UserDataManager.Singleton.instance.loginData!!.brand_name!! else ""
            val getNotificationListAPIHeaders = RequestHeaders.newInstance()
            getNotificationListAPIHeaders.put("msisdn", msisdn)
            getNotificationListAPIHeaders.put("subscriberType", subscriber_type)
            getNotificationListAPIHeaders.put("tariffType", tariffType)
            val json_body = JsonObject()
            json_body.addProperty("image", imageBase64)
            // actionType is sent as a JSON string, so 2 becomes "2" rather than a number.
            json_body.addProperty("actionType", "" + actionType)
            json_body.addProperty("ext", imgExt)
            // The response is handled as a raw String, and the request runs with the service's own
            // context and requestId.
            EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(getNotificationListAPIHeaders)
                .requestId(requestId)
                .endPoint("/generalservices/uploadimage")
                .method()
                .post()
                .body(json_body)
                .build()
                .execute(context)
        } else {
            Toast.makeText(
                context,
                context.resources.getString(R.string.error_message_no_customer_data), Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        /**
         * Factory that is equivalent to calling the constructor directly.
         */
        fun newInstance(context: Context, requestId: Int): ProfilePictureUploaderWebService {
            return ProfilePictureUploaderWebService(context, requestId)
        }
    }
}
