package com.es.b2bbakcell.tools

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Moves the spanned characters' baseline by ratio times the text size; a negative ratio raises
 * them, as the y axis points down.
 */
class CustomCharacterSpan(private val ratio: Float) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.baselineShift += (tp.textSize * ratio).toInt()
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.baselineShift += (tp.textSize * ratio).toInt()
    }
}
