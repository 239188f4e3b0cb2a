/*
 * Groups batch actions into titled sections and lays each section out as a grid of rows with four
 * cells, calling back with the action that was tapped. A fixed table of item ids sets which
 * section each action goes to and in what order. The same file also holds helpers for a bottom
 * sheet. One hides the sheet and its dim while a confirm dialog is open and restores them if the
 * dialog is cancelled. Another caps the sheet's height to the host's visible frame, expands it and
 * sets its dim and status-bar icon colour.
 */
package cn.galtator.cloudphone.home

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.OperateBean
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setTitleText
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ItemBatchSectionBinding
import com.galtator.databinding.ItemOperateBinding
import com.galtator.utils.DisplayUtils
import com.galtator.utils.ex.isBatchRestartUnavailable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.roundToInt

/**
 * Adapter with one row per non-empty section; the actions list is read only once, when the
 * sections are built at construction.
 */
class BatchActionMenu(
    actions: List<OperateBean>,
    private val onAction: (OperateBean) -> Unit
) : RecyclerView.Adapter<BatchActionMenu.SectionHolder>() {
    data class Section(@StringRes val title: Int, val actions: List<OperateBean>)

    /**
     * Section order follows the specs list, and actions inside a section follow its id list. All
     * actions sharing an id are kept, because groupBy keeps duplicates. For example, actions with
     * ids [9, 1, 3] give power = [1, 9], and 3, which no list claims, is appended to "more". A
     * section with no matches is dropped, so an empty action list yields zero sections.
     */
    private val sections = run {
        val specs = listOf<Pair<Int, List<Int>>>(
            R.string.section_power to listOf(1, 8, 9, 16),
            R.string.section_display to listOf(10, 11, 24, 12),
            R.string.section_control to listOf(13, 18, 21, 22),
            R.string.section_more to listOf(19, 5, 20, 6, 14, 23, 25),
            R.string.section_tools to listOf(2, 15, 4, 7)
        )
        /**
         * Every id named by some section, used only to find the leftover actions that go to
         * "more".
         */
        val claimed = specs.flatMap { it.second }.toSet()
        val byId = actions.groupBy { it.itemId }
        specs.mapNotNull { (title, ids) ->
            // The "more" section also collects every action not listed in any section
            val matched = ids.flatMap { byId[it].orEmpty() } +
                if (title == R.string.section_more) actions.filter { it.itemId !in claimed } else emptyList()
            if (matched.isNotEmpty()) Section(title, matched) else null
        }
    }

    /**
     * Installs a vertical linear layout manager and this adapter on the given list.
     */
    fun attachTo(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = this
    }

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val binding = ItemBatchSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionHolder(binding)
    }

    /**
     * Rebuilds the whole section on every bind, since holders are recycled. Without
     * removeAllViews, cells from an earlier section would pile up in the same holder. With
     * weightSum 4 and weight 1 per cell, each cell takes a quarter of the row even on a short last
     * row: 7 actions give rows of 4 and 3, and the second row leaves one quarter empty.
     */
    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val section = sections[position]
        val binding = holder.binding
        val ctx = binding.root.context
        val inflater = LayoutInflater.from(ctx)
        binding.title.setText(section.title)
        binding.content.removeAllViews()
        section.actions.chunked(4).forEachIndexed { rowIndex, row ->
            val rowLayout = LinearLayout(ctx).apply {
                isBaselineAligned = false
                weightSum = 4f
            }
            binding.content.addView(
                rowLayout,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { if (rowIndex > 0) topMargin = DisplayUtils.dp(4) }
            )
            row.forEach { action ->
                val cellBinding = ItemOperateBinding.inflate(inflater, rowLayout, false)
                cellBinding.titleView.text = action.itemText
                // Icons from iconFor are tinted with a multiply filter, while fallback icons from
                // itemImgRes get 8dp of padding instead. For example, at density 2.75 that padding
                // is 22px.
                val res = iconFor(action.itemId) ?: action.itemImgRes
                cellBinding.iconView.setImageResource(res)
                if (iconFor(action.itemId) != null) {
                    cellBinding.iconView.setColorFilter(
                        ctx.getColor(R.color.icon_tint),
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    val pad = (8f * ctx.resources.displayMetrics.density).roundToInt()
                    cellBinding.iconView.setPadding(pad, pad, pad, pad)
                }
                cellBinding.root.setOnClickListener { onAction(action) }
                rowLayout.addView(
                    cellBinding.root,
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                )
            }
        }
    }

    /**
     * Returns the section icon for an id, or null when there is none (for example ids 4 and 7), so
     * the caller falls back to the action's own image. Ids 19 and 5 share one drawable, as do 20
     * and 6.
     */
    @DrawableRes
    fun iconFor(actionId: Int?): Int? = when (actionId) {
        1 -> R.drawable.ic_batch_action_1
        8 -> R.drawable.ic_batch_action_8
        9 -> R.drawable.ic_batch_action_9
        16 -> R.drawable.ic_batch_action_16
        10 -> R.drawable.ic_batch_action_10
        11 -> R.drawable.ic_batch_action_11
        24 -> R.drawable.ic_batch_action_24
        12 -> R.drawable.ic_batch_action_12
        13 -> R.drawable.ic_batch_action_13
        18 -> R.drawable.ic_batch_action_18
        21 -> R.drawable.ic_batch_action_21
        22 -> R.drawable.ic_batch_action_22
        19, 5 -> R.drawable.ic_batch_action_19
        20, 6 -> R.drawable.ic_batch_action_20
        14 -> R.drawable.ic_batch_action_14
        23 -> R.drawable.ic_batch_action_23
        25 -> R.drawable.ic_batch_action_25
        2 -> R.drawable.ic_batch_action_2
        15 -> R.drawable.ic_batch_action_15
        else -> null
    }

    /**
     * Holds the section binding whose title and content container onBindViewHolder fills.
     */
    class SectionHolder(val binding: ItemBatchSectionBinding) : RecyclerView.ViewHolder(binding.root)
}

/**
 * While the confirm dialog shows, the sheet is hidden and undimmed. Cancelling restores both;
 * confirming dismisses the sheet too.
 */
fun VmosModalBottomSheet.showBatchRestartUnavailable(devices: List<CloudVM>) {
    // requireContext throws if the sheet is not attached, so this must run while it is shown.
    val context = requireContext()
    // If the sheet has no dialog, every safe call below is skipped and only the confirm dialog
    // appears.
    val sheetWindow = dialog?.window
    // Read before the dim is set to 0, so cancelling can put it back.
    val originalDimAmount = sheetWindow?.attributes?.dimAmount
    // The Material bottom-sheet container; setting its alpha hides the sheet's content without
    // dismissing it.
    val dialogView = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
    val title = getString(R.string.K5)
    val content = getString(R.string.IB, context.buildSelectionText(devices))
    // Hides the sheet and its dim so only the dialog is visible. restoreSheetDim reverses this.
    dialogView?.alpha = 0f
    sheetWindow?.setDimAmount(0f)
    val sheet = this
    // Confirming dismisses the sheet, so its alpha and dim are left as they are. The negative
    // button and cancelling both restore them.
    MessageAlertDialog(context)
        .setTitleText(title)
        .setMessage(content)
        .setNegativeButton(getString(R.string.JB)) { d, _ ->
            d.dismiss()
            restoreSheetDim(dialogView, originalDimAmount, sheetWindow)
        }
        .setPositiveButton(getString(R.string.oB)) { _, _ ->
            sheet.dismiss()
        }
        .apply {
            // Covers back press or an outside tap, which skip the negative button's handler.
            setOnCancelListener { restoreSheetDim(dialogView, originalDimAmount, sheetWindow) }
        }
        .show()
}

/**
 * Chooses between two format strings by whether every device fails the batch-restart check,
 * passing the device count as the argument. An empty list passes all(), so it picks the first
 * string with a count of 0.
 */
fun Context.buildSelectionText(devices: List<CloudVM>): String {
    val restartUnavailable = devices.all { device -> device.isBatchRestartUnavailable() }
    val textRes = if (restartUnavailable) R.string.aB else R.string.eB
    return getString(textRes, devices.size)
}

/**
 * Always sets the sheet's alpha back to 1. The dim is restored only when both the saved amount and
 * the window exist.
 */
private fun restoreSheetDim(
    dialogView: View?,
    originalDimAmount: Float?,
    sheetWindow: Window?,
) {
    dialogView?.alpha = 1f
    if (originalDimAmount != null && sheetWindow != null) {
        sheetWindow.setDimAmount(originalDimAmount)
    }
}

/**
 * In portrait, the height cap is the host's visible frame minus a gap. For example, a 2200px frame
 * at density 3 gives a 207px gap and a max height of 1993px. If the result is not positive, the
 * behaviour's max height is left unchanged.
 */
fun BottomSheetDialog.configureBottomSheet(host: Activity) {
    val visibleFrame = Rect()
    host.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
    val resources = host.resources
    val bottomGap = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        (BOTTOM_GAP_DP * resources.displayMetrics.density).roundToInt()
    } else {
        0
    }
    val availableHeight = visibleFrame.height() - bottomGap
    if (availableHeight > 0) {
        behavior.setMaxHeight(availableHeight)
    }
    // Skipping the collapsed state makes the sheet open fully and hide in one step, with no stop
    // at the peek height.
    behavior.setSkipCollapsed(true)
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    window?.setDimAmount(SHEET_DIM_AMOUNT)
    window?.let { dialogWindow ->
        WindowCompat.getInsetsController(dialogWindow, dialogWindow.decorView).apply {
            // Status-bar icons are dark on a light theme and light on a dark theme.
            isAppearanceLightStatusBars = !host.resources.getBoolean(R.bool.is_dark_theme)
        }
    }
}

/**
 * Window dim fraction behind the sheet, from 0 to 1.
 */
private const val SHEET_DIM_AMOUNT = 0.34f
/**
 * Gap in dp kept below the sheet in portrait; it is 0 in landscape.
 */
private const val BOTTOM_GAP_DP = 69
