/*
 * Declares one argument-free callback that asks the implementer to refresh its count.
 */
package com.es.b2bbakcell.interfaces

interface UsersSelectionCounterEvents {
    fun refereshCount()
}
