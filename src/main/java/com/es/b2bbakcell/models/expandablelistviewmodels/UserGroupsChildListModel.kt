/*
 * Holds one user's name and number as a child row under a group.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

class UserGroupsChildListModel(
        userName: String, userNumber: String) {
    var userName: String? = userName
    var userNumber: String? = userNumber
}
