/*
 * Reports user selection changes: a selected count, a selected count with a nullable total, and a
 * search refresh.
 */
package com.es.b2bbakcell.interfaces

interface UserSelectionAdapterToActivityEvents {
    fun onUsersSelectOrUnSelectCountUpdate(usersCount: Int)
    fun onUsersSelectionCountUpdate(usersCount: Int, totalUsersCount: Int?)

    fun onSearchReferesh()
}
