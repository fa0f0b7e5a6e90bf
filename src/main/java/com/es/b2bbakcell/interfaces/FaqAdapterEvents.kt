/*
 * Declares one callback that receives a list of Faqs, so the implementer can refresh its list from
 * it.
 */
package com.es.b2bbakcell.interfaces

import com.es.b2bbakcell.models.gsonmodels.faqmodels.Faqs

import java.util.ArrayList

interface FaqAdapterEvents {
    fun callRefereshList(faqsArrayList:ArrayList<Faqs>)
}
