/*
 * Shows the details of one board device. start puts a device code into the Intent, and initView
 * reads it back and calls queryBoxInfo. That method fetches the device record with runRequest on
 * the IO dispatcher, then writes the fields into the layout's text views on the main thread. A
 * loading indicator is shown before the request and hidden whether or not data arrives.
 */
package cn.galtator.cloudphone.box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.runRequest
import cn.galtator.cloudphone.service.vo.BoxDeviceInfo
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.galtator.R
import com.galtator.databinding.ActivityBoxInfoBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoxInfoActivity : FullScreenCompatActivity<ActivityBoxInfoBinding>() {
    companion object {
        const val TAG = "BoxInfoActivity"
        const val EXTRA_DEVICE_CODE = "deviceCode"

        /**
         * The code travels under EXTRA_DEVICE_CODE, the same key initView reads.
         */
        fun start(context: Context, deviceCode: String) {
            val intent = Intent(context, BoxInfoActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_CODE, deviceCode)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityBoxInfoBinding {
        return ActivityBoxInfoBinding.inflate(inflater)
    }

    private fun bindDeviceInfo(info: BoxDeviceInfo) {
        binding.infoText3.text = info.createTime
        binding.infoText6.text = info.deviceCode
        binding.infoText7.text = info.deviceIp
        binding.infoText9.text = info.socModel
        // If newestAttribute or the total is null, the safe calls yield null and the template
        // shows the literal text "null" before the unit.
        binding.infoText2.text = "${info.newestAttribute?.cpuTotal?.div(1000)}核"
        // Memory, virtual memory and storage totals are each divided by 1024 before the " GB"
        // suffix is added.
        binding.infoText8.text = "${info.newestAttribute?.memoryTotal?.div(1024)} GB"
        binding.infoText11.text = "${info.newestAttribute?.virtualMemoryTotal?.div(1024)} GB"
        binding.infoText10.text = "${info.newestAttribute?.storageTotal?.div(1024)} GB"
        binding.infoText5.text = info.debianSysInfo
        binding.infoText4.text = info.debianBootInfo
        binding.infoText12.text = info.cbsInfo
    }

    fun queryBoxInfo(deviceCode: String) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val data = runRequest {
                request { ApiClient.service.querySingleBoardDetail(deviceCode) }
                onError {
                    LogUtils.e(TAG, it.toString())
                    ToastUtils.showShort(it.message)
                }
            }
            // A null result ends the coroutine after clearing the loading state, and no fields are
            // bound.
            if (data == null) {
                hideLoading()
                return@launch
            }
            withContext(Dispatchers.Main) {
                // A successful response whose data is null still falls through to the message
                // toast.
                if (data.isOk && data.data != null) {
                    bindDeviceInfo(data.data)
                } else {
                    ToastUtils.showShort(data.msg)
                }
                hideLoading()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        binding.titleBar.titleText.text = resources.getString(R.string.box_info_title)
        binding.titleBar.iconImage.setOnClickListener {
            finish()
        }

        // A missing extra becomes an empty string, so absent and blank codes both show the toast
        // and send no request.
        val deviceCode = intent.extras?.getString(EXTRA_DEVICE_CODE).orEmpty()
        if (deviceCode.isBlank()) {
            ToastUtils.showShort("设备编码为空")
            return
        }
        queryBoxInfo(deviceCode)
    }

}
