/*
 * Builds the app's modal message dialogs from layouts and records a disclaimer opt-out in
 * preferences. apiFailureMessage picks a title and text from the current language number and from
 * whether a network is available, then hands them to showMessageDialog. showMessageDialog inflates
 * the message layout, sets the button caption by language key and wires the button to
 * dismissDialog. showMessageDisclaimerDialog shows the disclaimer layout and routes its button to
 * onDisclaimerConfirmed. Each show path returns early for a finishing activity and logs exceptions
 * instead of throwing them.
 */
package com.es.b2bbakcell.widgets.dialogwidgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.tools.InternetConnectivityCheckerTool
import com.es.b2bbakcell.tools.LanguageChooserTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class BakcellPopUpDialog
{
    companion object
    {
        // Click target for the button built in showMessageDialog; it only dismisses the given
        // dialog.
        fun dismissDialog(dialog: AlertDialog, view: View)
        {
            dialog.dismiss()
        }

        // Runs when the disclaimer button is pressed. A preference is written only if the checkbox
        // is ticked. A screenKey of "o" in either case sets the operational history flag to false,
        // and any other key sets the usage history flag. The dialog is dismissed whether or not
        // the box is ticked.
        fun onDisclaimerConfirmed(checkBox: AppCompatCheckBox, screenKey: String,
                                  context: Context, dialog: android.app.AlertDialog, view: View)
        {
            if (checkBox.isChecked)
            {
                if (screenKey.equals("o", ignoreCase = true))
                {
                    BakcellPreferences.addBool(context, "key.disclaimer.dialog.operational.history.show", false)
                }
                else
                {
                    BakcellPreferences.addBool(context, "key.disclaimer.dialog.usage.history.show", false)
                }
            }
            dialog.dismiss()
        }

        // Language number "4", "2" or "3" selects the Azerbaijani, Russian or English text. Any
        // other value leaves both texts empty, but the dialog is still shown.
        fun apiFailureMessage(context: Context, activity: Activity)
        {
            try
            {
                // A finishing activity must not receive a new dialog, so the method stops before
                // any text is chosen.
                if (activity.isFinishing)
                {
                    return
                }
                // With no network the connection text is used. Otherwise the generic apology text
                // is used, so one failure call covers both causes.
                if (!InternetConnectivityCheckerTool.isNetworkAvailable(context))
                {
                    var titleHeading = ""
                    var description = ""

                    // These are separate ifs rather than else-ifs, but the compared values are
                    // distinct, so at most one branch assigns.
                    if (BakcellAppClass.getCurrentLanguageNum(context) == "4")
                    {
                        titleHeading = "Xəta baş verdi"
                        description = "Məlumatın yenilənməsi üçün internet bağlantısı yoxdur"
                    }

                    if (BakcellAppClass.getCurrentLanguageNum(context) == "2")
                    {
                        titleHeading = "Ошибка"
                        description = "Нет интернет связи чтобы обновить данные"
                    }

                    if (BakcellAppClass.getCurrentLanguageNum(context) == "3")
                    {
                        titleHeading = "Error"
                        description = "No internet connection to get updated data"
                    }

                    showMessageDialog(context, activity, titleHeading, description)
                }
                else
                {
                    var titleHeading = ""
                    var description = ""

                    if (BakcellAppClass.getCurrentLanguageNum(context) == "4")
                    {
                        titleHeading = "Xəta baş verdi"
                        description = "Xəta baş verdi, yaranmış narahatlığa görə üzr istəyirik."
                    }

                    if (BakcellAppClass.getCurrentLanguageNum(context) == "2")
                    {
                        titleHeading = "Ошибка"
                        description = "Что-то пошло не так, Мы приносим свои извинения за возникшие неудобства."
                    }

                    if (BakcellAppClass.getCurrentLanguageNum(context) == "3")
                    {
                        titleHeading = "Error"
                        description = "Something went wrong, We apologize for any inconvenience."
                    }
                    showMessageDialog(context, activity, titleHeading, description)
                }
            }
            catch (ex: Exception)
            {
                // Failures in the language lookup or the connectivity check are logged here rather
                // than thrown to the caller.
                BakcellLogger.logE("BakcellPopUpDialog", "Error:::$ex", "BakcellPopUpDialog", "apiFailureMessage")
            }
        }

        // Inflates with a null parent, hence the suppressed InflateParams lint. The builder takes
        // the activity, while the inflater comes from context.
        @SuppressLint("InflateParams")
        fun showMessageDialog(context: Context, activity: Activity, title: String, message: String)
        {
            try
            {
                if (activity.isFinishing)
                {
                    return
                }
                val dialogBuilder = AlertDialog.Builder(activity)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_bakcell_message, null)
                val parent = dialogView.findViewById<LinearLayout>(R.id.root_layout)

                val proceedButton = dialogView.findViewById<BakcellButtonNormal>(R.id.btn_okay)

                dialogBuilder.setView(dialogView)
                // On KitKat and older the layout root is given an opaque white background.
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT)
                {
                    parent.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
                }

                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                // The window background is made transparent after show, so only what the inflated
                // layout draws is visible around the content.
                alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // The caption is chosen by the two-letter language key. A key other than en, az or
                // ru leaves the button with its layout text.
                if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "en")
                {
                    proceedButton.text = "OK"
                }

                if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "az")
                {
                    proceedButton.text = "BƏLİ"
                }

                if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "ru")
                {
                    proceedButton.text = "ДА"
                }

                val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.tv_dialog_title)
                val tvMessage = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_pop_up_msg)
                dialogTitle.text = title
                tvMessage.text = message

                proceedButton.setOnClickListener { view -> dismissDialog(alertDialog, view) }
            }
            catch (ex: Exception)
            {
                BakcellLogger.logE("BakcellPopUpDialog", "$ex", "BakcellPopUpDialog", "showMessageDialog")
            }

        }


        // context is nullable, and null does nothing. A context that is not an Activity makes the
        // cast throw, which the catch below logs, and no dialog appears.
        @SuppressLint("InflateParams")
        fun showMessageDisclaimerDialog(context: Context?, title: String, message: String, screenKey: String)
        {
            if (context != null)
            {
                try
                {
                    if ((context as Activity).isFinishing)
                    {
                        return
                    }
                    // Uses the framework AlertDialog, which matches the type onDisclaimerConfirmed
                    // expects, unlike the AppCompat one in showMessageDialog.
                    val dialogBuilder = android.app.AlertDialog.Builder(context)
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialogView = inflater.inflate(R.layout.dialog_bakcell_disclaimer_message, null)
                    val parent = dialogView.findViewById<LinearLayout>(R.id.root_layout)

                    dialogBuilder.setView(dialogView)
                    if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT)
                    {
                        parent.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
                    }


                    val alertDialog = dialogBuilder.create()
                    alertDialog.show()
                    alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


                    val proceedButton = dialogView.findViewById<BakcellButtonNormal>(R.id.btn_okay)

                    val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.tv_dialog_title)
                    val tvMessage = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_pop_up_msg)
                    dialogTitle.text = title
                    tvMessage.text = message

                    // The checkbox is read only when the button is clicked, inside
                    // onDisclaimerConfirmed, so ticking it alone stores nothing.
                    val checkBox = dialogView.findViewById<AppCompatCheckBox>(R.id.checkMarkIcon)

                    proceedButton.setOnClickListener { view -> onDisclaimerConfirmed(checkBox, screenKey, context, alertDialog, view) }
                }
                catch (ex: Exception)
                {
                    BakcellLogger.logE("disclaimerDialog", "error:::$ex", "BakcellPopUpDialog", "ShowDisclaimerDialog")
                }

            }
        }
    }
}
