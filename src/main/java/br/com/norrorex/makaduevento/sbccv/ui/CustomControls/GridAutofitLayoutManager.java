package br.com.norrorex.makaduevento.sbccv.ui.CustomControls;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * GridLayoutManager subclass whose span count fits as many columns of the given width (or 48dp) as
 * the measured width holds; both constructors start with a span count of 1.
 */
public class GridAutofitLayoutManager
    extends GridLayoutManager
{
    private int mColumnWidth;
    private boolean mColumnWidthChanged = true;

    public GridAutofitLayoutManager (Context context, int columnWidth) {
        super(context, 1);
        mColumnWidth = checkedColumnWidth(context, columnWidth);
    }

    public GridAutofitLayoutManager (Context context, int columnWidth, int orientation, boolean reverseLayout) {
        super(context, 1, orientation, reverseLayout);
        mColumnWidth = checkedColumnWidth(context, columnWidth);
    }

    /**
     * Returns the given width unless it is zero or negative, then falls back to 48dp in pixels for
     * this display, e.g. 96px at density 2.
     */
    private int checkedColumnWidth(Context context, int columnWidth) {
        if (columnWidth <= 0) {
            // Default column width of 48dp
            columnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        }
        return columnWidth;
    }
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        if (mColumnWidthChanged && width > 0) {
            setSpanCount(Math.max(1, width / mColumnWidth));
            mColumnWidthChanged = false;
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }


}
