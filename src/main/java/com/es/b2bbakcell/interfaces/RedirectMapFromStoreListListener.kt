/*
 * Declares one callback that passes a StoreLocator from a store list toward a map view.
 */
package com.es.b2bbakcell.interfaces

import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocator

interface RedirectMapFromStoreListListener {
    fun onRedirectMapFromStoreListListen(storeLocator:StoreLocator)
}
