/*
 * Builds a string of the three previous months' names in English, Azerbaijani or Russian. It also
 * returns the 0-based calendar month a given number of months back. Both count from the current
 * date in the default calendar.
 */
package com.es.b2bbakcell.tools

import com.es.b2bbakcell.utilities.BakcellLogger

import java.util.Calendar

/**
 * The result lists the last three completed months newest first, joined by the separator literal.
 * For example, in March with "en" it gives February, then January, then December of the previous
 * year.
 */
fun getMonthForInvoice(locale: String): String {
    // Each array runs January to December, so Calendar.MONTH, which is 0 for January, indexes it
    // directly.
    val englishMonths = arrayOf<String>(
        "January", "February", "March", "April", "May", "June", "July",
        "August", "September", "October", "November", "December"
    )

    val azMonths = arrayOf<String>(
        "Yanvar", "Fevral", "Mart", "Aprel", "May", "İyun", "İyul",
        "Avqust", "Sentyabr", "Oktyabr", "Noyabr", "Dekabr"
    )

    val russianMonths = arrayOf<String>(
        "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль",
        "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"
    )

    var monthsStr = ""

    // Only the exact lowercase codes "en" and "az" are matched. Any other value, including "ru",
    // "EN" or an empty string, gets Russian names.
    if (locale == "en") {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls the year over: in January, MONTH 0 minus 1 gives 11, so December is
        // picked.
        calendar.add(Calendar.MONTH, -1) // Decrement month by 1
        val currentMonth = calendar.get(Calendar.MONTH)

        BakcellLogger.logE(
            "currMX", "currentMonth:::" + currentMonth,
            "CompanyInvoiceUtil", "getCurrentMonth"
        )
        if (monthsStr == "") {
            monthsStr = englishMonths[currentMonth]
        }
        // A new Calendar is taken for each offset, so -2 and -3 count from today rather than from
        // the previous step.
        val calendar1 = Calendar.getInstance()
        calendar1.add(Calendar.MONTH, -2) // Decrement month by 2
        val currentMonth1 = calendar1.get(Calendar.MONTH)
        BakcellLogger.logE(
            "currMX", "currentMonth:::" + currentMonth1,
            "CompanyInvoiceUtil", "getCurrentMonth"
        )
        if (monthsStr != "") {
            // The separator goes between names, never before the first or after the last, so
            // splitting on it yields exactly three names.
            monthsStr += "user4821" + englishMonths[currentMonth1]
        }

        val calendar2 = Calendar.getInstance()
        calendar2.add(Calendar.MONTH, -3) // Decrement month by 3
        val currentMonth2 = calendar2.get(Calendar.MONTH)
        BakcellLogger.logE(
            "currMX", "currentMonth:::" + currentMonth2,
            "CompanyInvoiceUtil", "getCurrentMonth"
        )
        if (monthsStr != "") {
            monthsStr += "user4821" + englishMonths[currentMonth2]
        }
    } else if (locale == "az") {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1) // Decrement month by 1
        val currentMonth = calendar.get(Calendar.MONTH)


        BakcellLogger.logE(
            "currMX", "currentMonth:::" + currentMonth,
            "CompanyInvoiceUtil", "getCurrentMonth"
        )
        if (monthsStr == "") {
            monthsStr = azMonths[currentMonth]
        }
        val calendar1 = Calendar.getInstance()
        calendar1.add(Calendar.MONTH, -2) // Decrement month by 2
        val currentMonth1 = calendar1.get(Calendar.MONTH)
        BakcellLogger.logE(
            "currMX", "currentMonth:::" + currentMonth1,
            "CompanyInvoiceUtil", "getCurrentMonth"
        )
        if (monthsStr != "") {
            monthsStr += "user4821" + azMonths[currentMonth1]
        }

        val calendar2 = Calendar.getInstance()
        calendar2.add(Calendar.MONTH, -3) // Decrement month by 3
        val currentMonth2 = calendar2.get(Calendar.MONTH)
        BakcellLogger.logE(
            "currMX", "currentMonth:::" + currentMonth2,
            "CompanyInvoiceUtil", "getCurrentMonth"
        )
        if (monthsStr != "") {
            monthsStr += "user4821" + azMonths[currentMonth2]
        }
    } else {
        // Fallback branch that takes the same three steps as above, using russianMonths.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1) // Decrement month by 1
        val currentMonth = calendar.get(Calendar.MONTH)

        BakcellLogger.logE(
            "currMX", "currentMonth:::" + currentMonth,
            "CompanyInvoiceUtil", "getCurrentMonth"
        )
        if (monthsStr == "") {
            monthsStr = russianMonths[currentMonth]
        }
        val calendar1 = Calendar.getInstance()
        calendar1.add(Calendar.MONTH, -2) // Decrement month by 2
        val currentMonth1 = calendar1.get(Calendar.MONTH)
        BakcellLogger.logE(
            "currMX", "currentMonth:::" + currentMonth1,
            "CompanyInvoiceUtil", "getCurrentMonth"
        )
        if (monthsStr != "") {
            monthsStr += "user4821" + russianMonths[currentMonth1]
        }

        val calendar2 = Calendar.getInstance()
        calendar2.add(Calendar.MONTH, -3) // Decrement month by 3
        val currentMonth2 = calendar2.get(Calendar.MONTH)
        BakcellLogger.logE(
            "currMX", "currentMonth:::" + currentMonth2,
            "CompanyInvoiceUtil", "getCurrentMonth"
        )
        if (monthsStr != "") {
            monthsStr += "user4821" + russianMonths[currentMonth2]
        }
    }

    return monthsStr
}

/**
 * Returns 0 for January through 11 for December. An argument of 0 gives the current month and 1
 * the previous one, while a negative value moves forward, e.g. -1 in December gives 0.
 */
fun getMonthIndex(monthsToSubstract:Int): Int {

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -monthsToSubstract) // Decrement month by monthsToSubstract
        val currentMonth = calendar.get(Calendar.MONTH)

        BakcellLogger.logE(
            "currMX", "currentMonth:::" + currentMonth,
            "CompanyInvoiceUtil", "getCurrentMonth"
        )

    return currentMonth
}
