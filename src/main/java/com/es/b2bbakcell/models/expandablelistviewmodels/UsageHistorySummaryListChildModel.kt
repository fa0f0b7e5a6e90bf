/*
 * Holds one child row of a usage history summary. Init copies the service, usage and charged
 * strings into nullable vars, which start non-null but can later be set to null.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

class UsageHistorySummaryListChildModel(childService:String,
                                        childUsage:String,
                                        childCharged:String) {
    var childService:String? = null
    var childUsage:String? = null
    var childCharged:String? = null

    init {
        this.childService = childService
        this.childUsage = childUsage
        this.childCharged = childCharged
    }
}
