/*
 * Converts yyyy-MM-dd to dd/MM/yy with default-locale formatters; a ParseException from parse
 * propagates uncaught.
 */
package com.es.b2bbakcell.tools

import java.text.SimpleDateFormat

class DefaultDateFormatTool {

    companion object
    {
        fun changeDateFormatForTextView(dateString : String): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val strDate = sdf.parse(dateString)
            val newSDF = SimpleDateFormat("dd/MM/yy")
            return newSDF.format(strDate)
        }
    }

}
