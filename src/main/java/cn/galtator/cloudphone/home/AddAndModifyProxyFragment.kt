/*
 * Provides a screen for entering proxy settings, testing them against the server and saving them.
 * Two popup pickers fill the type and mode labels. A check request is built from those labels and
 * the text fields, and it drives two paths. The check button sends it and shows a success or
 * failure badge. The save button sends it silently and turns the reply into a save request.
 * Loading is shown by whoever starts a request, and it is dismissed on the main thread when the
 * request finishes or fails.
 */
package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse
import cn.galtator.cloudphone.service.vo.SaveAndModifyProxyReq

import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.click
import com.lxj.androidktx.core.toast
import com.galtator.R
import com.galtator.databinding.FragmentAddAndModifyProxyBinding
import com.galtator.utils.ProxyModes
import com.galtator.utils.ProxyTypes
import com.britenia.baseview.BaseCompatFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 添加/修改 Proxy Fragment
 */
class AddAndModifyProxyFragment : BaseCompatFragment<FragmentAddAndModifyProxyBinding>() {

    /**
     * Pickers for proxy type and proxy mode. They stay null until initProxyPickers runs, and every
     * later use goes through a safe call.
     */
    private var proxyTypePop: GeneralListPop<Int>? = null
    private var proxyModePop: GeneralListPop<Int>? = null

    companion object {
        fun newInstance(): AddAndModifyProxyFragment {
            return AddAndModifyProxyFragment()
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAddAndModifyProxyBinding {
        return FragmentAddAndModifyProxyBinding.inflate(LayoutInflater.from(requireContext()))
    }

    /**
     * Pickers must exist before bindClickListeners runs, because their item listeners are attached
     * there through safe calls. With the order reversed, the attachments would silently do
     * nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProxyPickers()
        bindClickListeners()
    }

    /**
     * Builds one list item per option-map entry, marks the first entry of each list as selected,
     * and shows that first entry's text in the matching label. The labels are read back later, so
     * they must always hold a value the option maps recognise.
     */
    private fun initProxyPickers() {
        val proxyTypeList = ProxyTypes.getOptionMap()
            .map { GeneralListItemDto(it.key, it.value, false) }
            .toMutableList()
        proxyTypeList[0].isSelect = true
        val proxyModeList = ProxyModes.getOptionMap()
            .map { GeneralListItemDto(it.key, it.value, false) }
            .toMutableList()
        if (proxyModeList.size > 1) {
            proxyModeList[0].isSelect = true
        } else {
            proxyModeList[0].isSelect = true
        }
        proxyTypePop = GeneralListPop(requireContext(), proxyTypeList)
        proxyModePop = GeneralListPop(requireContext(), proxyModeList)
        mBinding.label5.setText(proxyTypeList[0].value)
        if (proxyModeList.size > 1) {
            mBinding.label4.setText(proxyModeList[0].value)
        } else {
            mBinding.label4.setText(proxyModeList[0].value)
        }
    }

    /**
     * Returns null after toasting the first failing rule: host, then name, then port empty, then
     * port too long. Account, password and description may be blank. Type and mode are read from
     * the label text, not from the pickers' selection state.
     */
    private fun buildCheckRequest(): CheckProxyConfigReq? {
        val proxyType = mBinding.label5.text.toString().trim()
        val proxyMode = mBinding.label4.text.toString().trim()
        val proxyHost = mBinding.thirdEditText.text.toString()
        val proxyName = mBinding.sixthEditText.text.toString()
        val proxyPort = mBinding.fifthEditText.text.toString()
        val account = mBinding.firstEditText.text.toString()
        val password = mBinding.fourthEditText.text.toString()
        val description = mBinding.secondEditText.text.toString()

        if (proxyHost.isBlank()) {
            toast(resources.getString(R.string.proxy_host_empty))
            return null
        }
        if (proxyName.isBlank()) {
            toast(resources.getString(R.string.proxy_name_empty))
            return null
        }
        if (proxyPort.isBlank()) {
            toast(resources.getString(R.string.proxy_port_empty))
            return null
        }
        // The length limit counts characters, so "1234567" passes and "12345678" is rejected.
        if (proxyPort.length > 7) {
            toast(resources.getString(R.string.proxy_port_too_long))
            return null
        }

        // Type label text is mapped to its API code and sent as a string. A mode code of 1 becomes
        // "proxy", and every other code becomes "vpn".
        return CheckProxyConfigReq(
            account = account,
            proxyHost = proxyHost,
            proxyPort = proxyPort.toLong(),
            proxyType = ProxyTypes.getApiCode(proxyType).toString(),
            proxyMode = if (ProxyModes.getApiCode(proxyMode) == 1) "proxy" else "vpn",
            proxyName = proxyName,
            password = password,
            description = description,
        )
    }

    private fun bindClickListeners() {
        mBinding.rlProxyType.click { proxyTypePop?.showPopupWindow(it) }
        mBinding.rlProxyMode.click { proxyModePop?.showPopupWindow(it) }

        mBinding.tvCheckNetwork.click {
            val req = buildCheckRequest() ?: return@click
            checkProxy(req)
        }

        // Save shows loading itself and runs the check without its own loading. Its callback runs
        // only when the check succeeds with data. In that case loading stays up, and saveProxy
        // shows and later dismisses it again.
        mBinding.tvSave.click {
            val req = buildCheckRequest() ?: return@click
            showCommonLoading()
            checkProxy(req, false) { saveFromCheckResult(req, it) }
        }

        // Selecting an item writes its text to the label that buildCheckRequest reads, and records
        // the item's type as the picker's selection.
        proxyTypePop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, generalListItemDto: GeneralListItemDto<Int>) {
                mBinding.label5.text = generalListItemDto.value
                proxyTypePop?.setSelectedType(generalListItemDto.type)
            }
        })

        proxyModePop?.setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
            override fun onItemClick(position: Int, generalListItemDto: GeneralListItemDto<Int>) {
                mBinding.label4.text = generalListItemDto.value
                proxyModePop?.setSelectedType(generalListItemDto.type)
            }
        })
    }

    /**
     * Merges the user's input with what the check returned. Location and public IP come from the
     * response. Status is 1 only when proxyWorking is true; false or null both give -1. Source is
     * always 0.
     */
    private fun saveFromCheckResult(req: CheckProxyConfigReq, response: CheckProxyConfigResponse) {
        val proxyNameText = req.proxyName
        val proxyType = req.proxyType
        val saveReq = SaveAndModifyProxyReq(
            account = req.account,
            password = req.password,
            proxyHost = req.proxyHost,
            proxyLocation = response.proxyLocation,
            proxyName = proxyNameText,
            proxyPort = req.proxyPort,
            proxyStatus = if (response.proxyWorking == true) 1 else -1,
            proxyType = proxyType,
            publicIp = response.publicIp,
            proxySource = 0,
            proxyMode = req.proxyMode,
            description = req.description,
        )
        // The success text is passed in, so saveProxy itself does not fix which message is shown.
        saveProxy(saveReq, resources.getString(R.string.proxy_save_success))
    }

    /**
     * Sends the save on the IO dispatcher and switches to Main for UI work. A null result from the
     * request helper ends the coroutine, leaving dismissal to the onError handler.
     */
    private fun saveProxy(
        saveAndModifyProxyReq: SaveAndModifyProxyReq,
        toastStr: String
    ) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val apiResBean = vmosHttpRequest<BaseResponseV2<Unit?>> {
                request { ApiClient.getApiService().saveProxy(saveAndModifyProxyReq) }
                // The error handler moves to Main only to dismiss loading.
                onError { e ->
                    ToastUtils.showShort(e.message)
                    withContext(Dispatchers.Main) { dismissLoading() }
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                // On success the host activity gets result code 200 and closes. Otherwise the
                // server message is shown and the screen stays open.
                if (apiResBean.isOk()) {
                    toast(toastStr)
                    activity?.setResult(200)
                    activity?.finish()
                } else {
                    toast(apiResBean.msg)
                }
                dismissLoading()
            }
        }
    }

    /**
     * Shared by both buttons. With the defaults, it shows and dismisses its own loading and
     * displays the result. With isShowLoading false and a callback, the callback receives the data
     * instead and owns the loading state.
     */
    private fun checkProxy(
        checkProxyConfigReq: CheckProxyConfigReq,
        isShowLoading: Boolean = true,
        successCallBack: ((response: CheckProxyConfigResponse) -> Unit)? = null,
    ) {
        if (isShowLoading) showCommonLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val apiResBean = vmosHttpRequest<BaseResponseV2<CheckProxyConfigResponse>> {
                request { ApiClient.getApiService().checkProxyConfig(checkProxyConfigReq) }
                onError { e ->
                    ToastUtils.showShort(e.message)
                    withContext(Dispatchers.Main) { dismissLoading() }
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                // Only loading this call started is dismissed here.
                if (isShowLoading) dismissLoading()
                // A callback takes priority over the result badge. Both branches need an OK status
                // and non-null data.
                if (successCallBack != null && apiResBean.isOk() && apiResBean.data != null) {
                    successCallBack.invoke(apiResBean.data!!)
                } else if (apiResBean.isOk() && apiResBean.data != null) {
                    showCheckResult(apiResBean.data!!)
                } else {
                    // Example: when save triggers a failed check, isShowLoading is false and the
                    // callback never runs. The loading that the save button showed would otherwise
                    // stay up, so it is dismissed here.
                    if (!isShowLoading) dismissLoading()
                    toast(apiResBean.msg)
                }
            }
        }
    }

    /**
     * Picks success styling only when proxyWorking is true. Null data or a null flag gets failure
     * styling.
     */
    private fun showCheckResult(data: CheckProxyConfigResponse?) {
        if (data?.proxyWorking == true) {
            mBinding.rightLayout.setBackgroundResource(R.drawable.bg_proxy_check_success)
            mBinding.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_proxy_check_success
                )
            )
            // IP and location are joined with two spaces after their resource labels.
            mBinding.label2.setText(resources.getString(R.string.proxy_public_ip_label) + data.publicIp + "  " + resources.getString(R.string.proxy_location_label) + data.proxyLocation)
            mBinding.label2.setTextColor(ContextCompat.getColor(requireContext(), R.color.proxy_check_success_text))
        } else {
            mBinding.rightLayout.setBackgroundResource(R.drawable.bg_proxy_check_failed)
            mBinding.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_proxy_check_failed
                )
            )
            mBinding.label2.setText(resources.getString(R.string.proxy_check_failed))
            mBinding.label2.setTextColor(ContextCompat.getColor(requireContext(), R.color.proxy_check_failed_text))
        }
        // The result panel is revealed only after its content and colours are set.
        mBinding.rightLayout.visibility = View.VISIBLE
    }
}
