/*
 * Shows the SIM change options as a list. onCreate inflates the layout, shows the back arrow,
 * hides the notification and menu icons, and titles the page. It then builds two option models and
 * binds them to the ListView through a ChangeSimListAdapter, which also gets the application
 * context and this activity.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.listviewadapters.ChangeSimListAdapter
import com.es.b2bbakcell.models.listviewmodels.ChangeSimListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class SimChangerActivity : BakcellBaseActivity() {

    var items = ArrayList<ChangeSimListModel>()
    var adapter: ChangeSimListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sim_changer)
        showBackArrow()
        hideTopMenuIcons()
        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources.getString(R.string.app_name_sim_changer)

        // Built before the adapter because the adapter takes the list when it is constructed.
        items = buildSimOptions()

        adapter = ChangeSimListAdapter(applicationContext, this, R.layout.list_change_sim, items)
        findViewById<ListView>(R.id.changeSimList).adapter = adapter
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener { v -> goBack(this, v) }
    }

    /**
     * The order of entries is the order of rows: the duplicate option is row 0 and the restoration
     * option is row 1, each paired with its own drawable. A new list is returned on each call.
     */
    fun buildSimOptions(): ArrayList<ChangeSimListModel> {
        var items = ArrayList<ChangeSimListModel>()
        items.add(ChangeSimListModel(resources.getString(R.string.sim_change_duplicate_label), R.drawable.changesim))
        items.add(ChangeSimListModel(resources.getString(R.string.sim_change_restoration_label), R.drawable.restoresim))

        return items
    }

    private fun goBack(ctx: SimChangerActivity, v: View?) {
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
