/*
 * Binds each TariffsListModel to a list_tariff_layout row showing its name and icon, inflating
 * only when no recycled row is offered and otherwise reading the ViewHolder kept in the row's tag.
 * Each bind installs a click listener that passes the bound model to navigateToTariff, which opens
 * TariffsActivity from the adapter's activity when the identifier matches.
 */
package com.es.b2bbakcell.adapters.listviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.TariffsActivity
import com.es.b2bbakcell.models.listviewmodels.TariffsListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * resource goes to the superclass, but getView always inflates list_tariff_layout, and list is the
 * data getItem reads.
 */
class TarrifsListAdapter(context: Context, activity: Activity, resource: Int, var list: ArrayList<TariffsListModel>) : ArrayAdapter<TariffsListModel>(context, resource, list) {

    var activity: Activity? = activity

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView1 = convertView
        val holder: ViewHolder

        if (convertView1 == null) {
            val vi = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView1 = vi.inflate(R.layout.list_tariff_layout, null)

            holder = ViewHolder(convertView1)
            convertView1?.tag = holder
        } else {
            holder = convertView1.tag as ViewHolder
        }

        val model = getItem(position)!!
        holder.tariffNameLabel!!.text = model.tarriffName
        // tarriffIcon is used as a drawable resource id; a null icon throws here.
        holder.tariffImage!!.setImageResource(model.tarriffIcon!!)
        holder.parentLayout!!.setOnClickListener { navigateToTariff(model, this, it) }
        return convertView1 as View
    }

    class ViewHolder(view: View?) {
        var tariffNameLabel: BakcellTextViewNormal? = view?.findViewById(R.id.tariffNameLabel)
        var tariffImage: ImageView? = view?.findViewById(R.id.tariffImage)
        var parentLayout: RelativeLayout? = view?.findViewById(R.id.parentLayout)

    }

    companion object {

        // Opens the tariffs screen when the tapped item is the tariffs entry.
        fun navigateToTariff(tariffModel: TariffsListModel, tarrifsListAdapter: TarrifsListAdapter, view: View) {
            // The match ignores case and uses the spelling "tarrifs", so "TARRIFS" opens the
            // screen while "tariffs" does not and a tap on it starts no screen.
            if (tariffModel.identifier.equals("tarrifs", ignoreCase = true)) {
                val intent = Intent(tarrifsListAdapter.activity!!, TariffsActivity::class.java)
                tarrifsListAdapter.activity!!.startActivity(intent)
            }
            if (tariffModel.identifier.equals("cug", ignoreCase = false)) {
            }
        }
    }
}
