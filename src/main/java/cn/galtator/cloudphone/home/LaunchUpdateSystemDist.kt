package cn.galtator.cloudphone.home

import android.widget.Toast
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.UpdateSystemDistRequest
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BatchOperateBottomDialog.launchUpdateSystemDist(finalHeight: String, finalWidth: String) {
    // Nothing is sent and no toast is shown while the view is not ready.
    if (!isDialogReady()) return
    val homeFragment = this.homeFragment
    // Only selected CloudVM entries with a non-null padCode are sent. An empty list is still sent.
    val selectPadCodeList = homeFragment.adapterItems
        .filterIsInstance<CloudVM>()
        .filter { it.isSelected == true }
        .mapNotNull { it.padCode }
    // The constructor takes height first, then width.
    val request = UpdateSystemDistRequest(finalHeight, selectPadCodeList, finalWidth)
    val response = withContext(Dispatchers.IO) {
        ServiceManager.service.updatePcVersionSize(request)
    }
    if (response.isOk) {
        Toast.makeText(homeFragment.requireContext(), homeFragment.requireContext().resources?.getString(R.string.Ej), Toast.LENGTH_SHORT).show()
        dismiss()
        homeFragment.dismissLoading()
    } else {
        if (!response.msg.isNullOrBlank()) {
            Toast.makeText(homeFragment.requireContext(), response.msg, Toast.LENGTH_SHORT).show()
            dismiss()
            homeFragment.dismissLoading()
        } else {
            // Only on this path does the dialog stay open with loading unchanged.
            Toast.makeText(homeFragment.requireContext(), homeFragment.requireContext().resources?.getString(R.string.Wr), Toast.LENGTH_SHORT).show()
        }
    }
}
