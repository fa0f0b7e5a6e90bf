/*
 * Pairs a list of action history headers with a list of child rows. Init stores the two list
 * references, not copies, so later changes to either list show through.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

import java.util.ArrayList

class ActionHistoryListModel(header:ArrayList<ActionHistoryListHeaderModel>, childList:ArrayList<ActionHistoryChildsListModel>) {
    var header:ArrayList<ActionHistoryListHeaderModel>? = null
    var childList:ArrayList<ActionHistoryChildsListModel>? = null
    init {
        this.header = header
        this.childList = childList
    }
}
