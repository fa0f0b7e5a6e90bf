/*
 * Shows the tariff menu as a list of rows with icons. onCreateView reads the tariff menu models
 * from the HorizontalMenuItemsUtility singleton, turns them into rows through buildTariffsList,
 * and hands those rows to a TarrifsListAdapter on the tariffsList view. The activity and context
 * come from the BakcellRootValues singleton, not from the fragment. The activity must already be
 * stored there, because it is force-unwrapped for hiding the keyboard. A null or empty menu shows
 * the noDataFound view in place of the list.
 */
package com.es.b2bbakcell.fragments.tarriffragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.listviewadapters.TarrifsListAdapter
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.models.horizontalmenuitemmodels.HorizontalMenuItemsUtility
import com.es.b2bbakcell.models.horizontalmenuitemmodels.TariffMenuModel
import com.es.b2bbakcell.models.listviewmodels.TariffsListModel
import com.es.b2bbakcell.tools.KeyBoardShowHideTool

class TariffFragment : Fragment() {

    var tariffsListItems = ArrayList<TariffsListModel>()
    var adapter: TarrifsListAdapter? = null

    var currentActivity: Activity? = null
    var currentContext: Context? = null

    /**
     * Keeps only entries whose identifier is "tarrifs" or "cug", in menu order, and pairs each
     * with its drawable. For example, a menu of tarrifs, offers, cug yields two rows. A matching
     * entry with a null title throws at title!!.
     */
    fun buildTariffsList(tariffsHorizontalMenu: ArrayList<TariffMenuModel>): ArrayList<TariffsListModel> {

        val tariffsListModels = ArrayList<TariffsListModel>()

        if (tariffsHorizontalMenu.size > 0) {

            for (count in 0 until tariffsHorizontalMenu.size) {

                val identifier = tariffsHorizontalMenu[count].identifier

                // Kotlin's equals on a nullable String returns false for null, so identifier!!
                // inside this branch cannot fail.
                if (identifier.equals("tarrifs")) {

                    tariffsListModels.add(
                        TariffsListModel(identifier!!, tariffsHorizontalMenu[count].title!!, R.drawable.tariffs)
                    )
                }
                if (identifier.equals("cug")) {
                    tariffsListModels.add(
                        TariffsListModel(identifier!!, tariffsHorizontalMenu[count].title!!, R.drawable.cug)
                    )
                }
            }
        }
        return tariffsListModels
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val parent = inflater.inflate(R.layout.fragment_trariffs, container, false)


        currentActivity = BakcellRootValues.Singleton.instance.getCurrentActivityInstance()
        currentContext = BakcellRootValues.Singleton.instance.getCurrentContextInstance()
        KeyBoardShowHideTool.hideKeyboard(currentActivity!!)

        val menuList = HorizontalMenuItemsUtility.Singleton.getInstance().tariffsMenuModel

        if (menuList != null) {
            // Visibility follows the raw menu size, not the filtered rows. A menu holding only
            // other identifiers therefore shows an empty list rather than noDataFound.
            if (menuList.size > 0) {

                parent.findViewById<View>(R.id.noDataFound).visibility = View.GONE
                parent.findViewById<ListView>(R.id.tariffsList).visibility = View.VISIBLE

                // clear empties the list object that an adapter from an earlier onCreateView on
                // this instance still holds. The field then points to a new list.
                tariffsListItems.clear()
                tariffsListItems = this.buildTariffsList(menuList)
                // The context is force-unwrapped only on this branch, so it must be set in the
                // singleton whenever the menu has entries.
                adapter = TarrifsListAdapter(currentContext!!, currentActivity!!, R.layout.list_tariff_layout, tariffsListItems)
                parent.findViewById<ListView>(R.id.tariffsList).adapter = adapter

            } else {

                parent.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                parent.findViewById<ListView>(R.id.tariffsList).visibility = View.GONE

            }
        }else{
            parent.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
            parent.findViewById<ListView>(R.id.tariffsList).visibility = View.GONE
        }



                return parent

    }


}
