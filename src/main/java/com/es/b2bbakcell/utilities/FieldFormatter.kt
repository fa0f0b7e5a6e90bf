/*
 * Validates the text of login and registration fields and rates how strong a password is on a 0–3
 * scale from FieldFormatterConstants. The checks for character classes feed two private counters,
 * getDigitAndSymbolCount and getCaseVariety, which return 0–2. getPasswordStrength combines those
 * counts with the length into a level. isValidPassword and setPasswordStrengthStatus both rely on
 * that level, and the second one shows it as three coloured bars and a label. isValidPin and
 * isValidUserName are separate checks that depend only on TextCheckerTool and a regex.
 */
package com.es.b2bbakcell.utilities

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.es.b2bbakcell.R
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellEditText
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import java.util.regex.Pattern

class FieldFormatter {

    companion object {

        /**
         * Returns true only when the text has a value, is 6 to 15 characters long and holds at
         * least one A–Z letter. For example, "ABC" gives false because of its length, not its
         * letters. The pattern is compiled again on every call.
         */
        fun hasUpperCase(str: String): Boolean {
            val checkUpperCase: Pattern = Pattern.compile(".*[A-Z].*")
            if (TextCheckerTool.hasValue(str)) {
                if (str.length >= 6 && str.length <= 15) {
                    val m = checkUpperCase.matcher(str)
                    if (m.matches()) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Uses the same 6–15 length gate as hasUpperCase, and needs at least one a–z letter.
         */
        fun hasLowerCase(str: String): Boolean {
            val checkLowerCase: Pattern = Pattern.compile(".*[a-z].*")
            if (TextCheckerTool.hasValue(str)) {
                if (str.length >= 6 && str.length <= 15) {
                    val m = checkLowerCase.matcher(str)
                    if (m.matches()) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Uses the same 6–15 length gate, and needs at least one ASCII digit 0–9.
         */
        fun hasDigit(str: String): Boolean {
            val checkDigit: Pattern = Pattern.compile(".*[0-9].*")
            if (TextCheckerTool.hasValue(str)) {
                if (str.length >= 6 && str.length <= 15) {
                    val m = checkDigit.matcher(str)
                    if (m.matches()) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Unlike the three checks above, this one has no length gate. The context is used only as
         * a null test, and a null context returns false. Each listed symbol is tested with
         * contains, and the first hit returns true.
         */
        fun hasSpecialCharacter(activity: Context?, str: String): Boolean {
            if (activity != null) {
                if (TextCheckerTool.hasValue(str)) {
                    val specialCharactersString = "~`!@#$%^&*()_+=-]}[{|'\";:/?.>,<"
                    for (i in 0..(specialCharactersString.length - 1)) {
                        if (str.contains("" + specialCharactersString[i])) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Returns 0 (HIDE) for empty text. It also returns 0 for text that is not 6–15 characters
         * long before trimming, or that fails hasValue, because strength starts at 0 and only the
         * graded branch changes it.
         */
        fun getPasswordStrength(activity: Context, str: String): Int {
            var strength = 0

            if (TextCheckerTool.hasValue(str)) {
                if (str.length >= 6 && str.length <= 15) {

                    // trim characters up to and including space from both ends
                    var start = 0
                    // The loop moves start forward past leading characters that are ' ' or lower.
                    // Once it meets a visible character it switches to moving end backward. It
                    // stops at the first visible character at the end, or when the two indexes
                    // cross.
                    var end = str.length - 1
                    var scanStart = true
                    while (start <= end) {
                        val check = if (scanStart) str[start] else str[end]
                        if (check <= ' ') {
                            if (scanStart) start++
                            else end--
                        } else {
                            if (scanStart) scanStart = false
                            else break
                        }
                    }
                    // Turns end into an exclusive bound for subSequence. Text made only of spaces
                    // leaves start at end + 1, which gives an empty s.
                    end++

                    val s = str.subSequence(start, end).toString()
                    // Both counters reach 2 (MEDIUM) only when a digit and a symbol, or an upper
                    // and a lower case letter, are present. The helpers check the length gate
                    // again on the trimmed s, so a value trimmed below 6 characters counts as 0.
                    // For example, "Abcdef1!x" has 9 characters, digit+symbol gives 2 and
                    // upper+lower gives 2, so the result is STRONG.
                    if (s.length > 8 && getDigitAndSymbolCount(activity, s) == FieldFormatterConstants.PASSWORD_STRENGTH_MEDIUM && getCaseVariety(s) == FieldFormatterConstants.PASSWORD_STRENGTH_MEDIUM) {
                        strength = FieldFormatterConstants.PASSWORD_STRENGTH_STRONG
                    } else if ((s.length > 8 && getDigitAndSymbolCount(activity, s) == FieldFormatterConstants.PASSWORD_STRENGTH_MEDIUM && getCaseVariety(s) == FieldFormatterConstants.PASSWORD_STRENGTH_WEEK) ||
                        (s.length > 8 && getCaseVariety(s) == FieldFormatterConstants.PASSWORD_STRENGTH_MEDIUM && getDigitAndSymbolCount(activity, s) == FieldFormatterConstants.PASSWORD_STRENGTH_WEEK) ||
                        (s.length >= 6 && getDigitAndSymbolCount(activity, s) == FieldFormatterConstants.PASSWORD_STRENGTH_MEDIUM && getCaseVariety(s) == FieldFormatterConstants.PASSWORD_STRENGTH_MEDIUM)
                    ) {
                        // MEDIUM needs more than 8 characters with one counter at 2 and the other
                        // at 1, or 6–8 characters with both counters at 2. For example,
                        // "Abcdefgh1" has 9 characters, case gives 2 and digit+symbol gives 1, so
                        // the result is MEDIUM.
                        strength = FieldFormatterConstants.PASSWORD_STRENGTH_MEDIUM
                    } else {
                        // Every other graded value ends here. For example, "Abcdefg1" is only 8
                        // characters long with case at 2 and digit+symbol at 1, so the result is
                        // WEEK.
                        strength = FieldFormatterConstants.PASSWORD_STRENGTH_WEEK
                    }
                }

            } else if (str.isEmpty()) {
                strength = FieldFormatterConstants.PASSWORD_STRENGTH_HIDE
            }

            return strength
        }

        private fun getDigitAndSymbolCount(activity: Context, s: String): Int {
            // Adds 1 for a digit and WEEK (1) for a symbol, which gives 0–2. A sum of 2 equals
            // MEDIUM only because the constants are 1 and 2.
            return (if (hasDigit(s)) 1 else 0) + if (hasSpecialCharacter(
                    activity,
                    s
                )
            ) FieldFormatterConstants.PASSWORD_STRENGTH_WEEK else 0
        }

        private fun getCaseVariety(s: String): Int {
            // Adds 1 for an upper case letter and WEEK (1) for a lower case letter, which gives
            // 0–2. This follows the same numbering rule as getDigitAndSymbolCount.
            return (if (hasUpperCase(s)) 1 else 0) + if (hasLowerCase(s)) FieldFormatterConstants.PASSWORD_STRENGTH_WEEK else 0
        }

        fun isValidEmail(email: String): Boolean {
            // The only test applied to the address is TextCheckerTool.hasValue.
            return TextCheckerTool.hasValue(email)
        }

        fun isValidPassword(context: Context, password: String): Boolean {
            val status = getPasswordStrength(context, password)
            // Every level other than HIDE passes. In effect a password is accepted when it has a
            // value and is 6–15 characters long before trimming, whatever its contents.
            return if (status != FieldFormatterConstants.PASSWORD_STRENGTH_HIDE) (status == FieldFormatterConstants.PASSWORD_STRENGTH_WEEK || status == FieldFormatterConstants.PASSWORD_STRENGTH_MEDIUM || status == FieldFormatterConstants.PASSWORD_STRENGTH_STRONG) else false
        }

        /**
         * Trims with the same rule as getPasswordStrength. The result must have a value, pass
         * TextCheckerTool.isNumeric and be exactly 4 characters long.
         */
        fun isValidPin(pin: String): Boolean {
            var start: Int
            var end: Int
            var scanStart = true
            var s = ""
            if (TextCheckerTool.hasValue(pin)) {
                // trim characters up to and including space from both ends
                start = 0
                end = pin.length - 1
                while (start <= end) {
                    val check = if (scanStart) pin[start] else pin[end]
                    if (check <= ' ') {
                        if (scanStart) start++
                        else end--
                    } else {
                        if (scanStart) scanStart = false
                        else break
                    }
                }
                // Here end is still inclusive, so end + 1 is the exclusive bound. When pin fails
                // hasValue, s stays empty and the check returns false.
                s = pin.subSequence(start, end + 1).toString()
            }
            // The numeric test and the length of 4 are both checked on the trimmed s.
            return if (TextCheckerTool.hasValue(s) && TextCheckerTool.isNumeric(s) && s.length == 4)
                true
            else
                false
        }

        fun isValidUserName(msisdn: String): Boolean {
            if (TextCheckerTool.hasValue(msisdn)) {
                // Inside the character class, the backslashes in the Kotlin literal become an
                // escaped backslash, so a backslash is also rejected. The ^ is not first and the -
                // is last, so both are literal characters.
                val specialCharactersString = "[$&+,:;=\\\\?@#|/'<>.^*()%!-]"
                val pattern = Pattern.compile(specialCharactersString)
                // find() matches a listed symbol anywhere in the text. The name is valid only when
                // no symbol is found, and text that fails hasValue returns false.
                return !pattern.matcher(msisdn).find()
            }
            return false
        }

        /**
         * @param passwordInputField passwordInputFeld for password check
         * @param passwordStrengthStatudMainLayout relative layout in which password strength views are in
         * @param view1 first view in layout
         * @param view2 second view in layout
         * @param view3 third view in layout
         * @param statusText tells status of password strength
         * @param isInVisible tells whether to hide or show with gone property
         */
        fun setPasswordStrengthStatus(
            context: Context,
            passwordInputField: BakcellEditText,
            passwordStrengthStatudMainLayout: RelativeLayout,
            view1: View,
            view2: View,
            view3: View,
            statusText: BakcellTextViewNormal,
            isInVisible: Boolean
        ): Boolean {
            // Rates the field's raw text, so the untrimmed 6–15 length gate decides whether any
            // bars are shown at all.
            val strength = getPasswordStrength(
                context,
                passwordInputField.text.toString()
            )
            // HIDE covers empty text and out-of-range lengths. The layout is hidden in the mode
            // the caller asked for, and the method returns false so the caller can treat the field
            // as not ready.
            if (strength == FieldFormatterConstants.PASSWORD_STRENGTH_HIDE) {
                if (isInVisible) {
                    passwordStrengthStatudMainLayout.visibility = View.INVISIBLE
                } else {
                    passwordStrengthStatudMainLayout.visibility = View.GONE
                }
                return false
            } else if (strength == FieldFormatterConstants.PASSWORD_STRENGTH_WEEK) {
                if (isInVisible) {
                    // The layout is made visible again only from the hidden state that matches
                    // isInVisible. A layout that is GONE while isInVisible is true keeps its
                    // state.
                    if (passwordStrengthStatudMainLayout.visibility == View.INVISIBLE)
                        passwordStrengthStatudMainLayout.visibility = View.VISIBLE
                } else {
                    if (passwordStrengthStatudMainLayout.visibility == View.GONE)
                        passwordStrengthStatudMainLayout.visibility = View.VISIBLE
                }
                // WEEK colours the first bar red and the other two light gray.
                view1.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.password_strength_red
                    )
                )
                view2.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_gray
                    )
                )
                view3.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_gray
                    )
                )
                statusText.setText(R.string.lbl_password_weak)
                return true
            } else if (strength == FieldFormatterConstants.PASSWORD_STRENGTH_MEDIUM) {
                if (isInVisible) {
                    if (passwordStrengthStatudMainLayout.visibility == View.INVISIBLE)
                        passwordStrengthStatudMainLayout.visibility = View.VISIBLE
                } else {
                    if (passwordStrengthStatudMainLayout.visibility == View.GONE)
                        passwordStrengthStatudMainLayout.visibility = View.VISIBLE
                }
                // MEDIUM colours two bars orange and leaves the third light gray.
                view1.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.password_strength_orange
                    )
                )
                view2.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.password_strength_orange
                    )
                )
                view3.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_gray
                    )
                )
                statusText.setText(R.string.lbl_password_normal)
                return true
            } else if (strength == FieldFormatterConstants.PASSWORD_STRENGTH_STRONG) {
                // This does the same visibility restore as the two branches above, with the hidden
                // state chosen inline.
                if (passwordStrengthStatudMainLayout.visibility == (if (isInVisible) View.INVISIBLE else View.GONE))
                    passwordStrengthStatudMainLayout.visibility = View.VISIBLE
                // STRONG colours all three bars green.
                view1.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.password_strength_green
                    )
                )
                view2.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.password_strength_green
                    )
                )
                view3.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.password_strength_green
                    )
                )
                statusText.setText(R.string.lbl_password_strong)
                return true
            }
            // Reached only if getPasswordStrength returns a value outside 0–3.
            return false
        }
    }

    object FieldFormatterConstants {
        /**
         * These levels are ordered from 0 to 3. The counting helpers depend on WEEK being 1 and
         * MEDIUM being 2.
         */
        const val PASSWORD_STRENGTH_HIDE = 0
        const val PASSWORD_STRENGTH_WEEK = 1
        const val PASSWORD_STRENGTH_MEDIUM = 2
        const val PASSWORD_STRENGTH_STRONG = 3
    }
}
