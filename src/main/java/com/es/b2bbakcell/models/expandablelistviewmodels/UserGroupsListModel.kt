/*
 * Pairs a group name with its list of child user rows, giving one group entry of an expandable
 * list.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

class UserGroupsListModel(groupName: String, newUsers: ArrayList<UserGroupsChildListModel>) {
    var groupName: String? = groupName
    var userList: ArrayList<UserGroupsChildListModel>? = newUsers
}
