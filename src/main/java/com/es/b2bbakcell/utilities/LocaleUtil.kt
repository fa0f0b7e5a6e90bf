/*
 * Returns fixed message text in the app's language. The key from LanguageChooserTool picks English
 * for "en" and Azerbaijani for "az", and any other key falls through to Russian.
 */
package com.es.b2bbakcell.utilities

import android.app.Activity
import com.es.b2bbakcell.tools.LanguageChooserTool

/**
 * Get hard coded value to display
 */
fun getHardcodedNoResultDescFromServer(activity: Activity): String {
    // The key lookup runs again for the "az" test, so a non-English locale reads it twice.
    return if (LanguageChooserTool.getBakcellLocalizedLanguageKey(activity) == "en") {
        "Operation completed successfully."
    } else if (LanguageChooserTool.getBakcellLocalizedLanguageKey(activity) == "az") {
        "Əməliyyat uğurla başa çatdı."
    } else
        "Операция успешно завершена."
}

/**
 * Get hard coded value to display for change limit
 */
fun getLocalizedChangeLimitErrorMessage(activity: Activity): String {
    // Follows the same three-way language choice as above, this time for the text shown when a
    // credit limit is exceeded.
    return if (LanguageChooserTool.getBakcellLocalizedLanguageKey(activity) == "en") {
        "You have exceeded the maximum credit limit for selected number."
    } else if (LanguageChooserTool.getBakcellLocalizedLanguageKey(activity) == "az") {
        "Siz seçilmiş nömrə üçün kredit limitini keçmisiz."
    } else
        "Вы превысили максимальный кредитный лимит для выбранного номера."
}
