/*
 * Converts date strings between year-first dashed forms and day-first dd/MM/yy. Every formatter
 * uses Locale.US, so digits stay ASCII whatever the device locale. The first two methods swallow
 * ParseException and return an empty string, while the last two let it reach the caller.
 * Formatters are lenient by default, so out-of-range fields roll over instead of failing.
 */
package com.es.b2bbakcell.tools

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatterTool {
    companion object{

        fun changeDateFormatForIndividualUser(dateString: String): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val outputFormat = SimpleDateFormat("dd/MM/yy", Locale.US)
            var inputDateStr: String? = null
            var date: Date? = null
            try {
                // parse reads from the start of the text and may ignore anything after a complete
                // date.
                date = inputFormat.parse(dateString)

                inputDateStr = outputFormat.format(date)
                return inputDateStr ?: ""

            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return ""
        }

        fun changeDateFormatFromDateTime(dateString: String): String {
            // The time fields must be present for parsing to succeed, but the output keeps only
            // the date.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val outputFormat = SimpleDateFormat("dd/MM/yy", Locale.US)
            var inputDateStr: String? = null
            var date: Date? = null
            try {
                date = inputFormat.parse(dateString)

                inputDateStr = outputFormat.format(date)
                return inputDateStr ?: ""

            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return ""
        }

        fun changeDateFormatForMethods(dateString : String) : String
        {
            // When parsed, a two-digit year is placed within 80 years before and 20 years after
            // the present.
            val sdf = SimpleDateFormat("dd/MM/yy", Locale.US)
            val strDate = sdf.parse(dateString)
            val newSDF = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            return newSDF.format(strDate)

        }

        @Throws(ParseException::class)
        fun changeDateFormatForTextView(dateString : String) : String {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val strDate = sdf.parse(dateString)
            val newSDF = SimpleDateFormat("dd/MM/yy", Locale.US)
            return newSDF.format(strDate)
        }
    }
}
