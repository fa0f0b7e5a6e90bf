/*
 * An EditText whose setTypeface ignores the typeface it is given and applies the shared regular
 * font from BakcellRootValues instead.
 */
package com.es.b2bbakcell.widgets.textwidgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.EditText

import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.utilities.BakcellLogger

class BakcellEditText : EditText {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    // Applies the shared regular font when it is loaded; otherwise the current typeface stays.
    override fun setTypeface(tf: Typeface?) {
        try {
            if (BakcellRootValues.Singleton.instance.getFontArialRegular() != null)
                super.setTypeface(BakcellRootValues.Singleton.instance.getFontArialRegular()!!)
        } catch (ex: Exception) {
            BakcellLogger.logE("regularFontError", "error:::$ex", "BakcellEditText", "setTypeface")
        }
    }
}
