/*
 * A checkbox whose state can change without firing its change listener. It keeps its own copy of
 * the listener and detaches it around the change when alsoNotify is false.
 */
package com.es.b2bbakcell.widgets.checkboxes

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatCheckBox

class BakcellCheckBox : AppCompatCheckBox
{

    // Copy of the listener last set, kept so it can be reattached after setChecked(…, false) or
    // toggle(false) detach it.
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?)
    {
        checkedChangeListener = listener
        super.setOnCheckedChangeListener(listener)
    }


    fun setChecked(checked: Boolean, alsoNotify: Boolean)
    {
        if (!alsoNotify)
        {
            // Calling super here, not the override, leaves checkedChangeListener untouched so the
            // same listener can be restored right after the change.
            super.setOnCheckedChangeListener(null)
        }
        super.setChecked(checked)
        if (!alsoNotify)
        {
            super.setOnCheckedChangeListener(checkedChangeListener)
        }
    }


    fun toggle(alsoNotify: Boolean)
    {
        if (!alsoNotify)
        {
            super.setOnCheckedChangeListener(null)
            super.toggle()
            super.setOnCheckedChangeListener(checkedChangeListener)
        }
        else
        {
            super.toggle()
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
