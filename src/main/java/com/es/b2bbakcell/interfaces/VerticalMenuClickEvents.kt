/*
 * Declares one callback that receives the string key of a clicked vertical menu item.
 */
package com.es.b2bbakcell.interfaces

interface VerticalMenuClickEvents {
    fun onVerticalMenuClicked(verticalMenuKey:String)
}
