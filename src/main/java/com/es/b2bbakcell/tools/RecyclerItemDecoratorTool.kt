package com.es.b2bbakcell.tools

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.globals.BakcellRootValues

/**
 * Spaces the carousel's cards by the pager offset that ScreenWidthCheckerTool sets for the
 * screen's width, half on each side of a card.
 */
class RecyclerItemDecoratorTool : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val halfOffset = BakcellRootValues.Singleton.instance.TARIFF_PAGGER_OFFSET / 2
        outRect.left = halfOffset
        outRect.right = halfOffset
    }
}
