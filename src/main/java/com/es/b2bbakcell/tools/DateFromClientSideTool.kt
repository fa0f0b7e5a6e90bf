/*
 * Converts yyyy-MM-dd to dd/MM/yy using the default locale. Input that can't be parsed throws
 * ParseException to the caller.
 */
package com.es.b2bbakcell.tools

import java.text.ParseException
import java.text.SimpleDateFormat

class DateFromClientSideTool {

    companion object
    {
        @Throws(ParseException::class)
        fun getDateAccordingToClientSaid(dateString : String): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val strDate = sdf.parse(dateString)
            // yy keeps only the last two digits of the year.
            val newSDF = SimpleDateFormat("dd/MM/yy")
            return newSDF.format(strDate)
        }
    }


}
