/*
 * Groups usage history summary headers and child rows with a selection flag. Init stores newUsers
 * as childList and keeps both list references.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

import java.util.ArrayList

class UsageHistorySummaryListModel(header:ArrayList<UsageHistorySummaryListHeaderModel>, isSelected:Boolean, newUsers:ArrayList<UsageHistorySummaryListChildModel>) {
    var header:ArrayList<UsageHistorySummaryListHeaderModel>? = null
    var childList:ArrayList<UsageHistorySummaryListChildModel>? = null
    /**
     * Starts as the constructor's non-null flag, so it can become null only through a later
     * assignment.
     */
    var isSelected:Boolean? = null

    init{
        this.header = header
        this.childList = newUsers
        this.isSelected = isSelected
    }
}
