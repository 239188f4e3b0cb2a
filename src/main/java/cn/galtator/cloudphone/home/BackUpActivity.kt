/*
 * Collects a backup name and submits a backup request for pad codes handed in by the caller. start
 * stores the codes as an extra, and initView reads them back, lists them joined by commas and
 * wires the save button. backUpData checks the name, shows a loading state, sends the request on
 * the IO dispatcher and returns to the main thread to report the result.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.toast
import com.galtator.R
import com.galtator.databinding.ActivityBackupBinding
import com.britenia.baseview.BaseCompatActivity
import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BackUpReq
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PhoneInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackUpActivity : BaseCompatActivity<ActivityBackupBinding>() {
    companion object {
        const val TAG: String = "PhoneInfoActivity"

        const val EXTRA_PAD_CODE: String = "padCode"

        /**
         * The list is stored under EXTRA_PAD_CODE, which initView reads back as a string list.
         */
        fun start(context: Context, padCodes: ArrayList<String>) {
            val intent = Intent(context, BackUpActivity::class.java)
            intent.putExtra(EXTRA_PAD_CODE, padCodes)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityBackupBinding {
        return ActivityBackupBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backupTitle.titleText.text = getString(R.string.x8)
        binding.backupTitle.iconImage.setOnClickListener {onBackClick()  }

        // Without the extra the list is empty, so the label shows no codes and a request would
        // carry none.
        val padCodes = intent.extras?.getStringArrayList(EXTRA_PAD_CODE) ?: ArrayList()


        binding.backupLabel.text =getString(R.string.q4,padCodes.joinToString(","))
        binding.backupAction.clickWithTrigger {onSaveClick(padCodes,it)  }
    }


    private fun onBackClick() {
        finish()
    }

    private fun onSaveClick(padCodes: java.util.ArrayList<String>, view: View) {
        backUpData(padCodes)
    }

    fun backUpData(padCodes: java.util.ArrayList<String>) {
        val backUpName = binding.backupInput.text.toString().trim()
        // The name is trimmed first, so input of only spaces counts as empty and stops before any
        // loading or request.
        if (backUpName.isEmpty()) {
            toast(getString(R.string.hb))
            return
        }
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val result = vmosHttpRequest<BaseResponseV2<PhoneInfoResponse>> {
                onRequest {
                    padCodeBackup(BackUpReq(padCodes,binding.backupInput.text.toString().trim()))
                }
                onError {
                    LogUtils.e(TAG, it.toString())
                    ToastUtils.showShort(it.message)
                }
            } ?: run {
                withContext(Dispatchers.Main) { hideLoading() }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Success needs both an ok status and non-null data; only then does the screen
                // close, otherwise the server message is shown and the user stays to retry.
                if (result.isOk() && result.data != null) {
                    ToastUtils.showShort( getString(R.string.Mw))
                    finish()
                }else{
                    ToastUtils.showShort(result.msg)
                }
                hideLoading()
            }
        }
    }

}
