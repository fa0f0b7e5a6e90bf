/*
 * Shows the installments held by the UserDataManager singleton as a vertical list, or a no-data
 * view when there are none. onCreate sets up the header: it shows the back arrow, hides the
 * notification and hamburger layouts, and sets the title. It then makes exactly one of noDataFound
 * and contentLayout visible. The data is read once at creation, so changes to the singleton
 * afterwards are not shown until the activity is created again.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.recyclerviewadapters.InstallmentsRecyclerAdapter
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.Installments
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * Activity to display user installments information
 */
class InstallmentsActivity : BakcellBaseActivity() {

    var installments: Installments? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_installments)

        showBackArrow()
        hideMenuLayouts()

        findViewById<BakcellTextViewNormal>(R.id.pageTitle)
            .setText(resources.getString(R.string.user_information_installments_label))

        // Get installments data from UserDataManager
        installments = UserDataManager.Singleton.instance.installments

        // The list is built only when the wrapper and its inner list both exist and the list has
        // at least one entry. A null wrapper, a null list or an empty list all show noDataFound
        // instead.
        if (installments != null && installments?.installments != null && installments!!.installments!!.size > 0) {
            BakcellLogger.logE("installsX", "data:::$installments", "InstallmentsActivity", "showing data")

            val layoutManager = LinearLayoutManager(applicationContext)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            findViewById<RecyclerView>(R.id.mRecylerview).layoutManager = layoutManager
            findViewById<RecyclerView>(R.id.mRecylerview).itemAnimator = DefaultItemAnimator()
            // The adapter receives the inner list itself, together with this activity and the
            // application context.
            findViewById<RecyclerView>(R.id.mRecylerview).adapter =
                InstallmentsRecyclerAdapter(installments!!.installments!!, this, applicationContext)

            findViewById<View>(R.id.noDataFound).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE
        }

        // The back arrow goes through onBackClicked, which only calls onBackPressed.
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener {
            onBackClicked()
        }
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    fun hideMenuLayouts() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }
}
