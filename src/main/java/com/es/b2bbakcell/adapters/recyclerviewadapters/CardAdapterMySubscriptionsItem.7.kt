/*
 * Declares a RecyclerView adapter whose only state is a private filter text, initialised from
 * Camera500Constants.EMPTY.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import androidx.recyclerview.widget.RecyclerView

class CardAdapterMySubscriptionsItem : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var filterText: String = Camera500Constants.EMPTY
}
