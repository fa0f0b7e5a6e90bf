package com.es.b2bbakcell.tools

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.SuperscriptSpan

/**
 * Takes the old text (usually an amount), appends the given manat symbol to it and styles the symbol as a smaller superscript
 *
 * @param context The activities Context for which it is called
 * @param oldValue The old amount which is to be mutated
 * @param manat The symbol for manat which will be appended with the old amount
 * @param manatTopRatio The given ratio with which the symbol will be raised
 * @param dimenTextSize The dimension resource for the text size of the symbol
 */
fun getManatConcatedString(context: Context, oldValue: String, manat: String, manatTopRatio: Float, dimenTextSize: Int): SpannableStringBuilder {
    val ssValue = SpannableStringBuilder(oldValue + manat)
    // indexOf finds the first occurrence, so all styling runs from there to the end of the text.
    val spBaseLine = ssValue.indexOf(manat)
    val ssSpaceManat = ssValue.indexOf(manat)
    // Passes the negated ratio to CustomCharacterSpan; this span and the two below all cover from
    // the symbol to the end.
    ssValue.setSpan(
            CustomCharacterSpan(-manatTopRatio),
            spBaseLine,
            ssValue.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssValue.setSpan(
            SuperscriptSpan(),
            ssSpaceManat,
            ssValue.length,
            0
    )
    // dimenTextSize is a dimension resource id, resolved here to whole pixels.
    ssValue.setSpan(
            AbsoluteSizeSpan(context.resources.getDimensionPixelSize(dimenTextSize)),
            ssSpaceManat,
            ssValue.length,
            0
    )
    return ssValue
}
