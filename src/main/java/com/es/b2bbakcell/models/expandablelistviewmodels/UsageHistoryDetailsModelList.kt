/*
 * Pairs usage history detail headers with child rows. The constructor's newUsers list is stored as
 * childList, and both list references are kept rather than copied.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

import java.util.ArrayList

class UsageHistoryDetailsModelList(header:ArrayList<UsageHistoryDetailsListHeaderModel>, newUsers:ArrayList<UsageHistoryDetailsListChildModel>) {
    var header:ArrayList<UsageHistoryDetailsListHeaderModel>? = null
    var childList:ArrayList<UsageHistoryDetailsListChildModel>? = null
    init {
        this.header = header
        this.childList = newUsers
    }
}
