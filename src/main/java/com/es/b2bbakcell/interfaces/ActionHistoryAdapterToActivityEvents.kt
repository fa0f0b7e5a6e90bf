/*
 * Declares one no-argument callback that asks the implementer to reload its data. Nothing is
 * returned.
 */
package com.es.b2bbakcell.interfaces

interface ActionHistoryAdapterToActivityEvents {
    fun onReloadData()
}
