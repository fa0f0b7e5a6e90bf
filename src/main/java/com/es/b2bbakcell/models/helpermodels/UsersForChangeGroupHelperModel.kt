package com.es.b2bbakcell.models.helpermodels

class UsersForChangeGroupHelperModel {
    var groupName: String? = null
    var groupCode: String? = null
    var groupDisplayName: String? = null

    constructor(groupName: String?, groupCode: String?, groupDisplayName: String?) {
        this.groupName = groupName
        this.groupCode = groupCode
        this.groupDisplayName = groupDisplayName
    }

    // Two models are equal when their group names match, ignoring case
    override fun equals(obj: Any?): Boolean {
        if (obj === this) return true

        // Only groupName decides equality; code and display name are ignored. Two models with null
        // names are equal.
        return if (obj !is UsersForChangeGroupHelperModel) {
            false
        } else groupName.equals(obj.groupName, ignoreCase = true)
    }

    // Folds case per character so that names equal ignoring case hash alike
    override fun hashCode(): Int {
        var hash = 0
        // Hashes must agree with equals: "Ab" and "aB" both give 31*97+98 = 3105. Null and empty
        // names hash to 0.
        groupName?.forEach { hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(it)).code }
        return hash
    }
}
