/*
 * Shows a list of device IDs in a dialog that can copy them to the clipboard or run a confirm
 * callback. The constructor inflates the layout and builds the adapter, so the setters can be
 * called right after construction, and each setter returns the dialog for chaining.
 */
package cn.galtator.cloudphone.activity.wallet

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt

/**
 * Dialog for displaying product quantity info (device IDs).
 */
class ProductQuantityDialog(
    context: Context,
    val deviceType: Int = 0,
) : BaseAlertDialogKt(context) {

    private var deviceIds: List<String> = emptyList()
    private var confirmListener: (() -> Unit)? = null
    /**
     * Assigned in setupViews during init, so setDeviceIds never finds it uninitialized.
     */
    private lateinit var deviceIdAdapter: DeviceIdAdapter

    init {
        setContentLayout(R.layout.b1)
        setupViews()
    }

    private fun setupViews() {
        val recyclerView: RecyclerView? = contentView?.findViewById(R.id.f6)

        deviceIdAdapter = DeviceIdAdapter()
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = deviceIdAdapter
        }
        deviceIdAdapter.setDeviceType(deviceType)

        // Hands the device IDs, one per line, to the utility and shows a toast
        setClickListener(R.id.Ux) { _ ->
            if (deviceIds.isNotEmpty()) {
                com.blankj.utilcode.util.ClipboardUtils.copyText(deviceIds.joinToString("\n"))
                ToastUtils.showShort(context.resources.getString(R.string.v7))
                // With an empty ID list the tap does nothing and the dialog stays open.
                dismiss()
            }
        }

        // The callback runs only if setOnConfirm was called; either way the dialog then closes.
        setClickListener(R.id.C) { _ ->
            confirmListener?.invoke()
            dismiss()
        }

        setClickListener(R.id.Zb) { _ ->
            dismiss()
        }

        setClickListener(R.id.z) { _ ->
            dismiss()
        }
    }

    /**
     * Set device IDs to display.
     */
    fun setDeviceIds(deviceIds: List<String>): ProductQuantityDialog {
        // The field keeps the list for the copy handler, while the adapter gets the same list for
        // display.
        this.deviceIds = deviceIds
        deviceIdAdapter.setItems(deviceIds)
        return this
    }

    /**
     * Set confirm click listener.
     */
    fun setOnConfirm(listener: () -> Unit): ProductQuantityDialog {
        this.confirmListener = listener
        return this
    }
}
