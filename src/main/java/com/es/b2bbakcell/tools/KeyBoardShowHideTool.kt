package com.es.b2bbakcell.tools

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

class KeyBoardShowHideTool {
    companion object {
        fun hideKeyboard(activity: Activity) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = activity.currentFocus ?: activity.window.decorView
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun showKeyboard(activity: Activity) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = activity.currentFocus ?: return
            // Posted: callers focus a field and then make its container visible, and the input
            // method serves the field only once the focus change has been handled.
            view.post { inputMethodManager.showSoftInput(view, 0) }
        }
    }
}
