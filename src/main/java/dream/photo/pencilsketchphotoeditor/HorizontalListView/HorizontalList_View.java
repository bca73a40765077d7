/*
 * Creates a child view for every adapter item at once, on the first layout after a reset. It lines
 * them up left to right, centred vertically, and scrolls by shifting the laid-out children while a
 * drag lasts. A touch moving no further than the system touch slop counts as a tap, and on release
 * it clicks the child under the finger. setAdapter and adapter change notifications clear the
 * children and the scroll, so the next layout builds them again.
 */
package dream.photo.pencilsketchphotoeditor.HorizontalListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's item views out in one row that scrolls sideways when dragged. A tap on an item
 * calls performItemClick for it at once.
 */
public class HorizontalList_View extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * How far the content is shifted left, in pixels; dragging keeps it between 0 and mMaxScrollX.
     */
    private int mScrollX;
    /**
     * Recomputed on each layout from the children's total width.
     */
    private int mMaxScrollX;
    /**
     * mDownX decides whether the slop was passed; mLastX gives the step of each move.
     */
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    private final int mTouchSlop;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalList_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reset();
    }

    /**
     * The children are rebuilt only at the next layout, because onLayout creates them only when
     * none exist.
     */
    private void reset() {
        removeAllViewsInLayout();
        mScrollX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Selection is not supported: this does nothing, and getSelectedView returns null.
     */
    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // Children are created only when none exist, so an adapter change shows only after reset
        // clears them.
        if (getChildCount() == 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                // The last argument stops addViewInLayout from requesting another layout while
                // this one runs.
                addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
            }
        }
        int height = bottom - top;
        // Starting at -mScrollX keeps the current scroll position across later layouts.
        int x = -mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // An unspecified width lets a child keep its own width. An exact parent height makes
            // MATCH_PARENT fill the row, while a fixed height such as 112 px stays 112.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height));
            // A 112 px child in a 200 px row gets y = 44.
            int y = (height - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Adding mScrollX back to x gives the content width. For example, 29 items of 112 px make
        // 3248 px; in a 1080 px row the maximum scroll is 2168, and it is 0 when everything fits.
        mMaxScrollX = Math.max(0, x + mScrollX - (right - left));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastX = mDownX;
                mDragging = false;
                // Returning true claims the gesture, so the move and up events reach this view.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    // Once set, this stays true until the next ACTION_DOWN.
                    mDragging = true;
                }
                if (mDragging) {
                    // Moves the laid-out items; no new layout pass is needed while dragging.
                    int scrollX = Math.max(0, Math.min(mMaxScrollX, mScrollX + (int) (mLastX - event.getX())));
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).offsetLeftAndRight(mScrollX - scrollX);
                    }
                    mScrollX = scrollX;
                    mLastX = event.getX();
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // Only x is tested, and the first child that contains it wins. Children were
                    // added in adapter order, so i is also the adapter position.
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
                            performItemClick(child, i, mAdapter.getItemId(i));
                            break;
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
