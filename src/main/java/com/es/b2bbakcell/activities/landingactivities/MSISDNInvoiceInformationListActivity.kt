/*
 * Shows a list of invoice lines for one number. onCreate inflates the layout and sets up the top
 * bar with the MSISDN invoice title. It fills the item list from buildInfoItems and binds it to
 * the ListView through an MSISDNInvoiceInfoListAdapter. The back arrow runs the normal back
 * action.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.listviewadapters.MSISDNInvoiceInfoListAdapter
import com.es.b2bbakcell.models.listviewmodels.MSISDNInvoiceInfoListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class MSISDNInvoiceInformationListActivity : BakcellBaseActivity() {

    var items = ArrayList<MSISDNInvoiceInfoListModel>()
    var adapter: MSISDNInvoiceInfoListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msisdninvoice_information_list)
        showBackArrow()
        hideTopMenuIcons()

        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources.getString(R.string.app_name_msisdn_invoice_title)

        // Must run before the adapter is constructed, since the adapter is given this list.
        items = buildInfoItems()

        adapter = MSISDNInvoiceInfoListAdapter(applicationContext, this, R.layout.msisdn_invoice_info_list_layout, items)
        findViewById<ListView>(R.id.msisdnInvoiceInfoList).adapter = adapter
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener { v -> goBack(this, v) }
    }

    /**
     * Returns three rows built from literal strings rather than from resources or any input. The
     * second and third rows are identical, and the first differs only in its third argument. Each
     * call returns a fresh list.
     */
    fun buildInfoItems(): ArrayList<MSISDNInvoiceInfoListModel> {
        var items = ArrayList<MSISDNInvoiceInfoListModel>()

        items.add(MSISDNInvoiceInfoListModel("Blackberry Service", "2132", "saat:deq:san","15.6", "0.0", "1125.7"))
        items.add(MSISDNInvoiceInfoListModel("Blackberry Service", "2132", "kb","15.6", "0.0", "1125.7"))
        items.add(MSISDNInvoiceInfoListModel("Blackberry Service", "2132", "kb","15.6", "0.0", "1125.7"))
        return items
    }

    /**
     * Ignores the view and behaves like the system back button.
     */
    private fun goBack(ctx: MSISDNInvoiceInformationListActivity, v: View?) {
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
