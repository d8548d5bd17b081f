/*
 * Lays out one child per adapter item side by side at the view's full height and scrolls them
 * horizontally by an offset that a finger drag changes. Every layout pass asks the adapter for all
 * items again, measures them, sums their widths and places them shifted by the offset. The offset
 * is clamped so that the content never scrolls past either end. Touches never reach the children:
 * the view takes them all, turning a drag past the touch slop into scrolling and a still tap into
 * performItemClick on the child under the finger. An adapter data change drops the children and
 * forces that full rebuild.
 */
package isoft.photokeyboard.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A simple horizontally scrolling list, used as the keyboard's suggestion strip.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * These are pixels scrolled from the left edge; clamp keeps the value between 0 and
     * contentWidth minus the view width.
     */
    private int offsetX;
    /**
     * The sum of the measured child widths from the last layout pass.
     */
    private int contentWidth;
    private float downX;
    private float lastX;
    private boolean dragging;
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
        setClipToPadding(true);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts scrolled to its first item.
        offsetX = 0;
        reset();
    }

    private void reset() {
        // This only detaches the children and schedules a layout; the new views are made in
        // onLayout.
        removeAllViewsInLayout();
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutChildren();
    }

    private void layoutChildren() {
        int count = adapter == null ? 0 : adapter.getCount();
        int height = getHeight();
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Rebuild the children, reusing the old views as convert views.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int x = 0;
        for (int i = 0; i < count; i++) {
            // Old views are passed back for reuse only when the adapter has a single view type,
            // matched by position.
            View convert = i < old.length && adapter.getViewTypeCount() == 1 ? old[i] : null;
            View child = adapter.getView(i, convert, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
            // A fixed layout width is measured exactly; WRAP_CONTENT or MATCH_PARENT lets the
            // child take its natural width.
            int widthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, heightSpec);
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
        positionChildren();
    }

    // Places the measured children left to right, shifted by the scroll offset.
    private void positionChildren() {
        // Re-clamping here covers content or a view width that has changed since the offset was
        // set.
        offsetX = clamp(offsetX);
        int x = -offsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x, 0, x + w, getHeight());
            x += w;
        }
    }

    private int clamp(int value) {
        // With 500 px of content in a 300 px view, offsets run from 0 to 200, so 250 becomes 200
        // and -10 becomes 0; content narrower than the view pins the offset at 0.
        int max = Math.max(0, contentWidth - getWidth());
        return Math.max(0, Math.min(value, max));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // All touches are handled here: drags scroll, taps become item clicks.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A movement stays a possible tap until it passes the touch slop; from then on the
                // parent may not intercept the gesture.
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // Dragging the finger left lowers x and raises the offset, so the content
                    // follows the finger.
                    scrollByPixels((int) (lastX - x));
                    lastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tap((int) x, (int) ev.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void scrollByPixels(int dx) {
        int next = clamp(offsetX + dx);
        if (next != offsetX) {
            offsetX = next;
            positionChildren();
            invalidate();
        }
    }

    private void tap(int x, int y) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit at adapter positions from 0 upward, so the child index is the item
            // position.
            if (x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                if (i < adapter.getCount()) {
                    performItemClick(child, i, adapter.getItemId(i));
                }
                return;
            }
        }
    }
}
