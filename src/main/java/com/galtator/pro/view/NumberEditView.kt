/*
 * A compound numeric stepper that inflates a layout with a decrement button, an increment button
 * and an EditText, and keeps currentNumber between minNumber and maxNumber. Button clicks go
 * through setNumber, which updates the button selection states and then writes the text. Writing
 * the text fires NumberTextWatcher, which re-derives currentNumber from the text and passes it to
 * the listener. Typed input is checked first by NumberInputFilter, which drops any insertion that
 * would leave a non-canonical or out-of-range number.
 */
package com.galtator.pro.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtator.R

open class NumberEditView : ConstraintLayout, View.OnClickListener {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.N6, this, true)
        decreaseButton = findViewById(R.id.Z6)
        increaseButton = findViewById(R.id.a7)
        decreaseButton.setOnClickListener(this)
        increaseButton.setOnClickListener(this)
        editText = findViewById(R.id.b7)
        textColorList?.let { editText.setTextColor(it) }
        editText.addTextChangedListener(NumberTextWatcher())
        editText.filters = arrayOf<InputFilter>(NumberInputFilter())
        var ta = context.obtainStyledAttributes(
            attrs, R.styleable.armdeviceCollect_e
        )
        // The first non-zero plain color wins. Failing that, a color state list from the same
        // attribute is used, and the default n2 color is the last fallback.
        textColorList =
            ta.getColor(R.styleable.armdeviceUtil_a, 0).takeIf { it != 0 }?.let {
                ColorStateList.valueOf(
                    it
                )
            } ?: ta.getColorStateList(R.styleable.armdeviceUtil_a)
            ?: ColorStateList.valueOf(context.getColor(R.color.n2))
        editText.setTextColor(textColorList)
        // Both bounds are read before setNumber so the initial button selection states use them.
        // When no start value is given, it defaults to the minimum.
        minNumber = ta.getInt(R.styleable.armdeviceUtil_c, minNumber)
        maxNumber = ta.getInt(R.styleable.armdeviceUtil_b, maxNumber)
        setNumber(ta.getInt(R.styleable.armdeviceUtil_d, minNumber))
        ta.recycle()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.N6, this, true)
        decreaseButton = findViewById(R.id.Z6)
        increaseButton = findViewById(R.id.a7)
        decreaseButton.setOnClickListener(this)
        increaseButton.setOnClickListener(this)
        editText = findViewById(R.id.b7)
        textColorList?.let { editText.setTextColor(it) }
        editText.addTextChangedListener(NumberTextWatcher())
        editText.filters = arrayOf<InputFilter>(NumberInputFilter())
    }

    private var textColorList: ColorStateList? = ColorStateList.valueOf(context.getColor(R.color.n2))
    private var maxNumber = Int.MAX_VALUE
    private var minNumber = 0
    private lateinit var decreaseButton: View
    private lateinit var increaseButton: View
    lateinit var editText: EditText
        private set
    var currentNumber = 0
        private set

    /**
     * This re-applies the selection states and rewrites the text. Call it after setMin or setMax,
     * because those only store the bound.
     */
    fun refresh() {
        setNumber(currentNumber)
    }

    fun setMax(max: Int): NumberEditView {
        maxNumber = max
        return this
    }

    fun setMin(min: Int): NumberEditView {
        minNumber = min
        return this
    }

    /**
     * setText fires NumberTextWatcher, so this also notifies numberChangeListener with the new
     * text.
     */
    fun setNumber(number: Int): NumberEditView {
        setMCurrentNumber(number)
        editText.setText(currentNumber.toString())
        return this
    }

    private var numberChangeListener: ((String) -> Unit)? = null

    fun setNumberChangeListener(listener: (String) -> Unit) {
        numberChangeListener = listener
    }

    /**
     * At a bound, the value is left unchanged, but the listener still receives the out-of-range
     * value. For example, with min 0 and current 0, a decrement reports "-1".
     */
    override fun onClick(v: View) {
        hideKeyboard()
        if (v.id == R.id.Z6) {
            val newNumber = currentNumber - 1
            if (currentNumber > minNumber) {
                setNumber(newNumber)
            } else {
                numberChangeListener?.invoke(newNumber.toString())
            }
        } else if (v.id == R.id.a7) {
            val newNumber = currentNumber + 1
            if (currentNumber < maxNumber) {
                setNumber(newNumber)
            } else {
                numberChangeListener?.invoke(newNumber.toString())
            }
        }
    }

    /**
     * The button selection flags mark whether a bound has been reached, so any drawable selector
     * on the buttons can show a disabled look.
     */
    private fun setMCurrentNumber(value: Int) {
        decreaseButton.isSelected = value <= minNumber
        increaseButton.isSelected = value >= maxNumber
        currentNumber = value
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        editText.clearFocus()
    }

    private inner class NumberTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Text that is not a number counts as one below the minimum
            val newNumber = maxOf(parseNumber(s.toString(), minNumber - 1), minNumber - 1)
            setMCurrentNumber(newNumber)
            numberChangeListener?.invoke(s.toString())
        }
    }

    private inner class NumberInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // The candidate is the full text as it would read after the edit.
            val newString = dest.replaceRange(dstart, dend, source).toString()
            val newNumber = parseNumber(newString, minNumber)
            // For example, with max 100, typing "5" after "10" gives "105" and is dropped. Typing
            // "0" before "7" gives "07", which fails the round-trip check. A deletion has an empty
            // source, so returning empty still lets it go through.
            if (newNumber > maxNumber || minNumber > newNumber || newNumber.toString() != newString) {
                return ""
            }
            // afterTextChanged reports the text once the edit is applied.
            return source
        }
    }

    /**
     * Any parse failure returns defVal, whether from empty text, a lone sign, or digits beyond the
     * Int range.
     */
    private fun parseNumber(text: String, defVal: Int) = try {
        text.toInt()
    } catch (e: Exception) {
        defVal
    }

    fun setMaxLength(length: Int) {
        // Replaces the whole filter array, keeping NumberInputFilter's range and format checks.
        editText.filters = arrayOf<InputFilter>(NumberInputFilter(), InputFilter.LengthFilter(length))
    }
}
