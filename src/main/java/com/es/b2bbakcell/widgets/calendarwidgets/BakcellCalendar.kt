/*
 * Wraps a caller's date listener so that a picked date is first written into a text view,
 * reformatted through DateFormatterTool and recolored. The date is then forwarded unchanged to the
 * wrapped listener.
 */
package com.es.b2bbakcell.widgets.calendarwidgets

import android.app.DatePickerDialog
import android.widget.DatePicker

import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class BakcellCalendar(textViewNormal: BakcellTextViewNormal, onDate: DatePickerDialog.OnDateSetListener) : DatePickerDialog.OnDateSetListener
{
    private var textView: BakcellTextViewNormal? = textViewNormal
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = onDate

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int)
    {
        val calendar = Calendar.getInstance()
        // month is zero-based in both DatePickerDialog and Calendar.set, so month 0 with day 5
        // formats below as yyyy-01-05.
        calendar.set(year, month, dayOfMonth)

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

        val dateString = simpleDateFormat.format(calendar.time)


        // A ParseException from the formatter is logged, and it also skips the forwarding call, so
        // the wrapped listener is not told about that date.
        try
        {
            textView!!.text = DateFormatterTool.changeDateFormatForTextView(dateString)
            textView!!.setTextColor(ContextCompat.getColor(view.context, R.color.text_date_color))


            dateSetListener!!.onDateSet(view, year, month, dayOfMonth)
        }
        catch (ex: ParseException)
        {
            BakcellLogger.logE("setDate", "error:::$ex", "BakcellCalendar", "onDateSet")
        }

    }

}
