/*
 * Pairs a group name with its selectable child user rows.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

class UserSelectionGroupsListModel(groupName: String, newUsers: ArrayList<UserSelectionGroupChildListModel>) {
    var userList = ArrayList<UserSelectionGroupChildListModel>()
    var groupName: String? = groupName

    /**
     * Replaces the initial empty list with the passed list itself rather than a copy, so the
     * caller and this model share one list object.
     */
    init {
        userList = newUsers
    }
}
