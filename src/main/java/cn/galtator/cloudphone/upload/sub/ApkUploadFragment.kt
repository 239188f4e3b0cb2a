package cn.galtator.cloudphone.upload.sub

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.ApkScanner
import com.galtator.R
import com.galtator.utils.hide
import com.galtator.utils.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ApkUploadFragment : BaseUploadFragment() {

    override fun loadData() {
        super.loadData()
        // Scanning runs on the IO dispatcher, and each view update switches back to Main because
        // views may only be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                mBinding.loadingView.isVisible = true
                mBinding.emptyLayout.root.show()
            }
            // lifecycleScope cancels this coroutine when the lifecycle is destroyed, so results
            // are not applied afterwards.
            val data = ApkScanner.scan(activity = activity)
            withContext(Dispatchers.Main) {
                if (data.isEmpty()) {
                    mBinding.emptyLayout.root.hide()
                    mBinding.emptyLayout.emptyText.text = getString(R.string.no_apk_found)
                    mBinding.loadingView.isVisible = false
                } else {
                    mBinding.loadingView.isVisible = false
                    mBinding.emptyLayout.root.show()
                    adapter?.setData(data)
                    adapter?.notifyDataSetChanged()
                }
            }
        }

    }
}
