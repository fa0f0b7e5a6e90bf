/*
 * Defines a TextView whose setTypeface ignores the typeface passed in and applies the shared bold
 * font from BakcellRootValues instead. When that font is null, the current typeface is kept, and
 * any exception is logged rather than thrown.
 */
package com.es.b2bbakcell.widgets.textwidgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.utilities.BakcellLogger

class BakcellTextViewBold : TextView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun setTypeface(tf: Typeface?) {
        try {
            if (BakcellRootValues.Singleton.instance.getFontArialBold() != null)
                super.setTypeface(BakcellRootValues.Singleton.instance.getFontArialBold()!!)
        } catch (ex: Exception) {
            // After a failure the view keeps whatever typeface it already had. The log entry is
            // tagged with this class and method name.
            BakcellLogger.logE(
                "boldFontError",
                "error:::$ex",
                "BakcellTextViewBold",
                "setTypeface"
            )
        }
    }
}
