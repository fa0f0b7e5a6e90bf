/*
 * Row data for a user in a change-limit list, holding name, number, group name and a selection
 * flag, all taken from the constructor.
 */
package com.es.b2bbakcell.models.listviewmodels

class ChangeLimitForUsersListModel(userName: String, userNumber: String, userGroupName: String, isSelected: Boolean) {
    var userName: String? = null
    var userNumber: String? = null
    var userGroupName: String? = null
    /**
     * Starts from the constructor value, but because it is a var it can be changed after
     * construction.
     */
    var isSelected: Boolean? = null

    init {
        this.userName = userName
        this.userNumber = userNumber
        this.userGroupName = userGroupName
        this.isSelected = isSelected
    }
}
