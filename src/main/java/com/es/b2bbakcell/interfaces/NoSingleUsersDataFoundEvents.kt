/*
 * Declares one callback that passes a Boolean telling whether a users search returned data.
 */
package com.es.b2bbakcell.interfaces

interface NoSingleUsersDataFoundEvents {
    fun onSearchUsers(isFound: Boolean)
}
