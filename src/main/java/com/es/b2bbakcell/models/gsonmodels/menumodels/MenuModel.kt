/*
 * Root of the menu response; Gson fills both the horizontal and vertical lists, and either may be
 * null.
 */
package com.es.b2bbakcell.models.gsonmodels.menumodels

import com.google.gson.annotations.SerializedName

class MenuModel() {
    @SerializedName("menuHorizontal")
    var menuHorizontal:ArrayList<MenuHorizontal>?=null

    @SerializedName("menuVertical")
    var menuVertical:ArrayList<MenuVertical>?=null
}
