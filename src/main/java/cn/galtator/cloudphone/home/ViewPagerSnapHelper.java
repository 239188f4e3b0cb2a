/*
 * Page-snapping helper for a RecyclerView that relays scroll events to registered listeners and
 * reports a page selection when scrolling settles on a different snapped item.
 * attachToRecyclerView installs one scroll listener that passes onScrolled and
 * onScrollStateChanged to every listener, then on idle finds the snap view, takes its position and
 * fires onPageSelected only if it differs from currentPosition. Call detachFromRecyclerView with
 * the same RecyclerView to drop both the scroll listener and the snapping.
 */
package cn.galtator.cloudphone.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @DESC 分页吸附，回调滚动与页面选中事件
 */
public class ViewPagerSnapHelper extends PagerSnapHelper {

    public static final String TAG = "VMOS-VPSnapHelper";

    /**
     * Starts at 0, so if the first settle lands on position 0, no onPageSelected is sent for it.
     */
    public int currentPosition;

    /**
     * Copy-on-write iteration works on a snapshot, so listeners added or removed inside a callback
     * take effect from the next dispatch.
     */
    public final CopyOnWriteArrayList<OnPageChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds the listener from the latest non-null attach; detachFromRecyclerView removes only this
     * one.
     */
    public RecyclerView.OnScrollListener scrollListener;

    public ViewPagerSnapHelper() {
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    public void detachFromRecyclerView(@NonNull RecyclerView mRecyclerView) {
        if (scrollListener != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        // Calls the superclass directly with null to drop the fling and scroll hooks without
        // running the override, which would otherwise build a new scroll listener.
        super.attachToRecyclerView(null);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The superclass throws IllegalStateException if the RecyclerView already has another
        // OnFlingListener set, before any scroll listener is added.
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Listeners receive every state change before the idle check below.
                    for (OnPageChangeListener listener : listeners) {
                        listener.onScrollStateChanged(recyclerView, newState);
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        // findSnapView returns null when there is no layout manager or no child to
                        // snap, leaving position at -1 so nothing is selected.
                        View snapView = findSnapView(manager);
                        int position = -1;
                        if (snapView != null && manager != null) {
                            position = manager.getPosition(snapView);
                        }
                        if (position == -1) {
                            return;
                        }
                        // Settling again on the same page repeats no onPageSelected call.
                        if (currentPosition != position) {
                            currentPosition = position;

                            for (OnPageChangeListener listener : listeners) {
                                listener.onPageSelected(position);
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    for (OnPageChangeListener listener : listeners) {
                        listener.onScrolled(recyclerView, dx, dy);
                    }
                    // 无位移时补发一次滚动停止的状态回调
                    if (dx == 0 && dy == 0) {
                        // RecyclerView reports onScrolled with 0, 0 when the visible range changes
                        // after a layout pass; this lets a new layout be checked for a page change
                        // without a user scroll, and listeners see SETTLING then IDLE.
                        this.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_SETTLING);
                        this.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    public interface OnPageChangeListener {
        // 监听 RecyclerView 滚动事件
        default void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        /**
         * 滚动状态改变
         * SCROLL_STATE_IDLE = 0 滚动停止
         * SCROLL_STATE_DRAGGING = 1 手动拖动
         * SCROLL_STATE_SETTLING = 2 惯性滚动
         */
        default void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        /**
         * Called when a new page is selected.
         *
         * @param position The position of the new page.
         */
        default void onPageSelected(int position) {

        }
    }
}
