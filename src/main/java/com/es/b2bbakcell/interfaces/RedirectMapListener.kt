/*
 * Declares one callback that passes a StoreLocator toward a map view.
 */
package com.es.b2bbakcell.interfaces

import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocator

interface RedirectMapListener {
    fun onRedirectMapListen(storeLocator:StoreLocator)
}
