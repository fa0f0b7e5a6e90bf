/*
 * Holds one header row of an action history list. Init copies the date-time, action, pending
 * status and order key into nullable vars that start non-null.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

class ActionHistoryListHeaderModel(dateTime:String, action:String, pendingStatus:String, orderKey: String) {
    var dateTime:String? = null
    var action:String? = null
    var pendingStatus:String? = null
    var orderKey:String? = null
    init {
        this.dateTime = dateTime
        this.action = action
        this.orderKey = orderKey
        this.pendingStatus = pendingStatus

    }
}
