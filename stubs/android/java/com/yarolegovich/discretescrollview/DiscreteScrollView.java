// Stand-in for discrete-scrollview's DiscreteScrollView (not served): a horizontal RecyclerView carousel that
// snaps one item to the centre and lets an item transformer restyle the items by their distance from it.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private ScaleTransformer itemTransformer;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    // Qualified: RecyclerView's own Orientation annotation would shadow the simple name here.
    public void setOrientation(com.yarolegovich.discretescrollview.Orientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformer();
    }

    // Puts the item in the middle when the items' size is known, else at the start.
    @Override
    public void scrollToPosition(int position) {
        View child = getChildAt(0);
        int offset = child == null ? 0 : Math.max((getWidth() - child.getWidth()) / 2, 0);
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyItemTransformer();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformer();
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() <= 0) {
                continue;
            }
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float position = Math.max(-1f, Math.min(1f, (childCentre - centre) / child.getWidth()));
            itemTransformer.transformItem(child, position);
        }
    }
}
