/*
 * Shows the invoice screen. onCreate inflates the invoice layout and turns the shared top bar into
 * a titled bar with a back arrow. It then binds the invoice ListView to the adapter field and
 * sends back-arrow taps to the normal back action. The view helpers look up views in the content
 * view, so they only work after setContentView in onCreate.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.listviewadapters.InvoicesListAdapter
import com.es.b2bbakcell.models.listviewmodels.InvoicesListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class InvoiceActivity : BakcellBaseActivity() {

    var invoices = ArrayList<InvoicesListModel>()

    /**
     * Read once in onCreate and handed to the ListView there; assigning a new value later does not
     * reach the ListView, because nothing binds it again.
     */
    var adapter: InvoicesListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice)
        showBackArrow()
        hideTopMenuIcons()
        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources.getString(R.string.user_invoice_title_label)
        findViewById<ListView>(R.id.invoicesList).adapter = adapter
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener { v -> goBack(this, v) }
    }

    private fun goBack(ctx: InvoiceActivity, v: View?) {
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
