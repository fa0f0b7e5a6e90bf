package com.es.b2bbakcell.models.listviewmodels

/**
 * Row data for a service list entry, holding an identifier, a display name and an Int icon value
 * from the constructor.
 */
class ServicesListModel(identifier: String, serviceName: String, serviceIcon: Int) {
    var serviceIcon: Int? = null
    var identifier: String? = null
    var serviceName: String? = null

    init {
        this.identifier = identifier
        this.serviceName = serviceName
        this.serviceIcon = serviceIcon
    }
}
