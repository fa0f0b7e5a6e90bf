/*
 * Limit range reply, where Gson matches JSON keys to the property names.
 */
package com.es.b2bbakcell.models.gsonmodels.changelimitmodels

data class ChangeLimitMinMaxResponse(
    val initialLimit: String? = null,
    val maxLimit: String? = null )
