/*
 * Shows a two-entry menu for invoice information. onCreate inflates the layout, sets up the top
 * bar and builds the menu models from string and drawable resources. It hands those models to an
 * InvoiceInformationListAdapter bound to the ListView, and the back arrow runs the normal back
 * action. The adapter receives both the application context and this activity.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.listviewadapters.InvoiceInformationListAdapter
import com.es.b2bbakcell.models.listviewmodels.InvoiceInformationListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class InvoiceInformationListActivity : BakcellBaseActivity() {

    var items = ArrayList<InvoiceInformationListModel>()
    var adapter: InvoiceInformationListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_information_list)
        showBackArrow()
        hideTopMenuIcons()
        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources.getString(R.string.app_name_invoice_information)

        // The list is built before the adapter is created because the adapter takes this list when
        // it is constructed.
        items = buildMenuItems()

        adapter = InvoiceInformationListAdapter(applicationContext, this, R.layout.list_invoice_info_layout, items)
        findViewById<ListView>(R.id.invoiceInformationList).adapter = adapter
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener { v -> goBack(this, v) }
    }

    /**
     * Returns a new list on each call; the order of entries sets the order of rows, so the company
     * entry is row 0 and the MSISDN entry is row 1.
     */
    fun buildMenuItems(): ArrayList<InvoiceInformationListModel> {
        var items = ArrayList<InvoiceInformationListModel>()
        items.add(InvoiceInformationListModel(resources.getString(R.string.company_invoice_menu_title), R.drawable.invoicecompany))
        items.add(InvoiceInformationListModel(resources.getString(R.string.msisdn_invoice_menu_title), R.drawable.invoicemsisdn))

        return items
    }

    /**
     * The view argument is ignored; the result is the same as pressing the system back button.
     */
    private fun goBack(ctx: InvoiceInformationListActivity, v: View?) {
        ctx.onBackPressed()
    }

    fun hideTopMenuIcons() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }


}
