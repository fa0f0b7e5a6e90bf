/*
 * Starts a 26-second countdown that rewrites a text view's label each second with the seconds
 * left, formatted through a string resource.
 */
package com.es.b2bbakcell.tools

import android.content.Context
import android.os.CountDownTimer
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class TextUpdaterTimerTool {
    companion object {
        fun updateTextAfterSec(context: Context, textViewNormal: BakcellTextViewNormal) {
            object : CountDownTimer(26000, 1000) {
                /**
                 * time is decremented before it is shown, so the first tick shows 24, and a value
                 * of -1 is shown as 0.
                 */
                internal var time = 25
                override fun onTick(millisUntilFinished: Long) {
                    time--
                    if (time == -1) {
                        val text = context.resources.getString(R.string.forgot_password_pin_sent_time_label, "0")
                        textViewNormal.text = text
                    } else {

                        val text = context.resources.getString(R.string.forgot_password_pin_sent_time_label, time.toString() + "")
                        textViewNormal.text = text
                    }
                }

                /**
                 * Nothing happens when the countdown ends, so the last label stays in place.
                 */
                override fun onFinish() {

                }
            }.start()
        }
    }
}
