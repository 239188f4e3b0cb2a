/*
 * A text-entry widget built on ConstraintLayout. The constructor inflates a layout holding a start
 * container, an end container and an EditText, then reads the EditorView styleable to set the
 * field's input type, text size, colours, hint, length limit and gravity. Child views declared
 * inside it in XML get this class's LayoutParams through generateLayoutParams, and onViewAdded
 * moves those tagged with a left or right position into the start or end container. The focus
 * overrides make the whole widget report a focused drawable state while any descendant, such as
 * the EditText, holds focus.
 */
package com.galtator.pro.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtator.R
import com.galtator.pro.view.util.dpToPx

open class EditorView : ConstraintLayout {
    lateinit var startContainer : ViewGroup
    lateinit var endContainer : ViewGroup
    lateinit var editText : EditText

    /**
     * Stays null until an attribute supplies it. etTextColor reads it with a gray fallback, and
     * that fallback is what the constructor applies when no colour was given.
     */
    private var textColor : ColorStateList? = null
    private val etTextColor : ColorStateList?
        get() = textColor ?: ColorStateList.valueOf(Color.GRAY)
    private var textColorHint : ColorStateList? = null
    private val etTextHintColor : ColorStateList?
        get() = textColorHint ?: ColorStateList.valueOf(Color.GRAY)
    private var inputType : Int = EditorInfo.TYPE_CLASS_TEXT //根据输入类型选择输入法
    /**
     * The default is 13 passed through dpToPx. It is applied with COMPLEX_UNIT_PX, so it must hold
     * pixels, which is also what getDimensionPixelSize returns.
     */
    private var textSize = dpToPx(13, context).toFloat()

    constructor(context : Context) : this(context, null)
    constructor(context : Context, attrs : AttributeSet?) : this(context, attrs, 0)
    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_editor_view, this, true)
        startContainer = findViewById(R.id.start_container)
        endContainer = findViewById(R.id.end_container)
        editText = findViewById(R.id.edit_text)
        if (attrs != null) {
            val typedArray : TypedArray = context.obtainStyledAttributes(attrs, R.styleable.EditorView)
            inputType = typedArray.getInt(R.styleable.EditorView_inputType, EditorInfo.TYPE_CLASS_TEXT)
            //加载字体大小
            textSize = typedArray.getDimensionPixelSize(R.styleable.EditorView_textSize, textSize.toInt()).toFloat()
            //加载字体颜色
            with(typedArray.getColor(R.styleable.EditorView_textColor, 0)) {
                // getColor returns the default 0 when the attribute is absent. The attribute is
                // then read again as a ColorStateList, which stays null if absent and leaves the
                // gray fallback in force. Any non-zero colour becomes a single-colour list.
                if (this == 0) {
                    textColor = typedArray.getColorStateList(R.styleable.EditorView_textColor)
                    etTextColor ?: ColorStateList.valueOf(Color.BLACK)
                } else {
                    textColor = ColorStateList.valueOf(this)
                }
            }

            //加载给提示文本设置颜色
            with(typedArray.getColor(R.styleable.EditorView_textColorHint, 0)) {
                if (this == 0) {
                    textColorHint = typedArray.getColorStateList(R.styleable.EditorView_textColorHint)
                    etTextHintColor ?: ColorStateList.valueOf(Color.GRAY)
                } else {
                    textColorHint = ColorStateList.valueOf(this)
                }
            }

            editText.setHint(typedArray.getString(R.styleable.EditorView_hint))

            //核心属性
            val inputFilters = editText.filters?.toMutableList() ?: arrayListOf()
            // The length filter is appended to the filters the EditText already has instead of
            // replacing them. Without maxLength the limit is Integer.MAX_VALUE, so no practical
            // cap applies.
            inputFilters.add(
                InputFilter.LengthFilter(
                    typedArray.getInt(
                        R.styleable.EditorView_maxLength, Integer.MAX_VALUE
                    )
                )
            )

            editText.filters = inputFilters.toTypedArray()

            editText.gravity = typedArray.getInt(R.styleable.EditorView_gravity, Gravity.CENTER_VERTICAL or Gravity.LEFT)

            typedArray.recycle()
        }
        // These lines run with or without attributes, so a view created in code still gets
        // TYPE_CLASS_TEXT, gray colours and the default size.
        editText.inputType = inputType
        editText.setTextColor(etTextColor)
        editText.setHintTextColor(etTextHintColor)
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setKeyword(text : CharSequence?) {
        editText.setText(text)
    }

    fun getInputText() : CharSequence = editText.text

    /** getInputText read as a property. */
    @get:JvmName("inputTextProperty")
    val inputText: CharSequence get() = getInputText()

    /**
     * Called for every child added, including XML children of this widget. A child carrying
     * EditorView.LayoutParams with position LEFT or RIGHT is removed from this layout and re-added
     * to startContainer or endContainer. Its new FrameLayout params keep its gravity and margins
     * but reset width and height to wrap_content, and the early return skips super.onViewAdded.
     * Children with other params, or with a null position, stay in the constraint layout and go to
     * super.
     */
    override fun onViewAdded(child: View?) {
        child?.let {
            if (it.layoutParams !is LayoutParams) return@let
            val _layoutParams = it.layoutParams as LayoutParams

            _layoutParams.position?.let { position ->
                if (position == Gravity.LEFT) {
                    removeView(it)
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = _layoutParams.gravity
                        leftMargin = _layoutParams.leftMargin
                        rightMargin = _layoutParams.rightMargin
                        topMargin = _layoutParams.topMargin
                        bottomMargin = _layoutParams.bottomMargin
                    }
                    it.layoutParams = layoutParams
                    startContainer.addView(it)
                    return
                }

                _layoutParams.position?.let { position ->
                    if (position == Gravity.RIGHT) {
                        removeView(it)
                        val layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = _layoutParams.gravity
                            leftMargin = _layoutParams.leftMargin
                            rightMargin = _layoutParams.rightMargin
                            topMargin = _layoutParams.topMargin
                            bottomMargin = _layoutParams.bottomMargin
                        }
                        it.layoutParams = layoutParams
                        endContainer.addView(it)
                        return
                    }
                }
            }
        }
        super.onViewAdded(child)
    }

    public override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs : AttributeSet?) : ConstraintLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * One extra slot is requested so the focused state can be merged in. hasFocus is true when
     * this view or any descendant has focus, so a focused EditText makes this container's
     * drawables show the focused state.
     */
    public override fun onCreateDrawableState(extraSpace : Int) : IntArray {//当获得焦点时包含focused状态
        var drawableState = super.onCreateDrawableState(extraSpace + 1)
        // merge in your extra states
        if (hasFocus()) {
            View.mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_focused))
        }
        return drawableState
    }

    /**
     * Both focus callbacks refresh the drawable state so onCreateDrawableState runs again after
     * focus moves into or out of a child.
     */
    override fun clearChildFocus(child : View?) {
        super.clearChildFocus(child)
        refreshDrawableState()
    }

    override fun requestChildFocus(child : View?, focused : View?) {
        super.requestChildFocus(child, focused)
        refreshDrawableState()
    }

    class LayoutParams : ConstraintLayout.LayoutParams {
        var gravity = Gravity.CENTER_VERTICAL
        /**
         * Gravity.LEFT or Gravity.RIGHT selects the side container in onViewAdded; null keeps the
         * child in the constraint layout.
         */
        var position: Int? = null

        companion object {
            @Deprecated(message = "不使用")
            const val ALIGN_LEFT = 1
            @Deprecated(message = "不使用")

            const val ALIGN_RIGHT = 2
        }

        constructor(width : Int, height : Int) : super(width, height)

        constructor(source : ViewGroup.LayoutParams?) : super(source)

        constructor(source : ConstraintLayout.LayoutParams?) : super(source)

        constructor(context : Context?, attrs : AttributeSet?) : super(context, attrs) {
            if (context == null) return
            val typedArray : TypedArray = context.obtainStyledAttributes(attrs, R.styleable.EditorView_Layout)
            // the XML position is stored as the container's side gravity
            when (typedArray.getInt(R.styleable.EditorView_Layout_layout_position, -1)) {
                ALIGN_LEFT -> position = Gravity.LEFT
                ALIGN_RIGHT -> position = Gravity.RIGHT
            }
            gravity = typedArray.getInt(R.styleable.EditorView_Layout_layout_gravity, Gravity.CENTER_VERTICAL)
            typedArray.recycle()
        }
    }

}
