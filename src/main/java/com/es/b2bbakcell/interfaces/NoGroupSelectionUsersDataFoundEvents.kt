/*
 * Declares one callback that reports, as a Boolean, whether a users search found any results.
 */
package com.es.b2bbakcell.interfaces

interface NoGroupSelectionUsersDataFoundEvents {
    fun onSearchUsers(isFound: Boolean)
}
