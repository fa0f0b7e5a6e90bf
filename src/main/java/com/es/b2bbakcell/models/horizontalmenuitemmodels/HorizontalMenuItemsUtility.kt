/*
 * Keeps the tariff and services menu lists in one shared object and exposes them through read-only
 * properties of a lazily created single instance. Code elsewhere assigns the lists on
 * HorizontalMenuItems, and both getters return null until then.
 */
package com.es.b2bbakcell.models.horizontalmenuitemmodels

import java.util.ArrayList

class HorizontalMenuItemsUtility {

    object Singleton {

        private var cachedInstance: HorizontalMenuItemsUtility? = null

        fun getInstance(): HorizontalMenuItemsUtility {
            if (cachedInstance == null) cachedInstance = HorizontalMenuItemsUtility()
            return cachedInstance!!
        }
    }

    object HorizontalMenuItems {
        var tariffsMenuModel: ArrayList<TariffMenuModel>? = null
        var servicesMenuModel: ArrayList<ServicesMenuModel>? = null
    }

    /**
     * Reads the shared object on every access, so all instances see the same list, including one
     * assigned after the instance was created.
     */
    val servicesMenuModel: ArrayList<ServicesMenuModel>?
        get() = HorizontalMenuItems.servicesMenuModel

    val tariffsMenuModel: ArrayList<TariffMenuModel>?
        get() = HorizontalMenuItems.tariffsMenuModel
}
