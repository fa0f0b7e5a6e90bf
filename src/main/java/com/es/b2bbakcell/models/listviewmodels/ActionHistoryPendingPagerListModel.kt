/*
 * Row data for a pending action history list, with the constructor copying date and time, action
 * and users into mutable nullable properties.
 */
package com.es.b2bbakcell.models.listviewmodels

class ActionHistoryPendingPagerListModel(dateAndTime: String, action: String, users: String) {
    var dateAndTime: String? = null
    var action: String? = null
    var users: String? = null

    init {
        this.dateAndTime = dateAndTime
        this.action = action
        this.users = users
    }
}
