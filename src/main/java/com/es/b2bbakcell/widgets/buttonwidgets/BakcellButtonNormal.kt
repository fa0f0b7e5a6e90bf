package com.es.b2bbakcell.widgets.buttonwidgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.Button

import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.utilities.BakcellLogger

class BakcellButtonNormal : Button
{
    // The requested typeface is always discarded and fontArialRegular is used instead, and only
    // when fontArialRegular is loaded. Otherwise the inherited typeface stays, and errors are logged
    // rather than thrown.
    override fun setTypeface(tf: Typeface?)
    {
        try
        {
            if (BakcellRootValues.Singleton.instance.getFontArialRegular() != null)
            {
                val typeFace = BakcellRootValues.Singleton.instance.getFontArialRegular()
                super.setTypeface(typeFace!!)
            }
        }
        catch (ex: Exception)
        {
            BakcellLogger.logE("regularFontError", "error:::$ex", "BakcellButtonNormal", "setTypeface")
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

}
