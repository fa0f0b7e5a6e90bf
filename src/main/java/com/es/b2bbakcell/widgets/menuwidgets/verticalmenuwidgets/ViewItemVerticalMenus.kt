/*
 * Builds one vertical menu row from a layout and routes taps on it to the shared vertical menu
 * listener. Callers write the item's key into the menuKey TextView through getVerticalMenuKey, and
 * fill the title and icon through the other getters. A tap on the item layout reads that key,
 * normalises its case and passes it to the listener held by BakcellRootValues.Singleton.
 * Construction throws if any of the four ids is missing, because each lookup is cast to a non-null
 * type.
 */
package com.es.b2bbakcell.widgets.menuwidgets.verticalmenuwidgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ViewItemVerticalMenus(context: Context) : FrameLayout(context) {

    private var rootLayout: LinearLayout? = null
    private var menuKey: TextView? = null
    private var verticalMenuItemLayout: LinearLayout? = null
    private var verticalMenuIcon: ImageView? = null
    private var verticalMenuItemTitle: BakcellTextViewNormal? = null

    init {
        rootLayout = LayoutInflater.from(context).inflate(R.layout.item_vertical_menu, null) as LinearLayout
        menuKey = rootLayout!!.findViewById(R.id.menuKey) as TextView
        verticalMenuItemLayout = rootLayout!!.findViewById(R.id.verticalMenuItemLayout) as LinearLayout
        verticalMenuIcon = rootLayout!!.findViewById(R.id.verticalMenuIcon) as ImageView
        verticalMenuItemTitle = rootLayout!!.findViewById(R.id.verticalMenuTitle) as BakcellTextViewNormal

        // Menu item click: pass the item's key to the vertical menu listener
        verticalMenuItemLayout!!.setOnClickListener {
            // The key is read at click time, so the text set after construction is what gets sent.
            var menuKey = this.menuKey!!.text.toString()

            // A key that TextCheckerTool.hasValue rejects is sent as an empty string rather than
            // as its raw text.
            menuKey = if (TextCheckerTool.hasValue(menuKey)) menuKey else ""

            // Each check compares the whole string ignoring case and rewrites a match to lower
            // case, so "FAQ" becomes "faq". "Tutorial_And_FAQs" matches only the tutorial_and_faqs
            // check, not the faq one. Keys outside this list pass through unchanged, in their
            // original case.
            if (menuKey.equals("notifications", ignoreCase = true)) {
                menuKey = "notifications"
            }

            if (menuKey.equals("store_locator", ignoreCase = true)) {
                menuKey = "store_locator"
            }

            if (menuKey.equals("faq", ignoreCase = true)) {
                menuKey = "faq"
            }
            if (menuKey.equals("tutorial_and_faqs", ignoreCase = true)) {
                menuKey = "tutorial_and_faqs"
            }
            if (menuKey.equals("contact_us", ignoreCase = true)) {
                menuKey = "contact_us"
            }
            if (menuKey.equals("terms_and_conditions", ignoreCase = true)) {
                menuKey = "terms_and_conditions"
            }
            if (menuKey.equals("live_chat", ignoreCase = true)) {
                menuKey = "live_chat"
            }

            if (menuKey.equals("settings", ignoreCase = true)) {
                menuKey = "settings"
            }
            if (menuKey.equals("logout", ignoreCase = true)) {
                menuKey = "logout"
            }

            // The listener is looked up on every click, so whichever listener the singleton holds
            // at tap time receives the key.
            BakcellRootValues.Singleton.getInstance().getVerticalMenuClickListener().onVerticalMenuClicked(menuKey)
        }

        addView(rootLayout)
    }

    fun getVerticalMenuItemLayout(): LinearLayout {
        return verticalMenuItemLayout!!
    }

    fun getVerticalMenuItemTitle(): BakcellTextViewNormal {
        return verticalMenuItemTitle!!
    }

    fun getVerticalMenuKey(): TextView {
        return menuKey!!
    }

    fun verticalMenuIcon(): ImageView {
        return verticalMenuIcon!!
    }
}
