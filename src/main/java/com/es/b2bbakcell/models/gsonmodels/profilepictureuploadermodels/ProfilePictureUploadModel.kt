/*
 * Holds imageURL as Gson reads it from JSON; it stays null when the key is absent.
 */
package com.es.b2bbakcell.models.gsonmodels.profilepictureuploadermodels

import com.google.gson.annotations.SerializedName

class ProfilePictureUploadModel {

    @SerializedName("imageURL")
    var imageURL: String? = null

}
