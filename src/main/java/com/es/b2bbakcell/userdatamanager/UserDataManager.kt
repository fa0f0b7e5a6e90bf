/*
 * Keeps the data loaded for the signed-in session in one shared UserDataManager, reached through
 * Singleton and created on first use. Other code fills the public fields after server calls and
 * reads them back later. resetUserDataManager clears the session fields together. It also sets
 * three success flags on BakcellRootValues to false, so those loads count as not done until they
 * run again.
 */
package com.es.b2bbakcell.userdatamanager

import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.models.gsonmodels.appresumemodels.PredefinedData
import com.es.b2bbakcell.models.gsonmodels.appresumemodels.QueryBalancePicResponseData
import com.es.b2bbakcell.models.gsonmodels.appresumemodels.QueryInvoiceResponseData
import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginData
import com.es.b2bbakcell.models.gsonmodels.menumodels.MenuModel
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.CustomerInfo
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.Installments
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.GroupData
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.Users

class UserDataManager {

    object Singleton {

        // Callers read both instance and getInstance().
        fun getInstance(): UserDataManager = instance

        val instance: UserDataManager
            @JvmName("instance") get() {
                if (manager == null) {
                    manager = UserDataManager()
                }
                return manager!!
            }

        private var manager: UserDataManager? = null
    }

    var loginData: LoginData? = null
    var queryInvoiceResponseData: ArrayList<QueryInvoiceResponseData>? = null
    var queryBalancePicResponseData: QueryBalancePicResponseData? = null
    var usersData: ArrayList<Users>? = null
    var groupUsersData: GroupData? = null
    var customerInfo: CustomerInfo? = null
    var menuModel: MenuModel? = null
    var predefinedData: PredefinedData? = null
    var usersCount: String? = null
    var totalNumberOfPartPayAndFullPayUsers: Int = 0
    var installments: Installments? = null

    /**
     * Starts as an empty string rather than null, and the reset puts it back to an empty string.
     */
    var selectedUserMsisdnForSimSwap = ""

    /**
     * Clears the cached session fields. It then resets the app-resume, menus and users-data
     * success flags, so screens that check those flags see them as unloaded.
     */
    fun resetUserDataManager() {
        selectedUserMsisdnForSimSwap = ""
        usersData = null
        groupUsersData = null
        customerInfo = null
        loginData = null
        queryInvoiceResponseData = null
        queryBalancePicResponseData = null
        menuModel = null
        predefinedData = null
        usersCount = null
        installments = null
        BakcellRootValues.Singleton.instance.setAppResumeAPISuccessStatus(false)
        BakcellRootValues.Singleton.instance.setMenusSuccessStatus(false)
        BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
    }
}
