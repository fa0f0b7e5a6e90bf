/*
 * Holds one user's name, number and selection state as a child row; isSelected is nullable,
 * although the constructor always sets it.
 */
package com.es.b2bbakcell.models.expandablelistviewmodels

class UserSelectionGroupChildListModel(userName: String, userNumber: String, isSelected: Boolean) {
    var userName: String? = userName
    var userNumber: String? = userNumber
    var isSelected: Boolean? = isSelected
}
