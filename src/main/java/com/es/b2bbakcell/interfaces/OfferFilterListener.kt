/*
 * Declares a filter callback with an empty default body, so an implementer may leave it
 * unoverridden. The filter text and the id list may be null.
 */
package com.es.b2bbakcell.interfaces

import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferFilter

interface OfferFilterListener {
    fun onFilterCall(
        isSearch: Boolean,
        filter: String?,
        filteredIds: java.util.ArrayList<OfferFilter>?,
        isSearchedClosed: Boolean,
        offerAllGroup: String
    ) {

    }
}
