// Stand-in for discrete-scrollview's ScaleTransformer (not served): the centred item keeps its size and the
// others shrink with their distance from the centre, down to MIN_SCALE one item away.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {

    private static final float MIN_SCALE = 0.8f;

    private ScaleTransformer() {
    }

    /**
     * @param position the item's distance from the centre in item sizes, from -1 to 1
     */
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - MIN_SCALE) * Math.abs(position);
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        public ScaleTransformer build() {
            return new ScaleTransformer();
        }
    }
}
