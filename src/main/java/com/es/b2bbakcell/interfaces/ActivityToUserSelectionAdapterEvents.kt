/*
 * Declares the same select-all and deselect-all callbacks as the group interface, but as a
 * separate type.
 */
package com.es.b2bbakcell.interfaces

interface ActivityToUserSelectionAdapterEvents {
    fun onSelectAllUsers()
    fun onDeselectAllUsers()
}
