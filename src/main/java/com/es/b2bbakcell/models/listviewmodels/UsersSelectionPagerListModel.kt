/*
 * Holds one user's name, number, group name and selection flag as a list item, copying the
 * non-null constructor arguments into nullable mutable fields.
 */
package com.es.b2bbakcell.models.listviewmodels

class UsersSelectionPagerListModel(
    userName: String,
    userNumber: String,
    userGroupName: String,
    isSelected: Boolean,
) {
    var userNumber: String? = null
    var userName: String? = null
    var userGroupName: String? = null
    var isSelected: Boolean? = null

    /**
     * Every field starts non-null here but can later be set to null.
     */
    init {
        this.userName = userName
        this.userNumber = userNumber
        this.userGroupName = userGroupName
        this.isSelected=isSelected
    }
}
