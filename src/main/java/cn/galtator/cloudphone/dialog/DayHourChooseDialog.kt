/*
 * Bottom popup that lets the user pick a number of days and a number of hours on two item wheels.
 * Each wheel label is the number plus a day or hour suffix. onCreate binds the layout, builds both
 * wheels from dayRange and hourRange, and keeps day and hour in step with each wheel's selection.
 * setMaxHour narrows the day list and, through the day wheel's selection callback, the hour list
 * on the last day. The builder-style methods read binding, so they may only run after onCreate.
 */
package cn.galtator.cloudphone.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.IntRange
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.blankj.utilcode.util.SizeUtils
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.DialogDayHourChooseBinding
import com.galtator.widget.ItemWheelView
import com.britenia.ability.utils.ColorUtils

class DayHourChooseDialog(context: Context) : BaseBottomPopupView(context) {
    lateinit var binding: DialogDayHourChooseBinding

    @IntRange(from = 0, to = 365)
    private var day: Int = 0

    @IntRange(from = 0, to = 23)
    private var hour: Int = 0

    /**
     * Both ranges start at 0, so a value equals its index in the wheel lists, and selectDayHour
     * relies on this.
     */
    private var dayRange = 0..365
    private var hourRange = 0..23

    /**
     * Caps the hour on the last day. With the default 23 and the default day range, day 365 still
     * offers all hours 0..23, because 23 % 24 is 23.
     */
    private var maxHour = 23

    fun selectDayHour(day: Int, hour: Int): DayHourChooseDialog {
        this.day = day
        this.hour = hour
        binding.dayWheel.setCurrentSelectedIndex(this.day)
        binding.hourWheel.setCurrentSelectedIndex(this.hour)
        return this
    }

    /**
     * If the listener returns false the popup is dismissed; if it returns true the popup stays
     * open.
     */
    fun onConfirm(listener: (day: Int, hour: Int) -> Boolean): DayHourChooseDialog {
        binding.tvConfirm.armdevice_ad {
            if (listener.invoke(day, hour).not()) dismiss()
        }
        return this
    }

    fun setTitle(title: String): DayHourChooseDialog {
        binding.tvTitle.text = title
        return this
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogDayHourChooseBinding.bind(popupImplView)
        binding.ivClose.armdevice_ad { dismiss() }
        binding.tvCancel.armdevice_ad { dismiss() }
        val dayList: List<String>
        binding.dayWheel.also { iws ->
            iws.setItemHeight(SizeUtils.dp2px(34f))
            iws.setItemDisplayCount(5)
            // Built from dayRange as it stands at creation; later changes to the range go through
            // setMaxHour.
            dayList = dayRange.map { "${it}天" }
            iws.setItemList(dayList)
            iws.setItemWheelViewInterface(object : ItemWheelView.ItemWheelViewInterface<String> {
                override fun drawItem(canvas: Canvas, paint: Paint, position: Int, offset: Int) {
                    super.drawItem(canvas, paint, position, offset)
                }

                @SuppressLint("SetTextI18n")
                override fun styleItemView(itemView: TextView, selected: Boolean) {
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(14f).toFloat())
                    itemView.typeface =
                        if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    itemView.setTextColor(ColorUtils.getColor(if (selected) R.color.wheel_item_selected else R.color.wheel_item_normal))
                }

                override fun onItemSelected(item: String, position: Int) {
                    super.onItemSelected(item, position)
                    // Gets the value back by stripping the day suffix from the label, so labels
                    // must stay in number-plus-suffix form or toInt throws.
                    this@DayHourChooseDialog.day = item.replace("天", "").toInt()
                    // on the last day only the remaining hours can be chosen
                    hourRange = if (day >= dayRange.last) {
                        0..(maxHour % 24)
                    } else {
                        0..23
                    }
                    // The hour items are rebuilt only when the day wheel reports a selection, so
                    // the last-day limit takes effect at that point.
                    binding.hourWheel.setItemList(hourRange.map { "${it}小时" })
                }
            })
        }
        val hourList: List<String>
        binding.hourWheel.also { iws ->
            iws.setItemHeight(SizeUtils.dp2px(34f))
            iws.setItemDisplayCount(5)
            hourList = hourRange.map { "${it}小时" }
            iws.setItemList(hourList)
            iws.setItemWheelViewInterface(object : ItemWheelView.ItemWheelViewInterface<String> {
                override fun drawItem(canvas: Canvas, paint: Paint, position: Int, offset: Int) {
                    super.drawItem(canvas, paint, position, offset)
                }

                @SuppressLint("SetTextI18n")
                override fun styleItemView(itemView: TextView, selected: Boolean) {
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(14f).toFloat())
                    itemView.typeface =
                        if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    itemView.setTextColor(ColorUtils.getColor(if (selected) R.color.wheel_item_selected else R.color.wheel_item_normal))
                }

                override fun onItemSelected(item: String, position: Int) {
                    super.onItemSelected(item, position)
                    this@DayHourChooseDialog.hour = item.replace("小时", "").toInt()
                }
            })
        }
        // indexOf looks up the label for the current value. With the default day and hour of 0
        // this selects the first item, and a value missing from the list gives -1.
        binding.dayWheel.setCurrentSelectedIndex(dayList.indexOf("${day}天"))
        binding.hourWheel.setCurrentSelectedIndex(hourList.indexOf("${hour}小时"))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_day_hour_choose
    }

    /**
     * Splits maxHour into whole days plus a remainder. For example, 50 gives days 0..2, and once
     * day 2 is selected the hours are 0..2, from 50 % 24. A value of 48 leaves only hour 0 on day
     * 2. The hour list is reset to a full day here.
     */
    fun setMaxHour(maxHour: Int) {
        this.maxHour = maxHour
        this.dayRange = 0..(maxHour / 24)
        binding.dayWheel.setItemList(dayRange.map { "${it}天" })
        this.hourRange = 0..23
        binding.hourWheel.setItemList(hourRange.map { "${it}小时" })
    }
}
