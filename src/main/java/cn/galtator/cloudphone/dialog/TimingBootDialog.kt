/*
 * Shows a dialog with a non-cyclic wheel of startup time strings and reports the chosen entry's id
 * and time when confirm is tapped. The setters return the dialog so calls can be chained. Confirm
 * does nothing until setOnStartupSelected attaches its handler. Cancel consults the close guard,
 * and its handler is attached in onShow. The close icon dismisses directly, with no guard.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import cn.galtator.cloudphone.service.vo.StartupTimeListResponse
import com.contrarywind.view.WheelView
import com.tencent.mars.xlog.Log
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.galtator.R
import com.galtator.pro.view.BaseAnimationDialog

class TimingBootDialog(context: Context, private val startupTimes: ArrayList<StartupTimeListResponse.DataBean>?) : BaseAnimationDialog(context) {

    private var logTag = "TimingBootDialog"
    private val startupTimeTexts = arrayListOf<String>()

    private var wheelView: WheelView

    private var currentIndex: Int = 0

    init {
        setContentLayout(R.layout.dialog_timing_boot)
        wheelView = findViewById(R.id.wheel_view)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            requestDismiss()
        }
        // With a null list the wheel gets no adapter, so confirm later reports a null id and a
        // null time.
        if (startupTimes != null) {
            startupTimes.forEach {
                if (!it.startupTime.isNullOrBlank()) {
                    startupTimeTexts.add(it.startupTime!!)
                }
            }
            wheelView.setCyclic(false)
            wheelView.adapter = ArrayWheelAdapter(startupTimeTexts)
            wheelView.setOnItemSelectedListener {
                // Confirm reads wheelView.currentItem rather than this value.
                currentIndex = it
                Log.i(logTag, "onItemSelected:${currentIndex}")
            }
        }
    }

    // Returning true keeps the dialog open.
    private var closeGuard: (() -> Boolean)? = null
    fun setOnCloseGuard(listener: () -> Boolean): TimingBootDialog {
        closeGuard = listener
        return this
    }


    // The listener returns true to keep the dialog open.
    fun setOnStartupSelected(listener: (startUpTimeId: Long?, startUpTime: String?) -> Boolean) : TimingBootDialog {
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            Log.i(logTag, "mCurrentIndex:${currentIndex}")
            // The wheel only lists entries with a start time, so index into the same subset.
            val startupTime = startupTimes?.filter { !it.startupTime.isNullOrBlank() }?.getOrNull(wheelView.currentItem)
            if (!listener.invoke(startupTime?.startupTimeId, startupTime?.startupTime)) {
                requestDismiss()
            }
        }
        return this
    }

    private var textSupplier: (() -> String?)? = null

    fun setTextSupplier(listener: () -> String?) : TimingBootDialog {
        textSupplier = listener
        return this
    }
    override fun onShow() {
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            // With no guard set the call gives null, which is not true, so cancel dismisses; only
            // a guard returning true keeps the dialog open.
            if (closeGuard?.invoke() != true) {
                requestDismiss()
            }
        }
        super.onShow()
    }
}
