/*
 * Lets a spinner adapter pass back a refreshed category list, its opened state and the last
 * selected position to the implementer.
 */
package com.es.b2bbakcell.interfaces

import com.es.b2bbakcell.models.gsonmodels.faqmodels.FaqCategory

interface FaqSpinnerAdaperEvents {
    fun onRefreshList(faqCategoryArrayList:java.util.ArrayList<FaqCategory>)
    fun setOnOpened(open:Boolean)
    fun setOnLastSelectedPosition(postion:Int)
}
