/*
 * Holds one header row of a usage history summary, copying service, usage and charged into
 * nullable vars.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

class UsageHistorySummaryListHeaderModel(service:String, usage:String, charged:String) {
    var charged:String? = null
    var service:String? = null
    var usage:String? = null

    init {
        this.service = service
        this.usage = usage
        this.charged = charged
    }
}
