/*
 * Reads the installed app's versionName from PackageManager for the context's own package, and
 * returns an empty string when the lookup fails. A missing package and any other exception are
 * logged under different method tags, so the two cases can be told apart in logs.
 */
package com.es.b2bbakcell.tools

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.es.b2bbakcell.utilities.BakcellLogger

class AppVersionTool {

    companion object {

        fun getAppVersion(context : Context) : String{
            try {
                var packageInfo: PackageInfo? = null
                try {
                    // Flags of 0 ask for only the basic PackageInfo fields, and versionName is
                    // among them.
                    packageInfo = context!!.packageManager.getPackageInfo(context!!.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    BakcellLogger.logE("appVersion", "error:::" + e.message, "AppVersionTool", "getAppVersion1")
                }

                if (packageInfo != null) {
                    return packageInfo.versionName
                }
            }
            catch (e : Exception)
            {
                BakcellLogger.logE("appVersion", "error:::" + e.message, "AppVersionTool", "getAppVersion2")
            }

            return ""
        }

    }

}
