/*
 * Builds a bottom filter sheet whose visible sections, list contents and output fields depend on
 * orderType, and passes the chosen criteria to searchListener as a TransactionRequest. onCreate
 * binds the layout first, then setupLists shows or hides sections and creates only the adapters
 * the current mode uses, and setupClickListeners wires close, reset and filter. The date buttons
 * go through showDatePicker, which stores a full timestamp in startDate or endDate while the
 * button shows only the day. The filter handler reads that shared state and each adapter's
 * selection, invokes the listener, then runs reset and dismisses.
 */
package cn.galtator.cloudphone.activity.wallet

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.TransactionRequest
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.R
import com.galtator.databinding.DialogWalletFilterBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * orderType is read once when the lists are built in onCreate and again on every filter click, so
 * changing it after creation makes the filter branch differ from the sections on screen. The two
 * DictItem lists feed the type and trade-type sections only in the modes that show them.
 */
@SuppressLint("ViewConstructor")
class WalletFilterPopup(
    private val context: Context,
    var orderType: Int,
    var transactionTypeList: MutableList<DictItem> = mutableListOf(),
    var itemList: MutableList<DictItem> = mutableListOf(),
    val searchListener: (TransactionRequest) -> Unit
) : BaseBottomPopupView(context) {

    private val simpleName = WalletFilterPopup::class.java.simpleName
    /**
     * Fixed choices for the status grid in the transaction, order and recharge modes. The second
     * argument is the value copied into request.status. The labels come from string resources, so
     * the context must already be usable when the popup is constructed.
     */
    private val statusList = listOf<DictItem>(
        DictItem(context.resources.getString(R.string.kE), "0"),
        DictItem(context.resources.getString(R.string.k6), "1"),
        DictItem(context.resources.getString(R.string.Nx), "3"),
        DictItem(context.resources.getString(R.string.Y4), "4"),
        DictItem(context.resources.getString(R.string.gc), "-1")
    )

    /**
     * Choices for the order-status row in goods mode; the selected item's value goes into
     * request.orderStatus.
     */
    private val orderStatusList = listOf<DictItem>(
        DictItem(context.resources.getString(R.string.kE), "0"),
        DictItem(context.resources.getString(R.string.tm), "1"),
        DictItem(context.resources.getString(R.string.vm), "2"),
        DictItem(context.resources.getString(R.string.js), "3"),
        DictItem(context.resources.getString(R.string.Qa), "4"),
        DictItem(context.resources.getString(R.string.ks), "5"),
        DictItem(context.resources.getString(R.string.`is`), "6")
    )

    /**
     * Bound in onCreate, and any read before that throws, which is why both setup methods are
     * called only after binding.
     */
    private lateinit var mBinding: DialogWalletFilterBinding
    /**
     * Holds the "yyyy-MM-dd HH:mm:ss" text of the chosen bound, or empty when none is chosen; the
     * filter sends a bound only when it is non-empty. endDate below works the same way.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * Each adapter stays null unless the current orderType's branch in setupLists creates it.
     * Reset and filter therefore reach adapters through safe calls, which do nothing when the
     * adapter is null.
     */
    private var typeAdapter: WalletFilterListAdapter? = null
    private var statusAdapter: WalletFilterListAdapter? = null
    private var tradeTypeAdapter: WalletFilterListAdapter? = null
    private var orderStatusAdapter: WalletFilterListAdapter? = null
    private var labelAdapter: WalletFilterListAdapter? = null
    /**
     * These two entries have labels only, so the filter maps them to orderStatus by comparing
     * label text rather than a value.
     */
    private val labelList = listOf<DictItem>(
        DictItem(context.resources.getString(R.string.Qm)),
        DictItem(context.resources.getString(R.string.Xu))
    )

    /**
     * Opens a date dialog preset to today and, on confirm, passes onDateSelected two strings: the
     * bare day, and the day with a time fixed to its start or end. The dialog's month index is
     * zero-based, like Calendar.MONTH, so it is set unchanged.
     */
    fun showDatePicker(
        context: Context,
        isStartDate: Boolean = true,
        onDateSelected: (String, String) -> Unit
    ) {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, monthOfYear, dayOfMonth ->
                val selectedCalendar = Calendar.getInstance()
                // The calendar starts at the current instant, so hour, minute and second are
                // overwritten below. Milliseconds are left as they are because neither format
                // prints them.
                selectedCalendar.set(Calendar.YEAR, year)
                selectedCalendar.set(Calendar.MONTH, monthOfYear)
                selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // Each bound is stretched to a whole day, so a range covers both end days. Picking
                // the same day D for start and end yields "D 00:00:00" to "D 23:59:59".
                if (isStartDate) {
                    // 选择开始日期，时间为 00:00:00
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    selectedCalendar.set(Calendar.MINUTE, 0)
                    selectedCalendar.set(Calendar.SECOND, 0)
                } else {
                    // 选择结束日期，时间为 23:59:59
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, 23)
                    selectedCalendar.set(Calendar.MINUTE, 59)
                    selectedCalendar.set(Calendar.SECOND, 59)
                }

                val formattedWithTime = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).format(selectedCalendar.time)
                // sdf has no time part, so this gives the text shown on the button.
                val formattedWithoutTime = sdf.format(selectedCalendar.time)

                // The day comes first and the timestamp second; the callers in setupLists store
                // the second and display the first.
                onDateSelected(formattedWithoutTime, formattedWithTime)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        datePickerDialog.show()
    }

    /**
     * Called once from onCreate. The handlers read orderType, the dates and the adapters when a
     * button is clicked, not when the handlers are registered.
     */
    private fun setupClickListeners() {
        mBinding.ivClose.armdevice_ad {
            dismiss()
        }

        // Clears the selections of the sections the current mode shows, then restores the
        // placeholder texts on both date buttons and empties the stored dates. In SIMPLE mode, and
        // for an orderType with no branch, only the dates are reset.
        mBinding.btnReset.armdevice_ad {
            when (orderType) {
                ORDER_TYPE_TRANSACTION, ORDER_TYPE_ORDER, ORDER_TYPE_RECHARGE -> {
                    typeAdapter?.clearSelection()
                    statusAdapter?.clearSelection()
                    tradeTypeAdapter?.clearSelection()
                }

                ORDER_TYPE_GOODS -> {
                    typeAdapter?.clearSelection()
                    orderStatusAdapter?.clearSelection()
                }

                ORDER_TYPE_LABEL -> {
                    labelAdapter?.clearSelection()
                }
            }

            mBinding.btnStartDate.text = context.resources.getString(R.string.nw)
            mBinding.btnEndDate.text = context.resources.getString(R.string.eb)
            startDate = ""
            endDate = ""
        }

        // Builds a new TransactionRequest on every click and fills only fields that have a choice;
        // the rest keep TransactionRequest's defaults. ORDER and RECHARGE share the transaction
        // branch.
        mBinding.btnFilter.armdevice_ad {
            val requstBean = TransactionRequest()
            when (orderType) {
                ORDER_TYPE_TRANSACTION, ORDER_TYPE_ORDER, ORDER_TYPE_RECHARGE -> {

                    // A date is skipped when it is empty or when it equals the start placeholder
                    // text that reset writes to the button.
                    if (startDate.isNotEmpty() && startDate != context.resources.getString(R.string.nw)) {
                        requstBean.completeStartTime = startDate
                    }

                    if (endDate.isNotEmpty() && endDate != context.resources.getString(R.string.eb)) {
                        requstBean.completeEndTime = endDate
                    }

                    // A selection in the type row sets type here, while in the goods branch the
                    // same row sets businessType. The ?: "" fallback applies only when the
                    // selected item's dictValue is null.
                    if (typeAdapter?.getSelectedItem() != null) {
                        requstBean.type = typeAdapter?.getSelectedItem()?.dictValue ?: ""
                    }
                    if (statusAdapter?.getSelectedItem() != null) {
                        requstBean.status = statusAdapter?.getSelectedItem()?.dictValue ?: ""
                    }
                    if (tradeTypeAdapter?.getSelectedItem() != null) {
                        requstBean.tradeType = tradeTypeAdapter?.getSelectedItem()?.dictValue ?: ""
                    }
                    searchListener.invoke(requstBean)
                }

                // Only the two dates are sent, since this mode shows no lists.
                ORDER_TYPE_SIMPLE -> {

                    if (startDate.isNotEmpty() && startDate != context.resources.getString(R.string.nw)) {
                        requstBean.completeStartTime = startDate
                    }

                    if (endDate.isNotEmpty() && endDate != context.resources.getString(R.string.eb)) {
                        requstBean.completeEndTime = endDate
                    }

                    searchListener.invoke(requstBean)
                }

                ORDER_TYPE_GOODS -> {
                    if (startDate.isNotEmpty() && startDate != context.resources.getString(R.string.nw)) {
                        requstBean.completeStartTime = startDate
                    }

                    if (endDate.isNotEmpty() && endDate != context.resources.getString(R.string.eb)) {
                        requstBean.completeEndTime = endDate
                    }
                    if (typeAdapter?.getSelectedItem() != null) {
                        requstBean.businessType = typeAdapter?.getSelectedItem()?.dictValue ?: ""
                    }
                    if (orderStatusAdapter?.getSelectedItem() != null) {
                        requstBean.orderStatus = orderStatusAdapter?.getSelectedItem()?.dictValue ?: ""
                    }
                    // The search text is sent only when non-empty; whitespace-only text is sent as
                    // typed.
                    if (mBinding.searchInput.text.toString().isNotEmpty()) {
                        requstBean.goodName = mBinding.searchInput.text.toString()
                    }
                    searchListener.invoke(requstBean)
                }

                ORDER_TYPE_LABEL -> {
                    if (startDate.isNotEmpty() && startDate != context.resources.getString(R.string.nw)) {
                        requstBean.completeStartTime = startDate
                    }

                    if (endDate.isNotEmpty() && endDate != context.resources.getString(R.string.eb)) {
                        requstBean.completeEndTime = endDate
                    }
                    // The label entries carry no value, so the label text decides: the entry
                    // matching R.string.Qm gives orderStatus "1", the other gives "2". With
                    // nothing selected, orderStatus stays unset.
                    if (labelAdapter?.getSelectedItem() != null) {
                        if (labelAdapter?.getSelectedItem()?.dictLabel == context.resources.getString(
                                R.string.Qm
                            )
                        ) {
                            requstBean.orderStatus = "1"
                        } else {
                            requstBean.orderStatus = "2"
                        }
                    }
                    searchListener.invoke(requstBean)
                }
            }
            // Reset runs after the listener already has the request, so the next showing starts
            // with no selections and no dates while the built request is unaffected. For an
            // orderType with no branch, no listener is called, but reset and dismiss still run.
            mBinding.btnReset.performClick()
            dismiss()
        }
    }

    /**
     * Per mode, shows or hides sections with armdeviceInfo_d and armdevice_ap, then attaches
     * adapters and layout managers to the lists that are shown. The date buttons are wired after
     * the when, so every mode gets them.
     */
    private fun setupLists() {
        when (orderType) {
            ORDER_TYPE_TRANSACTION, ORDER_TYPE_ORDER, ORDER_TYPE_RECHARGE -> {
                // transactionTypeList and itemList are handed to setList as they are at onCreate.
                typeAdapter = WalletFilterListAdapter().apply {
                    setList(transactionTypeList)
                }
                statusAdapter = WalletFilterListAdapter().apply {
                    setList(statusList)
                }
                tradeTypeAdapter = WalletFilterListAdapter().apply {
                    setList(itemList)
                }
                // 类型过滤器
                mBinding.transactionTypeLayout.armdeviceInfo_d()
                mBinding.statusLayout.armdeviceInfo_d()
                mBinding.itemLayout.armdeviceInfo_d()
                mBinding.orderStatusLayout.armdevice_ap()
                mBinding.productLayout.armdevice_ap()
                // A wrapping row layout lets type entries of different widths flow onto extra
                // lines.
                val typelayoutManager = FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW  // 设置流布局方向为行方向，即 Flexbox 的主轴为水平方向
                    flexWrap = FlexWrap.WRAP  // 设置流布局换行方式为自动换行，即在一行无法放下所有子项时自动换行
                    justifyContent =
                        JustifyContent.FLEX_START  // 设置主轴方向的对齐方式为起始对齐，即子项在主轴上尽量靠边起始位置对齐
                }
                mBinding.rvTransactionType.layoutManager = typelayoutManager
                // Turning off nested scrolling makes the list scroll with its container rather
                // than on its own.
                mBinding.rvTransactionType.isNestedScrollingEnabled = false
                mBinding.rvTransactionType.adapter = typeAdapter

                // 状态过滤器
                mBinding.rvStatus.layoutManager = GridLayoutManager(context, 3)
                mBinding.rvStatus.isNestedScrollingEnabled = false
                // The three-column grid set above puts the five status entries into one row of
                // three and one row of two; rvItem below uses two columns.
                mBinding.rvStatus.adapter = statusAdapter

                // 交易类型过滤器
                mBinding.rvItem.layoutManager = GridLayoutManager(context, 2)
                mBinding.rvItem.isNestedScrollingEnabled = false
                mBinding.rvItem.adapter = tradeTypeAdapter
            }

            ORDER_TYPE_SIMPLE -> {
                mBinding.transactionTypeLayout.armdevice_ap()
                mBinding.statusLayout.armdevice_ap()
                mBinding.itemLayout.armdevice_ap()
                mBinding.orderStatusLayout.armdevice_ap()
                mBinding.productLayout.armdevice_ap()
            }

            ORDER_TYPE_GOODS -> {
                mBinding.transactionTypeLayout.armdeviceInfo_d()
                mBinding.statusLayout.armdevice_ap()
                mBinding.itemLayout.armdevice_ap()
                mBinding.orderStatusLayout.armdeviceInfo_d()
                mBinding.productLayout.armdeviceInfo_d()
                // Goods mode reuses the type row and uses rvOrderStatus for the order statuses,
                // with wrapping layouts for both.
                typeAdapter = WalletFilterListAdapter().apply {
                    setList(transactionTypeList)
                }
                val typelayoutManager = FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW  // 设置流布局方向为行方向，即 Flexbox 的主轴为水平方向
                    flexWrap = FlexWrap.WRAP  // 设置流布局换行方式为自动换行，即在一行无法放下所有子项时自动换行
                    justifyContent =
                        JustifyContent.FLEX_START  // 设置主轴方向的对齐方式为起始对齐，即子项在主轴上尽量靠边起始位置对齐
                }
                mBinding.rvTransactionType.layoutManager = typelayoutManager
                mBinding.rvTransactionType.adapter = typeAdapter
                // The adapter is attached before the layout manager; RecyclerView does not lay out
                // items until it has a layout manager, so this order is harmless.
                orderStatusAdapter = WalletFilterListAdapter().apply {
                    setList(orderStatusList)
                }
                mBinding.rvOrderStatus.adapter = orderStatusAdapter
                val orderStatuslayoutManager = FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW  // 设置流布局方向为行方向，即 Flexbox 的主轴为水平方向
                    flexWrap = FlexWrap.WRAP  // 设置流布局换行方式为自动换行，即在一行无法放下所有子项时自动换行
                    justifyContent =
                        JustifyContent.FLEX_START  // 设置主轴方向的对齐方式为起始对齐，即子项在主轴上尽量靠边起始位置对齐
                }
                mBinding.rvOrderStatus.layoutManager = orderStatuslayoutManager
            }

            // Label mode reuses the order-status section and rvOrderStatus, here as a single
            // horizontal line holding the two label entries.
            ORDER_TYPE_LABEL -> {
                mBinding.orderStatusLayout.armdeviceInfo_d()
                mBinding.transactionTypeLayout.armdevice_ap()
                mBinding.statusLayout.armdevice_ap()
                mBinding.itemLayout.armdevice_ap()
                mBinding.productLayout.armdevice_ap()
                labelAdapter = WalletFilterListAdapter().apply {
                    setList(labelList)
                }
                mBinding.rvOrderStatus.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                mBinding.rvOrderStatus.adapter = labelAdapter
            }
        }

        // Both date buttons call the same picker, differing only in the flag. The stored value is
        // the timestamp, and the button shows the day.
        mBinding.btnStartDate.armdevice_ad {
            showDatePicker(context, true) { formattedWithoutTime, formattedWithTime ->
                startDate = formattedWithTime;
                mBinding.btnStartDate.text = formattedWithoutTime
            }
        }
        mBinding.btnEndDate.armdevice_ad {
            showDatePicker(context, false) { formattedWithoutTime, formattedWithTime ->
                Log.e("DateTag", "time : $formattedWithTime")
                endDate = formattedWithTime;
                mBinding.btnEndDate.text = formattedWithoutTime
            }
        }
    }

    /**
     * The binding must come first because both setup methods use mBinding; popupImplView holds the
     * layout named by getImplLayoutId.
     */
    override fun onCreate() {
        super.onCreate()
        mBinding = DialogWalletFilterBinding.bind(popupImplView)
        setupLists()
        setupClickListeners()
    }

    /**
     * This layout must match DialogWalletFilterBinding, because bind throws if a view it expects
     * is missing.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.w1
    }

    /**
     * Modes passed as orderType. TRANSACTION, ORDER and RECHARGE behave the same in this class,
     * and any other value matches no branch.
     */
    companion object {
        const val ORDER_TYPE_TRANSACTION = 1
        const val ORDER_TYPE_GOODS = 2
        const val ORDER_TYPE_ORDER = 3
        const val ORDER_TYPE_SIMPLE = 4
        const val ORDER_TYPE_RECHARGE = 5
        const val ORDER_TYPE_LABEL = 6
    }
}
