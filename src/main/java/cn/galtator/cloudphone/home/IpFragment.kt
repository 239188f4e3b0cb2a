package cn.galtator.cloudphone.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.RetrofitClient
import cn.galtator.cloudphone.service.safeRequest
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import com.luck.picture.lib.utils.ToastUtils
import com.galtator.R
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IpFragment : Fragment(R.layout.fragment_ip) {

    private fun displayFilteredResources(
        source: ResourceRepository?,
        filter: ResourceFilter,
        showFailureSheet: Boolean
    ) {
        lifecycleScope.launch {
            try {
                // Load a repository only when the caller did not supply one
                val repository = source ?: loadResourceRepository()
                adapter?.c0(repository.query(filter))
            } catch (e: CancellationException) {
                // CancellationException is a subclass of Exception, so it must be rethrown before
                // the generic catch; otherwise a cancelled load would be reported as a failure.
                throw e
            } catch (e: Exception) {
                // A null or blank error message falls back to the generic request_failed text.
                val message = e.message?.takeUnless { it.isBlank() }
                    ?: getString(R.string.request_failed)
                if (showFailureSheet) {
                    ProxyFailureSheet.show(
                        activity?.supportFragmentManager,
                        ProxyFailureAction.REFRESH,
                        message
                    )
                } else {
                    armdevice_b(message)
                }
            } finally {
                // Runs on success, failure and cancellation alike, so the refresh layout is reset
                // whatever the outcome.
                binding.refreshLayout.armdevice_t()
                binding.refreshLayout.armdevice_aw()
            }
        }
    }

    private fun batchPadConfigProxy(req: BatchBindingStaticIpRequest) {
        lifecycleScope.launch {
            // A null result ends the coroutine here, so the result handling below never runs on
            // that path.
            val retsData = safeRequest {
                request {
                    RetrofitClient.apiService.batchPadConfigProxy(req)
                }
                onError { error ->
                    this@IpFragment.context?.let { ToastUtils.showToast(it, error.message) }
                    dismissLoading()
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                dismissLoading()
                // On success a toast appears only when msg has text; on failure msg is always
                // shown.
                if (retsData.isOk()) {
                    if (!retsData.msg.isNullOrBlank()) {
                        this@IpFragment.context?.let { ToastUtils.showToast(it, retsData.msg) }
                    }
                } else {
                    this@IpFragment.context?.let { ToastUtils.showToast(it, retsData.msg) }
                }
            }
        }
    }
}
