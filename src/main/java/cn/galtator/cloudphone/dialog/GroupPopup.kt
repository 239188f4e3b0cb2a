/*
 * A popup attached to an anchor view that lists `CVMGroup` entries in a `RecyclerView` and
 * dismisses after any action. `onCreate` wires everything: it picks the row layout and list sizing
 * from `batchMode`, binds the caller's list, shows a renew action only when `onRenew` is given,
 * and hooks confirm and cancel to `Callback`. Selection changes `isSelected` on the objects in the
 * caller's own list, so the caller sees the new state.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.utils.DisplayUtils

class GroupPopup(
    context: Context,
    private val groups: List<CVMGroup>,
    var callback: Callback? = null,
    private val onRenew: (() -> Unit)? = null,
    private val batchMode: Boolean = false,
) : AttachPopupView(context) {
    /**
     * The row layout depends on `batchMode`; the adapter is created lazily, on first access in
     * `onCreate`.
     */
    private val mAdapter: GroupAdapter by lazy { GroupAdapter(if (batchMode) R.layout.C2 else R.layout.f4) }

    interface Callback {
        fun onSelect(item: CVMGroup, position: Int)
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreate() {
        super.onCreate()
        // A tap clears `isSelected` on every group, then sets it on the tapped one, so at most one
        // group stays selected. The popup dismisses even when the position is rejected.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (groups.isNotEmpty() && position < groups.size) {
                for (group: CVMGroup in groups) {
                    group.isSelected = false
                }
                groups[position].isSelected = true
                if (callback != null) {
                    callback?.onSelect(groups[position], position)
                } else {
                    Log.d(TAG, "callback is null.")
                }
            } else {
                Log.w(TAG, "Invalid position: $position")
            }
            dismiss()
        }
        val rv: RecyclerView? = findViewById(R.id.Fp)
        if (rv != null) {
            // In batch mode the parent gets 6dp and 5dp padding, and the list height is capped at
            // 352dp. The `RecyclerView`'s layout params must be `ConstraintLayout` params, or the
            // cast throws.
            if (batchMode) {
                (rv.parent as? View)?.apply {
                    setPadding(DisplayUtils.dp(6), DisplayUtils.dp(5), DisplayUtils.dp(6), DisplayUtils.dp(5))
                }
                rv.layoutParams = (rv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintMaxHeight = DisplayUtils.dp(352)
                }
            }
            rv.setAdapter(mAdapter)
        }
        mAdapter.setList(groups)
        // The renew view becomes visible and clickable only when `onRenew` is supplied. A tap
        // dismisses first, then runs the lambda.
        onRenew?.let { r ->
            findViewById<View>(R.id.Qd).apply {
                visibility = VISIBLE
                setOnClickListener {
                    dismiss()
                    r()
                }
            }
        }

        val confirm: LinearLayoutCompat? = findViewById(R.id.sh)
        // A missing confirm view is only logged. Cancel, by contrast, is skipped silently.
        if (confirm != null) {
            confirm.setOnClickListener {
                if (callback != null) {
                    callback?.onConfirm()
                } else {
                    Log.w(TAG, "callback is null.")
                }
                dismiss()
            }
        } else {
            Log.w(TAG, "couldn't find view.")
        }
        val cancel: LinearLayoutCompat? = findViewById(R.id.gi)
        cancel?.setOnClickListener {
            if (callback != null) {
                callback?.onCancel()
            } else {
                Log.w(TAG, "callback is null.")
            }
            dismiss()
        }
    }

    /**
     * This layout is inflated by `AttachPopupView` as the popup's content.
     */
    override fun getImplLayoutId(): Int = R.layout.z5

    companion object {
        const val TAG = "GroupPopup"
    }
}
