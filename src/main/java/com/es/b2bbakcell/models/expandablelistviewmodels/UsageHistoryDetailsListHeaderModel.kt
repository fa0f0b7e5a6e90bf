/*
 * Holds one header row of usage history details. Init copies dataTime, service, number, usage and
 * charge into nullable vars that start non-null but may later be reassigned to null.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

class UsageHistoryDetailsListHeaderModel(dataTime:String,service:String,number:String,usage:String,charge: String) {
    var usage:String? = null
    var dataTime:String? = null
    var number:String? = null
    var service:String? = null
    var charge:String? = null

    init {
        this.usage = usage
        this.dataTime = dataTime
        this.number = number
        this.service = service
        this.charge = charge

    }
}
