/*
 * Lets the user write a broadcast SMS text and then go on to pick the recipients. onCreate
 * inflates the layout and wires the header and listeners, and onResume empties the message box and
 * resets both counters each time the screen is shown. A TextWatcher on the message box sets the
 * maximum length on every edit, updates the character and SMS counters, and shows a popup when the
 * text runs past two SMS. The select-users button runs validateAndSelectUsers, which blocks text
 * that is too long or empty and otherwise opens UsersSelectionActivity with the text.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class BroadCastActivity : BakcellBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_broad_cast)

        // Both helpers look up views by id, so they have to run after setContentView.
        initHeader()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen, including coming back from user selection, starts with an
        // empty message. Setting the text also fires the TextWatcher, which runs onTextChanged
        // with length 0 and puts the length filter back.
        KeyBoardShowHideTool.hideKeyboard(this)
        findViewById<BakcellTextViewNormal>(R.id.smsCountValue).text = resources.getString(R.string.free_sms_count, 0)
        findViewById<BakcellTextViewNormal>(R.id.symbolLengthValue).text = resources.getString(R.string.free_sms_symbols_lenght, 0)
        findViewById<EditText>(R.id.detailDescription).setText("")

    }

    fun initHeader() {
        showBackArrow()
        hideNavigationLayouts()
        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources.getString(
            R.string.broadcast_sms_title_label
        )
    }

    fun setupListeners() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })

        val selectUsersButton = findViewById<BakcellButtonNormal>(R.id.selectUsersButton)
        selectUsersButton.setOnClickListener(View.OnClickListener {
            validateAndSelectUsers()
        })

        val detailDescriptionEditText = findViewById<EditText>(R.id.detailDescription)

        detailDescriptionEditText.addTextChangedListener(object : TextWatcher {
            // This sees the text before the edit, so the popup appears when the existing text is
            // already at the limit and the edit adds characters: 320 for English text, 140 otherwise.
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // i1 is the number of characters being replaced and i2 the number replacing them,
                // so i2 > i1 means the edit makes the text longer; deleting at the limit shows no
                // popup.
                var maxChar = 160
                if (BakcellAppClass.checkIfTextContainOtherThenEnglishCharacters(
                        this@BroadCastActivity,
                        charSequence.toString()
                    )
                ) {
                    maxChar = 70
                }
                if (charSequence.length >= (2 * maxChar) && i2 > i1) {
                    BakcellPopUpDialog.showMessageDialog(
                        applicationContext, this@BroadCastActivity,
                        getString(R.string.bakcell_error_title), getString(
                            R.string.more_char_error_message,
                            2 * maxChar
                        )
                    )
                }
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val len = charSequence.length
                // Non-English text allows 70 characters per SMS, otherwise 160; at most two SMS
                var maxChar = 160
                if (BakcellAppClass.checkIfTextContainOtherThenEnglishCharacters(
                        this@BroadCastActivity,
                        charSequence.toString()
                    )
                ) {
                    maxChar = 70

                    // Only non-English text gets a popup here, because that is the case where the
                    // text can already be longer than a filter set on an earlier edit.
                    if (len > 2 * maxChar) {
                        BakcellPopUpDialog.showMessageDialog(
                            applicationContext, this@BroadCastActivity,
                            getString(R.string.bakcell_error_title), getString(
                                R.string.more_char_error_message,
                                2 * maxChar
                            )
                        )
                    }
                }
                // The filter is replaced on every change, so its limit follows the current text:
                // 320 for English, 140 otherwise. A new filter limits only later input, so typing
                // one non-English character into 200 English characters leaves 201 characters in
                // place, over the new limit of 140.
                setMaxLength(
                    2 * maxChar,
                    findViewById<EditText>(R.id.detailDescription)
                )
                val charLenVal =
                    resources.getString(R.string.free_sms_symbols_lenght, len)
                findViewById<BakcellTextViewNormal>(R.id.symbolLengthValue).text =
                    charLenVal
                // For English text, length 0 gives 0 SMS, 1 to 160 gives 1, and 161 to 320 gives
                // 2. For non-English text, 71 to 140 gives 2. Any length past 2 * maxChar also
                // gives 0.
                val charCount = if (len in 1..maxChar) {
                    1
                } else {
                    if (len > maxChar && len <= (2 * maxChar)) {
                        2
                    } else {
                        0
                    }
                }

                val charCountVal =
                    resources.getString(R.string.free_sms_count, charCount)
                findViewById<BakcellTextViewNormal>(R.id.smsCountValue).text =
                    charCountVal
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    fun validateAndSelectUsers(){

        // Non-English text longer than two SMS (2 * 70 characters) stops here, ahead of the
        // empty check.
        if (BakcellAppClass.checkIfTextContainOtherThenEnglishCharacters(
                this@BroadCastActivity,
                findViewById<EditText>(R.id.detailDescription).text.toString()
            ) && findViewById<EditText>(R.id.detailDescription).text.toString().length > 2 * 70){
            BakcellPopUpDialog.showMessageDialog(
                applicationContext, this@BroadCastActivity,
                resources.getString(R.string.bakcell_error_title), resources.getString(
                    R.string.more_char_error_message,
                    2 * 70
                )
            )
            return
        }
        // TextCheckerTool.hasValue decides what counts as empty; a failed check shows a popup and
        // keeps the user on this screen.
        if (!TextCheckerTool.hasValue(findViewById<EditText>(R.id.detailDescription).text.toString())) {
            BakcellPopUpDialog.showMessageDialog(
                applicationContext, this,
                resources.getString(R.string.bakcell_error_title), resources.getString(R.string.broadcast_type_message_error_label)
            )
        } else {
            // The selection type and the message text travel as string extras under literal keys,
            // so renaming a key changes what the target activity finds under that name.
            val targetIntent = Intent(this, UsersSelectionActivity::class.java)
            targetIntent.putExtra(
                "user_selection_type",
                "user_selection_broadcast"
            )
            targetIntent.putExtra(
                "intent_broadcast_message_text",
                findViewById<EditText>(R.id.detailDescription).text.toString()
            )
            startActivity(targetIntent)
        }
    }

    fun setMaxLength(maxLength: Int, editText: EditText?) {
        if (editText != null) {
            // Assigning a new array replaces every filter already on the field, not just an
            // earlier length filter.
            editText.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    fun showBackArrow() {
        // The findViewById results are used without null checks, so these ids must exist in the
        // inflated layout or the property access throws.
        val backArrowLayout = findViewById<RelativeLayout>(R.id.backArrowLayout)
        backArrowLayout.visibility = View.VISIBLE
    }

    fun hideNavigationLayouts() {
        val notificationsLayout = findViewById<RelativeLayout>(R.id.notificationsLayout)
        notificationsLayout.visibility = View.GONE
        val hamburgerMenuLayout = findViewById<RelativeLayout>(R.id.hamburgerMenuLayout)
        hamburgerMenuLayout.visibility = View.GONE
    }
}
