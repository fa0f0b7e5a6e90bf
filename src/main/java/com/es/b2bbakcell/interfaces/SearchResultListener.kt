/*
 * Declares one callback that reports, as a Boolean, whether a search returned any result.
 */
package com.es.b2bbakcell.interfaces

interface SearchResultListener {
    fun onSearchResult(isResultFount:Boolean)
}
