/*
 * Presents a year wheel and a month wheel in an animated dialog and passes the picked pair to a
 * confirm callback. Years run from 1998 to the current year. Selecting a year refills the month
 * wheel, and when the current year is picked the months stop at the current month. The picked
 * values live in selectedYear and selectedMonth: the wheel callbacks, setDate and onShow write
 * them, and the confirm click reads them. Call setDate before the dialog shows, because onShow
 * uses those values to position the wheels and falls back to today when either is not positive.
 */
package cn.galtator.cloudphone.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.galtator.R
import com.galtator.pro.view.BaseAnimationDialog
import com.galtator.widget.ItemWheelView
import com.britenia.ability.utils.ColorUtils
import java.util.Calendar

class MonthDateChooseDialog(context: Context) : BaseAnimationDialog(context) {

    /**
     * Plain numbers with a 1-based month. A value of 0 in either means nothing was preset, and
     * onShow then substitutes the current year and month.
     */
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0
    /**
     * When this returns true, a cancel click is ignored and the dialog stays open.
     */
    private var confirmCheck: (() -> Boolean)? = null
    private val yearItems: MutableList<String> = mutableListOf()
    /**
     * The year callback clears and refills this same list instance, then hands it to monthWheel
     * again.
     */
    private var monthItems: MutableList<String> = mutableListOf()
    private var yearWheel: ItemWheelView<String>
    private val monthWheel: ItemWheelView<String>
    /**
     * Captured once at construction, so "current" year and month are those of the moment the
     * dialog was created.
     */
    private val calendar: Calendar = Calendar.getInstance()

    init {
        setContentLayout(R.layout.dialog_month_date_choose)
        yearWheel = findViewById(R.id.wheel_year)
        monthWheel = findViewById(R.id.wheel_month)
        // 初始化年份数据
        val currentYear = calendar.get(Calendar.YEAR)
        val startYear = 1998
        // The list is ascending, so index k holds startYear + k and the last index is the current
        // year; onShow relies on that.
        for (year in startYear..currentYear) {
            yearItems.add(context.resources.getString(R.string.year_format, year))
        }
        yearWheel.apply {
            setItemHeight(SizeUtils.dp2px(42f))
            setItemWheelViewInterface(object : ItemWheelView.ItemWheelViewInterface<String> {
                @SuppressLint("SetTextI18n")
                override fun styleItemView(itemView: TextView, isSelected: Boolean) {
                    itemView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(14f).toFloat()
                    )
                    itemView.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    itemView.setTextColor(
                        ColorUtils.getColor(
                            if (isSelected) R.color.wheel_text_selected else R.color.wheel_text_normal
                        )
                    )
                }

                override fun onItemSelected(item: String, index: Int) {
                    // Drops the last character of the label and parses the rest, so it assumes
                    // year_format renders the number followed by exactly one character. A label of
                    // any other shape makes toInt throw NumberFormatException.
                    this@MonthDateChooseDialog.selectedYear =
                        item.substring(0, item.length - 1).toInt()
                    monthItems.clear()
                    // Calendar.MONTH is zero-based, hence the +1. If it reads 4, currentMonth is 5
                    // and only five labels are listed, so later months of the current year cannot
                    // be picked.
                    if (selectedYear == calendar.get(Calendar.YEAR)) {
                        val currentMonth = calendar.get(Calendar.MONTH) + 1
                        for (i in 1..currentMonth) monthItems.add(
                            context.resources.getString(
                                R.string.month_format, i
                            )
                        )
                    } else {
                        for (i in 1..12) monthItems.add(
                            context.resources.getString(
                                R.string.month_format, i
                            )
                        )
                    }
                    this@MonthDateChooseDialog.monthWheel.setItemList(monthItems)
                }
            })
            this.setItemDisplayCount(5)
            setItemList(yearItems)
        }

        // Starts with all twelve months, as for any year other than the current one; the year
        // callback narrows the list when a year is selected.
        monthItems.clear()
        for (i in 1..12) monthItems.add(context.resources.getString(R.string.month_format, i))
        monthWheel.apply {
            setItemHeight(SizeUtils.dp2px(42f))
            setItemWheelViewInterface(object : ItemWheelView.ItemWheelViewInterface<String> {
                @SuppressLint("SetTextI18n")
                override fun styleItemView(itemView: TextView, isSelected: Boolean) {
                    itemView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(14f).toFloat()
                    )
                    itemView.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    itemView.setTextColor(
                        ColorUtils.getColor(
                            if (isSelected) R.color.wheel_text_selected else R.color.wheel_text_normal
                        )
                    )
                }

                override fun onItemSelected(item: String, index: Int) {
                    // Uses the same one-trailing-character parsing as the year labels, giving a
                    // month number from the listed range.
                    this@MonthDateChooseDialog.selectedMonth =
                        item.substring(0, item.length - 1).toInt()
                }
            })
            this.setItemDisplayCount(5)
            setItemList(monthItems)
        }
    }

    fun setDate(year: Int, month: Int): MonthDateChooseDialog {
        this.selectedYear = year
        this.selectedMonth = month
        return this
    }

    fun setOnConfirmListener(listener: (Int, Int) -> Boolean): MonthDateChooseDialog {
        // Each call attaches a new click handler that replaces the earlier one. A listener result
        // of true keeps the dialog open; false dismisses it.
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            if (!listener(selectedYear, selectedMonth)) {
                requestDismiss()
            }
        }
        return this
    }

    fun setConfirmCheck(listener: () -> Boolean): MonthDateChooseDialog {
        this.confirmCheck = listener
        return this
    }

    override fun onShow() {
        // Cancel closes the dialog only when confirmCheck is unset or does not return true.
        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            if (confirmCheck?.invoke() == true) {
                return@setOnClickListener
            }
            requestDismiss()
        }
        // 设置默认选中的年月，未指定时为当前年月
        if (selectedYear > 0 && selectedMonth > 0) {
            // indexOfFirst yields -1 when no label contains the preset year, for example a year
            // before 1998.
            var selected = yearItems.indexOfFirst { it.contains(selectedYear.toString()) };
            yearWheel.setCurrentSelectedIndex(selected)
            selected =
                monthItems.indexOfFirst { it.contains(selectedMonth.toString()) && it == context.resources.getString(
                    R.string.month_format, selectedMonth
                ) }
            monthWheel.setCurrentSelectedIndex(selected)
        } else {
            selectedYear = calendar.get(Calendar.YEAR)
            selectedMonth = calendar.get(Calendar.MONTH) + 1
            // The last year index is the current year, since the list ends there. Index
            // selectedMonth - 1 assumes the month list begins at month 1, so March (3) lands on
            // index 2.
            yearWheel.setCurrentSelectedIndex(yearItems.size - 1)
            monthWheel.setCurrentSelectedIndex(selectedMonth - 1)
        }
        super.onShow()
    }
}
