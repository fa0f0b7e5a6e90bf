// Stand-in for net.cachapa:expandablelayout's ExpandableLayout (not served): a FrameLayout that shows its
// child when expanded and takes no height when collapsed. It starts as the layout's android:state_expanded says
// (collapsed by default; the library's own attribute is el_expanded) and changes at once, unanimated.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.state_expanded});
        expanded = a.getBoolean(0, false);
        a.recycle();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void setExpanded(boolean expand) {
        if (expand != expanded) {
            expanded = expand;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }
}
