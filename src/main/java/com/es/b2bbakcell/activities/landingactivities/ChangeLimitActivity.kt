/*
 * Shows a fixed list of limit choices under a header with a back arrow and hidden navigation
 * icons. onCreate inflates the layout, sets up the header, builds the items and passes them to
 * ChangeLimitListAdapter on the list view. The adapter receives the same list object that
 * limitItems holds.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.listviewadapters.ChangeLimitListAdapter
import com.es.b2bbakcell.models.listviewmodels.ChangeLimitListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

import java.util.ArrayList

class ChangeLimitActivity : BakcellBaseActivity() {

    /**
     * Starts empty and is replaced in onCreate by buildLimitItems before the adapter is created.
     */
    var limitItems: ArrayList<ChangeLimitListModel> = ArrayList()
    var adapter: ChangeLimitListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_limit)

        showBackArrow()
        hideNavigationLayouts()
        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources.getString(
            R.string.change_limit_screen_name
        )
        limitItems = buildLimitItems()

        // applicationContext!! throws if the context is null. The adapter also receives this
        // activity and the row layout.
        adapter =
            ChangeLimitListAdapter(applicationContext!!, this, R.layout.list_changelimit_items_layout, limitItems)
        val listView = findViewById<ListView>(R.id.changeLimitList)
        listView.adapter = adapter

        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
    }

    fun buildLimitItems(): ArrayList<ChangeLimitListModel> {

        // Holds exactly two entries, individual first and corporate second, each pairing a label
        // string with an icon. This order is the row order shown in the list.
        val arrayList = arrayListOf<ChangeLimitListModel>()
        arrayList.add(
            ChangeLimitListModel(
                resources.getString(R.string.individual_limit_label),
                R.drawable.changelimitnew
            )
        )
        arrayList.add(
            ChangeLimitListModel(
                resources.getString(R.string.corporate_limit_label),
                R.drawable.changelimitcorporate
            )
        )
        return arrayList

    }

    fun showBackArrow() {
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
