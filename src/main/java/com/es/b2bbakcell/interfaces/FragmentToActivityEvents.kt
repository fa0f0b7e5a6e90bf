/*
 * Lets a fragment drive its host: update the notification count, show or hide the header, set or
 * clear footer images, go back, or load a fragment by menu key with a Bundle that may be null.
 */
package com.es.b2bbakcell.interfaces

import android.os.Bundle

import androidx.fragment.app.Fragment

interface FragmentToActivityEvents {

    fun onNotificationsCountChanged(count:Int)
    fun unselectAllFooterDrawables()

    fun goOnBack()
    fun hideHeader()
    fun showHeader()
    fun setFooterImage(fragmentWhich:Fragment)
    fun loadFragmentFromOutSideActivity(menuKey:String, bundle:Bundle?)

}
