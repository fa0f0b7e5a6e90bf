/*
 * Declares one callback that receives the search key once a search is done.
 */
package com.es.b2bbakcell.interfaces

interface FaqSearchEvents {
    fun onSearchDone(searchKey:String)
}
