package com.es.b2bbakcell.models.listviewmodels

/**
 * Row data for one entry in an operations history list: date and time, service, description,
 * amount and ending balance.
 */
class OperationsHistoryListModel(dataTime: String, service: String, description: String, amount: String, endingBalance: String) {
    var dataTime: String? = null
    var service: String? = null
    var description: String? = null
    var amount: String? = null
    var endingBalance: String? = null

    /**
     * Each value is copied into a nullable var, so later code may change or clear it.
     */
    init {
        this.dataTime = dataTime
        this.service = service
        this.description = description
        this.amount = amount
        this.endingBalance = endingBalance

    }
}
