// Stand-in for discrete-scrollview's Orientation (not served): the direction a DiscreteScrollView scrolls in.
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public enum Orientation {
    HORIZONTAL(RecyclerView.HORIZONTAL);

    final int recyclerOrientation;

    Orientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
