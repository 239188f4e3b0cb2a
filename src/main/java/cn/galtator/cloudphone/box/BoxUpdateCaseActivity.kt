/*
 * Reuses the create-case screen to change the image of boards that already exist. start passes the
 * board numbers in as an intent extra. initView relabels the title and confirm button and shows
 * the quantity and box-name fields. createPadCodes builds a PadCodeRequest from those board
 * numbers, the selected config and the selected system version, and sends it on the IO dispatcher.
 * Results are handled on the main thread.
 */
package cn.galtator.cloudphone.box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ApiProvider
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadCodeRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.ActivityBoxCreateCaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用于修改样本
 */
class BoxUpdateCaseActivity : BoxCreateCaseActivity() {

    companion object {
        const val TAG2 = "BoxUpdateCaseActivity"

        /**
         * putStringArrayListExtra only accepts an ArrayList, so the list is copied; createPadCodes
         * reads it back under the same "boardNo" key.
         */
        fun start(context: Context, boardNoList: List<String>) {
            val intent = Intent(context, BoxUpdateCaseActivity::class.java)
            intent.putStringArrayListExtra("boardNo", ArrayList(boardNoList))
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.titleBar.titleText.setText(R.string.E0)
        binding.tvCreate.setText(R.string.image_update_confirm)
        binding.tvQuantityLabel.visible()
        binding.numberInput.visible()
        binding.tvBoxNameTitle.visible()
        binding.tvBoxName.visible()
    }

    override fun createPadCodes() {
        showLoading()
        // If the extra is missing, an empty list is used, so the request is still sent with no
        // boards.
        val boardNoList = intent.extras?.getStringArrayList("boardNo") ?: arrayListOf()
        val item = goodConfigAdapter.getItem(goodConfigAdapter.getSelectedPosition())
        val version = sysAdapter.getSelectedItem()
        // When no config or version is selected, -1 and 0 are sent in their place.
        val padCodeRequest = PadCodeRequest(
            boardNoList,
            item?.configId ?: -1,
            version?.version ?: 0
        )
        lifecycleScope.launch(Dispatchers.IO) {
            val baseResponse = vmosHttpRequest<BaseResponseV2<Unit?>> {
                request {
                    ApiProvider.getPadApi().updateBoxImage(padCodeRequest)
                }
                onError {
                    ToastUtils.showShort(it.message)
                }
            }
            // A null result means the request failed and onError has already shown the message, so
            // only the loading indicator is cleared.
            if (baseResponse == null) {
                hideLoading()
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Only a successful response closes the screen; otherwise the server's msg is
                // shown and the screen stays open.
                if (baseResponse.isOk) {
                    finish()
                } else {
                    ToastUtils.showShort(baseResponse.msg)
                }
                hideLoading()
            }
        }
    }

}
