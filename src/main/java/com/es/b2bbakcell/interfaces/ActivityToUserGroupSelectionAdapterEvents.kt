/*
 * Declares two no-argument callbacks: one selects all users and one deselects all users.
 */
package com.es.b2bbakcell.interfaces

interface ActivityToUserGroupSelectionAdapterEvents {
    fun onSelectAllUsers()
    fun onDeselectAllUsers()
}
