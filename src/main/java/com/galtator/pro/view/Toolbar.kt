/*
 * Builds a toolbar from an inflated layout that holds a status-bar spacer and start, center and
 * end containers, and routes every item into one of those containers. Items declared in XML get
 * Toolbar.LayoutParams from generateLayoutParams, and onViewAdded then moves them into a container
 * chosen by their location. Code adds items through the group-based addView, removeView and
 * removeViewAt methods, which resolve the container with groupOf. While fitStatusBar is on and the
 * toolbar is visible, onLayout sizes the spacer to the status bar height when the toolbar sits at
 * the top, and onMeasure gives the containers the toolbarHeight value. The constructor also builds
 * an optional back button and title from XML attributes.
 */
package com.galtator.pro.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BarUtils
import com.galtator.R
import com.galtator.pro.view.util.dpToPx
import com.galtator.pro.view.util.Padding

class Toolbar : ConstraintLayout {

    /**
     * Appends a clickable image to the chosen group, sized wrap-content wide and full height; the
     * default padding is 16dp on the right only, for example 32px at density 2.0.
     */
    fun addImageView(
        @GroupMarker group: Int,
        @DrawableRes
        imageRes: Int,
        padding: Padding = Padding(right = dpToPx(16, context).toInt()),
        listener: OnClickListener,
    ) {
        addView(group, AppCompatImageView(context).apply {
            background = null
            setOnClickListener(listener)
            setImageResource(imageRes)
            setPadding(
                padding.left,
                padding.top,
                padding.right,
                padding.bottom,
            )
        }, -1, ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
    }

    /**
     * Appends a single-line, centered, clickable text item to the chosen group, using the same
     * default 16dp right padding and sizing as addImageView.
     */
    fun addTextView(
        @GroupMarker group: Int,
        text: CharSequence?,
        padding: Padding = Padding(right = dpToPx(16, context).toInt()),
        listener: OnClickListener,
    ) {
        addView(group, AppCompatTextView(context).apply {
            setSingleLine()
            includeFontPadding = false
            background = null
            gravity = Gravity.CENTER
            setText(text)
            setOnClickListener(listener)
            setPadding(
                padding.left,
                padding.top,
                padding.right,
                padding.bottom,
            )
        }, -1, ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
    }

    /**
     * Add a view to the toolbar.
     *
     * @param group one of [GROUP_START], [GROUP_CENTER] or [GROUP_END], or negative value for
     * default value
     * @param view the view to add
     * @param index the position at which to add the view, or -1 to add last
     * @param params the layout parameters to associate with the view
     */
    fun addView(@GroupMarker group: Int, view: ImageView, index: Int, params: ViewGroup.LayoutParams) {
        // The cast makes the call resolve to the View overload; without it, this ImageView
        // overload is the most specific match and would call itself without end.
        addView(group, view as View, index, params)
    }

    /**
     * Add a view to the toolbar.
     *
     * @param group one of [GROUP_START], [GROUP_CENTER] or [GROUP_END], or negative value for
     * default value
     * @param view the view to add
     * @param index the position at which to add the view, or -1 to add last
     * @param params the layout parameters to associate with the view
     */
    fun addView(@GroupMarker group: Int, view: View, index: Int, params: ViewGroup.LayoutParams): Toolbar {
        // Does nothing when the container looked up for the group is null; the toolbar is returned
        // either way so calls can be chained.
        groupOf(group)?.apply {
            this.addView(view, index, params)
        }
        return this
    }

    /**
     * Remove all views attached to a group of the toolbar.
     *
     * @param group one of [GROUP_START], [GROUP_CENTER] or [GROUP_END], or negative value for
     * default value
     */
    fun removeAllViews(@GroupMarker group: Int): Toolbar {
        groupOf(group)?.apply {
            this.removeAllViews()
        }
        return this
    }

    /**
     * Swaps the child's layout params for FrameLayout params that keep its width, height, gravity
     * and margins; any constraint fields are dropped, because the child is leaving the
     * ConstraintLayout.
     */
    private fun convertLayoutParams(
        view: View,
        layoutParams: LayoutParams,
    ) {
        FrameLayout.LayoutParams(view.layoutParams.width, view.layoutParams.height).apply {
            gravity = layoutParams.gravity
            leftMargin = layoutParams.leftMargin
            rightMargin = layoutParams.rightMargin
            topMargin = layoutParams.topMargin
            bottomMargin = layoutParams.bottomMargin
            view.layoutParams = this
        }
    }

    /**
     * Remove a view from a group of the toolbar. This call is allowed only if the child view is
     * part of the given group, i.e. previously added to it.
     *
     * @param group one of [GROUP_START], [GROUP_CENTER] or [GROUP_END], or negative value for
     * default value
     * @param index the index at which to remove the view
     */
    fun removeViewAt(@GroupMarker group: Int, index: Int): Toolbar {
        groupOf(group)?.apply {
            this.removeViewAt(index)
        }
        return this
    }

    /**
     * Remove a view from a group of the toolbar.
     *
     * @param group one of [GROUP_START], [GROUP_CENTER] or [GROUP_END], or negative value for
     * default value
     * @param view the view to remove
     */
    fun removeView(@GroupMarker group: Int, view: View): Toolbar {
        groupOf(group)?.apply {
            this.removeView(view)
        }
        return this
    }

    /**
     * Changing the spacer's layout params schedules another layout pass, so the height is written
     * only when it differs from the target; otherwise every pass would queue the next one.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (shouldAdjustStatusBar()) {
            statusBarView.layoutParams.also {
                // A top edge of 0 means the toolbar is drawn under the status bar, so the spacer
                // takes the status bar height; at any other position it collapses to 0.
                if (top == 0) {
                    val statusBarHeight: Int = BarUtils.getStatusBarHeight()
                    if (it.height != statusBarHeight) {
                        statusBarView.apply {
                            it.height = statusBarHeight
                            this.layoutParams = it
                        }
                    }
                } else {
                    if (it.height != 0) {
                        statusBarView.apply {
                            it.height = 0
                            this.layoutParams = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after the normal measure, so the new heights take effect on a later pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (shouldAdjustStatusBar()) {
            // With a positive fixed height, the toolbar itself is switched to wrap-content so that
            // it can grow by the spacer height.
            if (toolbarHeight > 0) {
                layoutParams.apply {
                    height = WRAP_CONTENT
                    layoutParams = this
                }
            }
            // Each container takes toolbarHeight as its height; that value is 0 when no attributes
            // were given and WRAP_CONTENT when the attribute is missing.
            startContainer?.also {
                it.layoutParams = it.layoutParams?.apply {
                    height = toolbarHeight
                }
            }
            centerContainer?.also {
                it.layoutParams = it.layoutParams?.apply {
                    height = toolbarHeight
                }
            }
            endContainer?.also {
                it.layoutParams = it.layoutParams?.apply {
                    height = toolbarHeight
                }
            }
        }
    }

    /**
     * Only children carrying Toolbar.LayoutParams are moved; a child is removed from the toolbar
     * and then re-added inside the container that matches its location.
     */
    override fun onViewAdded(child: View?) {
        if (child == null || child.layoutParams !is LayoutParams) {
            super.onViewAdded(child)
            return
        }
        with(child.layoutParams as LayoutParams) {
            when (location) {
                Gravity.LEFT -> {
                    this@Toolbar.removeView(child)
                    convertLayoutParams(child, this)
                    startContainer?.addView(child)
                }

                Gravity.CENTER -> {
                    this@Toolbar.removeView(child)
                    convertLayoutParams(child, this)
                    centerContainer?.addView(child)
                }

                else -> {
                    // While the constructor is inflating its own layout, endContainer is still
                    // null, so children without a location stay direct children of the toolbar
                    // here.
                    if (endContainer != null) {
                        this@Toolbar.removeView(child)
                        convertLayoutParams(child, this)
                        endContainer?.addView(child)
                    } else {
                        super.onViewAdded(child)
                    }
                }
            }
        }
    }

    /**
     * Any value other than GROUP_START or GROUP_CENTER, negative values included, selects the end
     * container.
     */
    private fun groupOf(@GroupMarker group: Int): ViewGroup? {
        return when (group) {
            GROUP_START -> startContainer
            GROUP_CENTER -> centerContainer
            else -> endContainer
        }
    }

    /**
     * The private enabled flag comes from the fitStatusBar attribute and is separate from the
     * view's enabled state.
     */
    private fun shouldAdjustStatusBar(): Boolean {
        return enabled && visibility == VISIBLE
    }

    /**
     * These fields are nullable because findViewById returns null when the inflated layout lacks
     * the id; every use is null-guarded.
     */
    private var startContainer: ViewGroup? = null
    private var endContainer: ViewGroup? = null
    private var centerContainer: ViewGroup? = null
    private lateinit var statusBarView: View
    private var enabled = true
    /**
     * Holds a pixel size or a negative WRAP_CONTENT or MATCH_PARENT constant, as returned by
     * getLayoutDimension.
     */
    private var toolbarHeight: Int = 0
    /**
     * Set only when a navigationIcon attribute is present; setBackClickListener does nothing
     * without it.
     */
    private var backButton: View? = null
    private var title: CharSequence? = null
    private var titleView: TextView? = null
    private var navigationIcon: Drawable? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this, true)
        statusBarView = findViewById(R.id.status_bar)
        startContainer = findViewById(R.id.start_container)
        endContainer = findViewById(R.id.end_container)
        centerContainer = findViewById(R.id.center_container)
        // Start and end containers get a minimum width of 48dp, so they reserve space even when
        // empty.
        startContainer?.minimumWidth = dpToPx(48, context).toInt()
        endContainer?.minimumWidth = dpToPx(48, context).toInt()
        (centerContainer as? LinearLayout)?.gravity = Gravity.CENTER

        if (attrs != null) {
            val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.Toolbar)
            navigationIcon = array.getDrawable(R.styleable.Toolbar_navigationIcon)
            enabled = array.getBoolean(R.styleable.Toolbar_fitStatusBar, true)
            title = array.getString(R.styleable.Toolbar_title)

            // The back button is inserted at index 0, so it stays first in the start group ahead
            // of any items added later.
            if (navigationIcon != null) {
                AppCompatImageView(context).apply {
                    setPadding(dpToPx(16, context).toInt(), 0, 0, 0)
                    minimumWidth = dpToPx(48, context).toInt()
                    contentDescription = context.getString(R.string.back)
                    // Set the background as a borderless ripple
                    val value = TypedValue()
                    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
                    val resourceId = value.resourceId
                    // A resource id of 0 means the theme does not define the attribute, and the
                    // default background is kept.
                    if (resourceId != 0) {
                        setBackgroundResource(resourceId)
                    }
                    setImageDrawable(navigationIcon)
                    isClickable = true
                    isFocusable = true
                    isFocusableInTouchMode = false
                    backButton = this
                }.also {
                    addView(GROUP_START, it, 0, ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
                }
            }
            setTitle(title)
            // getLayoutDimension accepts either a dimension or the match_parent and wrap_content
            // values; it falls back to WRAP_CONTENT when the attribute is absent.
            toolbarHeight = array.getLayoutDimension(R.styleable.Toolbar_toolbarHeight, WRAP_CONTENT)
            array.recycle()
        }
    }

    /**
     * Gives XML children Toolbar.LayoutParams, so onViewAdded can read their location.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): ConstraintLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * Default params leave location null, so a child added without params goes to the end
     * container once it exists.
     */
    override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams {
        return LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    class LayoutParams : ConstraintLayout.LayoutParams {
        var gravity: Int = Gravity.CENTER_VERTICAL
        /**
         * Holds Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER or null; onViewAdded treats RIGHT and
         * null alike.
         */
        var location: Int? = null

        constructor(c: Context?, attrs: AttributeSet?) : super(c, attrs) {
            // Without a context the constructor returns early, leaving location null and gravity
            // at CENTER_VERTICAL.
            val array = c?.obtainStyledAttributes(attrs, R.styleable.Toolbar_Layout) ?: return
            // The attribute values 1, 2 and 3 map to LEFT, RIGHT and CENTER; any other value,
            // including the missing-value default of -1, gives null.
            location = when (array.getInt(R.styleable.Toolbar_Layout_layout_location, -1)) {
                TYPE_START -> Gravity.LEFT
                TYPE_END -> Gravity.RIGHT
                GROUP_CENTER -> Gravity.CENTER
                else -> null
            }
            gravity = array.getInt(R.styleable.Toolbar_Layout_layout_gravity, Gravity.CENTER_VERTICAL)
            array.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams?) : super(source)
        constructor(source: ConstraintLayout.LayoutParams?) : super(source)

        companion object {
            /**
             * Group the view to the leading position of the toolbar.
             */
            @Deprecated("One of Toolbar.GROUP_START")
            const val TYPE_START = 1

            /**
             * Group the view to the trailing position of the toolbar.
             */
            @Deprecated("One of Toolbar.GROUP_END")
            const val TYPE_END = 2
        }
    }
    companion object {
        const val GROUP_START = 1
        const val GROUP_END = 2
        const val GROUP_CENTER = 3

        /**
         * The annotation is checked only by lint at compile time; at run time any Int is accepted,
         * and unknown values fall through to the end group.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(GROUP_START, GROUP_CENTER, GROUP_END)
        annotation class GroupMarker
    }

    fun setBackClickListener(listener: OnClickListener) {
        backButton?.setOnClickListener(listener)
    }

    /**
     * Example: setTitle("Home") creates the title view, setTitle("") removes and drops it, and a
     * later setTitle("Edit") creates a fresh one.
     */
    fun setTitle(title: CharSequence?) {
        this.title = title
        // create the title view lazily
        if (!title.isNullOrEmpty() && this.titleView == null) {
            // The title view is inserted at index 0 of the center group, ahead of other centered
            // items.
            this.titleView = AppCompatTextView(context).apply {
                gravity = Gravity.CENTER
                includeFontPadding = false
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setHorizontallyScrolling(false)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextColor(context.getColor(R.color.titleColor))
            }.also {
                addView(GROUP_CENTER, it, 0, ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
            }
        }
        this.titleView?.text = title
        // detach the title view when the title is empty
        if (title.isNullOrEmpty()) {
            this.titleView?.also {
                removeView(GROUP_CENTER, it)
            }
            // Clearing the reference lets the next non-empty title create and attach a new view.
            this.titleView = null
        }
    }
}
