/*
 * Declares one callback that receives an integer request code when location is turned on.
 */
package com.es.b2bbakcell.interfaces

interface LocationOnListener {
    fun onLocationOnListener(requestCode:Int)
}
