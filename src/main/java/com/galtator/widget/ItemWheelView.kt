/*
 * A vertical wheel picker built on a RecyclerView. The item list is padded with empty rows so
 * every real item can scroll into the center band, and the view's height is fixed at displayCount
 * rows. On each scroll, every attached row is restyled according to whether its center lies in the
 * band, and the last row found there becomes selectedIndex. When a touch ends, a task polls every
 * 30 ms until scrolling stops, then reports the selection and snaps to a row boundary.
 * setItemDisplayCount must come before setItemList, which throws otherwise, and itemHeight is read
 * by measuring, binding and snapping.
 */
package com.galtator.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtator.R
import com.galtator.databinding.ItemWheelBinding

class ItemWheelView<I : CharSequence> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Drawn only by the listener in drawItem; the view itself never sets a color or style on
     * it.
     */
    private val paint = Paint()
    /**
     * Last sampled value of scrollYDistance; the settle task compares each new sample with it to
     * detect when scrolling has stopped.
     */
    private var scrollOffset = 0
    /**
     * Row height in pixels, applied to every bound row; while it is zero the settle task neither
     * reports nor snaps.
     */
    private var itemHeight = 0
    /**
     * Bounds of the center selection band, computed in onMeasure.
     */
    private var selectTop = 0
    private var selectBottom = 0
    /**
     * Index among the currently attached children, not an adapter position, of the last row that
     * onScrolled found inside the band.
     */
    private var selectedIndex = 0
    /**
     * Holds the caller's items plus null padding rows at both ends; a null binds as empty text.
     */
    private var items: MutableList<I?> = ArrayList()
    private val adapter: RVAdapterImpl
    private var displayCount = 0
    private var listener: ItemWheelViewInterface<I>? = null
    /**
     * Pixels scrolled from the top, derived from the first visible row on the assumption that all
     * rows share its height: first position 3, height 100 and top -40 give 3 * 100 + 40 = 340.
     * Returns 0 when there is no layout manager or no visible first child.
     */
    private val scrollYDistance: Int
        get() {
            val manager: LinearLayoutManager = layoutManager as LinearLayoutManager? ?: return 0
            val firstPosition = manager.findFirstVisibleItemPosition()
            val firstVisibleChildView = manager.findViewByPosition(firstPosition)
                ?: return 0
            return firstPosition * firstVisibleChildView.height - firstVisibleChildView.top
        }

    // Polls until scrolling stops, then reports the selection and snaps to the nearest item
    private var scrollSettleTask: Runnable = object : Runnable {
        override fun run() {
            var y = scrollYDistance
            if (scrollOffset != y) {
                scrollOffset = scrollYDistance
                postDelayed(this, 30L)
            } else if (itemHeight > 0) {
                // A selectedIndex of 0 skips the report; the item comes from the child's tag, set
                // at bind time.
                if (selectedIndex != 0 && listener != null) {
                    listener!!.onItemSelected(getChildAt(selectedIndex).tag as I, selectedIndex)
                }
                // The distance past the last row boundary decides the snap. With itemHeight 100,
                // an offset of 340 leaves 40, under half, so the list moves back 40 to 300. An
                // offset of 370 leaves 70 and moves forward 30 to 400.
                if ((scrollOffset % itemHeight).also { y = it } == 0) return
                if (y >= itemHeight / 2)
                    smoothScrollBy(0, itemHeight - y)
                else if (y < itemHeight / 2)
                    smoothScrollBy(0, -y)
            }
        }
    }

    /**
     * Records the current offset so the first check, 30 ms later, can tell whether the list has
     * moved since.
     */
    fun settleScroll() {
        scrollOffset = scrollYDistance
        postDelayed(scrollSettleTask, 30L)
    }


    fun notifySelection(itemView: TextView, selected: Boolean) {
        if (listener != null) listener!!.styleItemView(itemView, selected)
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        if (listener != null) listener!!.drawItem(c, paint, selectTop, selectBottom)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // Five rows of 100 give height 500 and a band from 200 to 300.
        val viewH = displayCount * itemHeight
        setMeasuredDimension(measuredWidth, viewH)
        selectTop = (viewH - itemHeight) / 2
        selectBottom = (viewH + itemHeight) / 2
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A row's center is its top plus half a row, and it counts only if strictly inside the
            // band.
            val childCenterY: Float = (child.top + itemHeight / 2).toFloat()
            val isSelected = selectTop < childCenterY && childCenterY < selectBottom
            notifySelection(getChildAt(i) as TextView, isSelected)
            if (isSelected) selectedIndex = i
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The event still goes to super afterwards, so a fling proceeds and is polled until it
        // stops.
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            settleScroll()
        }
        return super.onTouchEvent(e)
    }

    fun setCurrentSelectedIndex(selectedIndex: Int) {
        if (selectedIndex < 0) return
        // Putting adapter position selectedIndex at the top leaves the real item of that index in
        // the middle row, because of the padding. With 5 rows, item 3 sits at position 5, two rows
        // below the top.
        scrollToPosition(selectedIndex)
        val layoutManager = layoutManager as LinearLayoutManager?
        layoutManager!!.scrollToPositionWithOffset(selectedIndex, 0)
        // Runs after the scroll has been laid out and reports whichever child onScrolled marked as
        // selected.
        this.post {
            if (this.selectedIndex != 0 && getChildAt(this.selectedIndex) != null) {
                val tag = getChildAt(this.selectedIndex).tag as? I
                if (tag != null && listener != null) listener!!.onItemSelected(
                    tag,
                    this.selectedIndex
                )
            }
        }
    }

    fun setItemDisplayCount(itemDisplayCount: Int) {
        // An odd count leaves a single middle row with equal numbers of rows above and below it.
        if (itemDisplayCount % 2 != 1) throw IllegalArgumentException("itemDisplayCount must be odd number")
        displayCount = itemDisplayCount
    }

    fun setItemHeight(itemHeight: Int) {
        this.itemHeight = itemHeight
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemList(itemList: List<I>) {
        if (displayCount == 0) throw IllegalStateException("calling setItemDisplayCount first")
        items.clear()
        items.addAll(itemList)
        // Pad both ends with empty slots so the first and last items can reach the middle
        val insertItemCount = (displayCount - 1) / 2
        // Each pass adds one null at the front and one at the end, so displayCount 5 pads two on
        // each side.
        for (i in 0 until insertItemCount) {
            items.add(0, null)
            items.add(null)
        }
        adapter.notifyDataSetChanged()
        // Posted so that the child at selectedIndex exists after the new data has been laid out
        // before it is styled as selected.
        post {
            if (selectedIndex != 0 && listener != null) {
                val itemView = getChildAt(selectedIndex) as TextView
                listener!!.styleItemView(itemView, true)
            }
        }
    }

    fun setItemWheelViewInterface(mItemWheelViewInterface: ItemWheelViewInterface<I>?) {
        this.listener = mItemWheelViewInterface
    }

    /**
     * Every method defaults to doing nothing, so a listener overrides only the callbacks it needs.
     */
    interface ItemWheelViewInterface<I : CharSequence?> {
        fun onItemSelected(item: I, index: Int) {}
        fun styleItemView(itemView: TextView, selected: Boolean) {}
        fun drawItem(c: Canvas, paint: Paint, selectTop: Int, selectBottom: Int) {}
    }

    inner class RVAdapterImpl : RecyclerView.Adapter<ItemWheelView<I>.RVAdapterImpl.VH>() {
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            // The tag carries the bound item, or null for padding, and the selection callbacks
            // read it back.
            holder.binding.itemText.tag = item
            val layoutParams = holder.binding.itemText.layoutParams
            // Every row gets itemHeight so that scrollYDistance and the measured height match the
            // real row positions.
            layoutParams.height = itemHeight
            if (item == null) holder.binding.itemText.text = "" else holder.binding.itemText.text =
                item
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class VH(parent: ViewGroup) :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wheel, parent, false)) {
            val binding: ItemWheelBinding = ItemWheelBinding.bind(itemView)
        }
    }

    init {
        setLayoutManager(LinearLayoutManager(context))
        adapter = RVAdapterImpl()
        setAdapter(adapter)
        // With no item animator, notifyDataSetChanged rebinds rows without change animations.
        itemAnimator = null
    }
}
