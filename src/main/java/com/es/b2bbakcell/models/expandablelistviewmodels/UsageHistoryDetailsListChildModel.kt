/*
 * Holds one child row of usage history details. Init copies the peak/off-peak, zone and
 * destination strings into nullable vars.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

class UsageHistoryDetailsListChildModel(peakOffPeak:String, zone:String, destination:String) {
    var peakOffPeak:String? = null
    var zone:String? = null
    var destination:String? = null
    init {
        this.peakOffPeak = peakOffPeak
        this.zone = zone
        this.destination = destination
    }
}
