/*
 * Holds one child row of an action history list. Init copies the four constructor strings into
 * nullable vars, so they start non-null but can later be set to null.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

class ActionHistoryChildsListModel(titleLabel:String, countLabel:String, pendingStatus:String, orderId: String) {
    var titleLabel:String? = null
    var countLabel:String? = null
    var pendingStatus:String? = null
    var orderId:String? = null
    init {
        this.titleLabel = titleLabel
        this.countLabel = countLabel
        this.orderId = orderId
        this.pendingStatus = pendingStatus
    }
}
