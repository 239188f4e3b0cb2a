/*
 * Binds each CaseDetails row of a RecyclerView list and tracks a multi-selection of rows through
 * their checkboxes. convert fills the name, Android version and ID, maps the numeric cvmStatus to
 * display text through the cached configs from VmosHelper, and then branches on specStatus to set
 * the expiry text, visibility and whether the checkbox may be used. The selection lives in one
 * backing list that both the checkbox listeners and selectAll change. After each change, the whole
 * list is reported to the registered listener. In convert, the old checkbox listener must be
 * cleared before isChecked is set and then attached again.
 */
package cn.galtator.cloudphone.box

import android.graphics.Color
import android.util.Log
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.galtator.cloudphone.helper.VmosHelper
import cn.galtator.cloudphone.service.vo.CaseDetails
import cn.galtator.cloudphone.service.vo.CvmStatusConfig
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import java.util.concurrent.TimeUnit

/**
 * 子盒列表适配器，支持多选
 */
class CaseDetailsAdapter :
    BaseQuickAdapter<CaseDetails, BaseViewHolder>(R.layout.item_case_details) {

    /**
     * Receives the backing selection list itself after every checkbox toggle and every selectAll
     * call.
     */
    interface OnSelectionChangedListener {
        fun onSelectionChanged(selected: List<CaseDetails>)
    }

    // 存储选中的实例对象
    private val _selectedItems = mutableListOf<CaseDetails>()
    /**
     * Returns the same mutable list as _selectedItems rather than a copy, so a reference held by a
     * caller reflects later selection changes.
     */
    val selectedItems: List<CaseDetails> get() = _selectedItems

    // 外部监听器
    private var listener: OnSelectionChangedListener? = null

    override fun convert(holder: BaseViewHolder, item: CaseDetails) {
        val cb = holder.getView<CheckBox>(R.id.cb_select)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val tvAndroid = holder.getView<TextView>(R.id.tv_android_version)
        val tvExpire = holder.getView<TextView>(R.id.tv_expire)
        val tvId = holder.getView<TextView>(R.id.tv_pad_code)

        tvName.text = item.equipmentName
        tvAndroid.text = item.androidVersion ?: "-"
        tvId.text = "ID:${item.padCode ?: "-"}"

        Log.d("ltltlt", "convert: cvmStatus = ${item.cvmStatus}")

        val status = item.cvmStatus
        // A null or non-numeric cvmStatus fails this check and shows "-". A number with no
        // matching config also falls back to "-".
        if (status is Number) {
            tvStatus.text =
                findCvmStatusConfig(status.toInt())?.copywriting
                    ?: "-"
        } else {
            tvStatus.text = "-"
        }

        // 1) 先清空旧监听，避免 recycle 残留导致“错位选中”
        cb.setOnCheckedChangeListener(null)

        // Branches 3 and 4 overwrite the name, version and ID that were set above. The else branch
        // rewrites them without the "-" fallback.
        when (item.specStatus) {
            0 -> {
                tvStatus.isVisible = true
                tvExpire.isVisible = true
                val timeRemaining = item.signExpirationTime - System.currentTimeMillis()
                if (timeRemaining > 0) {
                    // Splits the remaining milliseconds into calendar parts. For example,
                    // 90,061,000 ms gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061
                    // % 60 = 1 second.
                    val days = TimeUnit.MILLISECONDS.toDays(timeRemaining)
                    val hours = TimeUnit.MILLISECONDS.toHours(timeRemaining) % 24
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeRemaining) % 60
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(timeRemaining) % 60
                    tvExpire.text = context.getString(R.string.remaining_time, days, hours, minutes, seconds)
                    tvExpire.setTextColor(Color.parseColor("#4C84FF"))
                } else {
                    tvExpire.text = context.getString(R.string.expired)
                    tvExpire.setTextColor(Color.parseColor("#E80101"))
                }

                cb.isEnabled = true
                // Runs while no listener is attached, so restoring the checked state here does not
                // add to or remove from the selection.
                cb.isChecked = _selectedItems.contains(item)
            }

            1 -> {
                tvStatus.isVisible = true
                tvExpire.isVisible = true
                tvExpire.text = context.getString(R.string.expired)
                tvExpire.setTextColor(Color.parseColor("#E80101"))

                cb.isEnabled = true
                cb.isChecked = _selectedItems.contains(item)
            }

            2 -> {
                tvStatus.isVisible = true
                tvExpire.isVisible = true
                // Unlike branch 0, both the remaining and expired cases use the same colour
                // resource.
                val timeRemaining = item.signExpirationTime - System.currentTimeMillis()
                if (timeRemaining > 0) {
                    val days = TimeUnit.MILLISECONDS.toDays(timeRemaining)
                    val hours = TimeUnit.MILLISECONDS.toHours(timeRemaining) % 24
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeRemaining) % 60
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(timeRemaining) % 60
                    tvExpire.text = context.getString(R.string.remaining_time, days, hours, minutes, seconds)
                    tvExpire.setTextColor(ColorUtils.getColor(R.color.blue_primary))
                } else {
                    tvExpire.text = context.getString(R.string.expired)
                    tvExpire.setTextColor(ColorUtils.getColor(R.color.blue_primary))
                }

                cb.isEnabled = true
                cb.isChecked = _selectedItems.contains(item)
            }

            3 -> {
                tvName.text = context.getString(R.string.status_offline)
                tvAndroid.text = ""
                tvId.text = ""

                tvStatus.isVisible = false
                tvExpire.isVisible = false

                cb.isEnabled = false
                cb.isChecked = false
                // A row bound in this state is dropped from the selection, so a row that was
                // selected earlier leaves the set when it is shown. The listener is not called for
                // this removal.
                _selectedItems.remove(item)
            }

            4 -> {
                tvName.text = context.getString(R.string.status_unavailable)
                tvAndroid.text = ""
                tvId.text = ""

                tvStatus.isVisible = false
                tvExpire.isVisible = false

                cb.isEnabled = false
                cb.isChecked = false
                _selectedItems.remove(item)
            }

            else -> {
                tvName.text = item.equipmentName
                tvAndroid.text = "${item.androidVersion}/Google Pixel 6"
                tvId.text = "ID:${item.padCode}"

                tvStatus.isGone = true
                tvExpire.isGone = true

                cb.isEnabled = true
                cb.isChecked = _selectedItems.contains(item)
            }
        }

        // Rows in state 3 or 4 keep the null listener set above, so their disabled checkbox never
        // changes the selection.
        if (item.specStatus != 3 && item.specStatus != 4) {
            // 2) 再设置监听（注意：监听里不要调用 notifyItemChanged 防抖动）
            cb.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The contains check prevents adding the same item twice when the checkbox
                    // fires again for an already selected item.
                    if (!_selectedItems.contains(item)) _selectedItems.add(item)
                } else {
                    _selectedItems.remove(item)
                }
                listener?.onSelectionChanged(_selectedItems)
            }
        }
    }

    /**
     * Returns the first cached config whose cvmStatus equals the argument, or null when none
     * matches or the cache is empty.
     */
    fun findCvmStatusConfig(cvmStatus: Int?): CvmStatusConfig? {
        Log.d("ltltlt", "getBoxStatusConfig: size = ${VmosHelper.getCachedCvmStatusConfig().size}")
        return VmosHelper.getCachedCvmStatusConfig().firstOrNull { it.cvmStatus == cvmStatus }
    }

    /**
     * 全选或取消全选
     * @param isSelectAll true: 全选, false: 取消全选
     * @param dataList 当前 RecyclerView 承载的数据集合
     */
    fun selectAll(isSelectAll: Boolean, dataList: List<CaseDetails>) {
        // Clearing first means a false argument leaves an empty selection, and a true argument
        // replaces the selection rather than adding to it.
        _selectedItems.clear()
        if (isSelectAll) {
            // 仅添加可用状态的实例
            _selectedItems.addAll(dataList.filter { it.specStatus != 3 && it.specStatus != 4 })
        }
        // Rebinding every row makes each checkbox read the new selection. convert clears each
        // listener before setting isChecked, so rebinding does not trigger per-row callbacks.
        notifyDataSetChanged()
        // 回调选中状态
        listener?.onSelectionChanged(_selectedItems)
    }

    fun setOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        this.listener = listener
    }

}
