/*
 * Turns the outcome of a package-renewal request into popups on a UsersSelectionActivity. The
 * caller must set the activity field before any callback runs, because each callback force-unwraps
 * it. Every callback first returns silently if the activity is finishing, so no dialog is attached
 * to a closing screen. A success with result code "00" shows a note dialog. Result code "7" on
 * failure logs the user out. Any other outcome shows the server description as an error, or a
 * generic API failure popup when there is none.
 */
package com.es.b2bbakcell.activities.landingactivities

import com.es.b2bbakcell.R
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse

class RequestPackageRenewCallback : EaseCallbacks<String>
{
    /**
     * Exposed as a plain public field to Java callers, with no getter or setter.
     */
    @JvmField
    var activity: UsersSelectionActivity? = null


    /**
     * Expects a non-null response, since it is force-unwrapped while building the log message.
     */
    override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {

        // TO CHECK IF ACTIVITY IS RUNNING
        if (activity!!.isFinishing) {
            return
        }

        BakcellLogger.logE(
            activity!!.logTag,
            "onSuccess" + response!!.data,
            activity!!.className,
            "requestPackageRenewForSingleUser"
        )
        // A blank or missing result code skips the "00" check and goes straight to the error
        // handling in the outer else branch.
        if (TextCheckerTool.hasValue(response.resultCode)) {
            // The comparison ignores case and matches only "00", so "0" or "01" both show the
            // error dialog.
            if (response.resultCode.equals(
                    "00",
                    ignoreCase = true
                )
            ) {
                BakcellPopUpDialog.showMessageDialog(
                    activity!!.applicationContext,
                    activity!!,
                    activity!!.resources.getString(R.string.note_dialog_title),
                    response.description.toString()
                )
            } else {
                // TO CHECK IF ACTIVITY IS RUNNING
                if (activity!!.isFinishing) {
                    return
                }

                // An empty description would make a useless dialog, so the generic failure popup
                // is used instead.
                if (TextCheckerTool.hasValue(response.description)) {
                    BakcellPopUpDialog.showMessageDialog(
                        activity!!.applicationContext,
                        activity!!,
                        activity!!.resources.getString(R.string.bakcell_error_title),
                        response.description.toString()
                    )
                } else {
                    BakcellPopUpDialog.apiFailureMessage(
                        activity!!.applicationContext,
                        activity!!
                    )
                }
            }
        } else {
            // TO CHECK IF ACTIVITY IS RUNNING
            if (activity!!.isFinishing) {
                return
            }

            if (TextCheckerTool.hasValue(response.description)) {
                BakcellPopUpDialog.showMessageDialog(
                    activity!!.applicationContext,
                    activity!!,
                    activity!!.resources.getString(R.string.bakcell_error_title),
                    response.description.toString()
                )
            } else {
                BakcellPopUpDialog.apiFailureMessage(activity!!.applicationContext, activity!!)
            }
        }
    }

    override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {

        // TO CHECK IF ACTIVITY IS RUNNING
        if (activity!!.isFinishing) {
            return
        }

        // A null response skips the logout check and, through the check below, ends in the generic
        // failure popup.
        if (response != null) {
            if (TextCheckerTool.hasValue(response.toString())) {
                if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                    // Logout returns at once, so no error dialog is stacked on top of it.
                    if (response.resultCode.equals("7", ignoreCase = true)) {
                        LogOutHelperTool.logOut(activity!!.applicationContext, activity!!, false)
                        return
                    }
                }
            }
        }


        // Logging happens only on this branch, so failures without a description leave no log
        // entry.
        if (response != null && TextCheckerTool.hasValue(response.description)) {
            BakcellLogger.logE(
                activity!!.logTag,
                "onFailure:::" + response,
                activity!!.className,
                "requestPackageRenewForSingleUser"
            )
            BakcellPopUpDialog.showMessageDialog(
                activity!!.applicationContext,
                activity!!,
                activity!!.resources.getString(R.string.bakcell_error_title),
                response.description.toString()
            )
        } else {
            BakcellPopUpDialog.apiFailureMessage(
                activity!!.applicationContext,
                activity!!
            )
        }
    }

    /**
     * Covers cases where no response object exists, so only the generic popup can be shown.
     */
    override fun onError(request: EaseRequest<String>, e: EaseException) {
        // TO CHECK IF ACTIVITY IS RUNNING
        if (activity!!.isFinishing) {
            return
        }

        // The popup is shown before the exception is logged.
        BakcellPopUpDialog.apiFailureMessage(activity!!.applicationContext, activity!!)
        BakcellLogger.logE(
            activity!!.logTag,
            "onError:::" + e,
            activity!!.className,
            "requestPackageRenewForSingleUser"
        )
    }
}
