/*
 * Scans for APK files on a background thread, then shows them in the inherited list adapter, or an
 * empty-state message when none are found.
 */
package cn.galtator.cloudphone.upload.sub

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.ApkFileHelper
import com.galtator.R
import com.galtator.utils.hide
import com.galtator.utils.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ApkUploadFragment : BaseUploadFragment() {

    override fun loadData() {
        super.loadData()
        // The scan runs on the IO dispatcher so it does not block the UI, and each view change is
        // switched back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // While scanning, the spinner and the empty view are both shown.
                mBinding.progressBar.isVisible = true
                mBinding.emptyView.root.show()
            }
            val data = ApkFileHelper.scanApkFiles(context = activity)
            withContext(Dispatchers.Main) {
                if (data.isEmpty()) {
                    mBinding.emptyView.root.show()
                    mBinding.emptyView.textEmpty.text = getString(R.string.no_apk_found)
                    mBinding.progressBar.isVisible = false
                } else {
                    mBinding.progressBar.isVisible = false
                    mBinding.emptyView.root.hide()
                    // If adapter is null, the list is left unchanged, but the spinner is still
                    // hidden.
                    adapter?.submitList(data)
                    adapter?.notifyDataSetChanged()
                }
            }
        }

    }
}
