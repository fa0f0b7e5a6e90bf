package com.es.b2bbakcell.models.listviewmodels

/**
 * Row data for one service line of a per-number invoice, holding the service name and five values
 * kept as strings.
 */
class MSISDNInvoiceInfoListModel(serviceName: String, miqdarValue: String, vahidValue: String, mablaqValue: String, endirimValue: String, camiValue: String) {
    var serviceName: String? = null
    var vahidValue: String? = null
    var miqdarValue: String? = null
    var mablaqValue: String? = null
    var endirimValue: String? = null
    var camiValue: String? = null

    /**
     * Properties are assigned in a different order from the parameters, but each one receives the
     * argument with the same name, so callers must pass arguments in the parameter order.
     */
    init {
        this.serviceName = serviceName
        this.vahidValue = vahidValue
        this.miqdarValue = miqdarValue
        this.mablaqValue = mablaqValue
        this.endirimValue = endirimValue
        this.camiValue = camiValue

    }
}
