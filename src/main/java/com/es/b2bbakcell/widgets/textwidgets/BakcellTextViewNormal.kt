/*
 * Defines a TextView whose setTypeface ignores its argument and applies the shared regular font
 * from BakcellRootValues. When that font is null, the current typeface stays in place, and
 * exceptions are logged instead of propagating.
 */
package com.es.b2bbakcell.widgets.textwidgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.utilities.BakcellLogger

class BakcellTextViewNormal : TextView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun setTypeface(tf: Typeface?) {
        try {
            if (BakcellRootValues.Singleton.instance.getFontArialRegular() != null)
                super.setTypeface(BakcellRootValues.Singleton.instance.getFontArialRegular()!!)
        } catch (ex: Exception){
            // When an exception reaches this catch, the typeface is left unchanged and the error
            // is logged under this class and method name.
            BakcellLogger.logE("regularFontError", "error:::$ex", "BakcellTextViewNormal", "setTypeface")
        }
    }
}
