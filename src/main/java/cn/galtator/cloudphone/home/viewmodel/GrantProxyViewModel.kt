/*
 * Backs a proxy-authorization screen. It pages through static or dynamic proxy lists and keeps the
 * set of proxy ids the user has ticked. It sends an SMS code to the logged-in phone number, then
 * submits the chosen ids with an email and that code. Results reach the UI only through the
 * LiveData fields, so callers must run the suspend functions where setting LiveData values is
 * allowed, the main thread. The type "static_proxy" selects the static endpoints and the proxyId
 * key, and any other type selects the dynamic endpoints and the id key, so loading, selecting and
 * granting must all be given the same type.
 */
package cn.galtator.cloudphone.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.service.VmosNetManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vmosRequest
import cn.galtator.cloudphone.service.vo.GrantProxyRequest
import cn.galtator.cloudphone.service.vo.ProxyItem
import cn.galtator.cloudphone.service.vo.ProxyItemResponse
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import com.galtator.user.UserHelper
import com.galtator.utils.text.TextHelper
import kotlinx.coroutines.launch

/**
 * 负责处理代理列表加载、验证码发送、授权提交等业务逻辑
 */
class GrantProxyViewModel : ViewModel() {

    // 防止重复请求
    private var requesting = false

    // 代理列表数据
    private val _proxyPage = MutableLiveData<ProxyItemResponse?>()
    val proxyPage: LiveData<ProxyItemResponse?> = _proxyPage

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    // 验证码发送状态
    private val _codeSent = MutableLiveData<Boolean>()
    val codeSent: LiveData<Boolean> = _codeSent

    // 授权成功状态
    private val _grantSuccess = MutableLiveData<Boolean>()
    val grantSuccess: LiveData<Boolean> = _grantSuccess

    // 已选中的代理ID集合
    val selectedIds = mutableSetOf<Int>()

    /**
     * Builds a fresh copy on each read, so a grant request is not changed by later edits to
     * selectedIds.
     */
    val selectedIdList: List<Int> get() = selectedIds.toList()

    /**
     * Mirrors selectedIds.size, but only updateSelection and clearSelection refresh it, so editing
     * the public selectedIds directly leaves this count stale.
     */
    private val _selectedCount = MutableLiveData<Int>()
    val selectedCount: LiveData<Int> = _selectedCount

    init {
        // Starts at zero so observers get a count before anything is selected.
        _selectedCount.value = 0
    }

    /**
     * 加载代理列表
     * @param proxyType 代理类型
     * @param page 页码
     * @param pageSize 每页数量
     */
    suspend fun loadProxyList(proxyType: String, page: Int, pageSize: Int) {
        // This method never sets loading to true; it only clears it in finally.
        try {
            // Only the static endpoint uses req; the dynamic endpoint takes page and pageSize
            // directly.
            val req = ProxyListReq(page, "", size = pageSize)
            val proxyResponse = vmosHttpRequest {
                request {
                    if (proxyType == "static_proxy") {
                        VmosNetManager.api.obtainStaticProxyList(req)
                    } else {
                        VmosNetManager.api.obtainDynamicProxyList(page, pageSize)
                    }
                }
                onError {
                    ToastUtils.showShort(it.message)
                    // Clearing the page on error leaves observers with nothing to show.
                    _proxyPage.value = null
                }
            }

            // A null response means onError already toasted. Only loading is reset here, and
            // message is left as it was.
            if (proxyResponse != null) {
                if (proxyResponse.isOk() && proxyResponse.data != null) {
                    // 标记已选中的代理
                    proxyResponse.data.records?.forEach { item ->
                        if (item != null) {
                            // Restores ticks across pages: if proxyId 7 was selected earlier and
                            // appears again on a later static page, that item comes back with
                            // isSelected true. Dynamic lists match on id instead.
                            item.isSelected = selectedIds.contains(if (proxyType == "static_proxy") item.proxyId else item.id)
                        }
                    }
                    // Tags the page with its type, which tells observers which id field applies to
                    // its items.
                    proxyResponse.data.proxyType = proxyType
                    _proxyPage.value = proxyResponse.data
                    _message.value = ""
                } else {
                    armdevice_b(proxyResponse.msg)
                    // On a failed response, whatever data came back, possibly null, is still
                    // posted along with the server message.
                    _proxyPage.value = proxyResponse.data
                    _message.value = proxyResponse.msg
                }
            }
        } catch (e: Exception) {
            // A thrown exception keeps the previous page and only reports the error text.
            _message.value = "网络异常：${e.message}"
        } finally {
            _loading.value = false
        }
    }

    /**
     * 发送验证码
     */
    fun sendVerificationCode() {
        // Launches its own coroutine in viewModelScope, so it returns at once and is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val resp = vmosRequest { api ->
                    val request = SendSmsRequest()
                    request.mobilePhone = UserHelper.userInfo?.mobilePhone
                    request.smsType = 14
                    api.sendSms(request)
                }

                if (resp.isOk()) {
                    // 验证码发送成功
                    _codeSent.value = true
                } else {
                    _message.value = resp.msg
                    _codeSent.value = false
                }
            } catch (e: Exception) {
                _message.value = "发送验证码异常：${e.message}"
                _codeSent.value = false
            }
        }
    }

    /**
     * 提交授权请求
     * @param email 授权邮箱
     * @param verifyCode 验证码
     * @param proxyType 代理类型
     */
    suspend fun submitGrantRequest(email: String, verifyCode: String, proxyType: String) {
        // 检查是否有选中的代理
        if (selectedIds.isEmpty()) {
            // Returns before loading or requesting are touched, so requesting stays true if
            // tryStartRequest was called first.
            _message.value = "请选择要授权的代理"
            return
        }

        _loading.value = true

        try {
            val grantRequest = GrantProxyRequest(selectedIdList, email, verifyCode)
            val resp = vmosHttpRequest {
                request {
                    if (proxyType == "static_proxy") {
                        VmosNetManager.api.grantStaticProxy(grantRequest)
                    } else {
                        VmosNetManager.api.grantDynamicProxy(grantRequest)
                    }
                }
                onError {
                    ToastUtils.showShort(it.message)
                }
            }

            // A null resp leaves grantSuccess and message as they were and, unlike the failure
            // branches, does not reset requesting.
            if (resp != null) {
                if (resp.isOk()) {
                    _grantSuccess.value = true
                    _message.value = ""
                } else {
                    _message.value = resp.msg ?: "授权失败"
                    // A failed grant clears the guard so the user can retry. After a success,
                    // requesting stays true and tryStartRequest keeps returning false for this
                    // ViewModel.
                    requesting = false
                    _grantSuccess.value = false
                }
            }
        } catch (e: Exception) {
            _message.value = "授权异常：${e.message}"
            requesting = false
            _grantSuccess.value = false
        } finally {
            _loading.value = false
        }
    }

    /**
     * 切换代理选中状态
     * @param proxyItem 代理项
     * @param isSelected 是否选中
     * @param proxyType 代理类型
     */
    fun updateSelection(proxyItem: ProxyItem, isSelected: Boolean, proxyType: String?) {
        // Must use the same key rule as the marking step in loadProxyList, or ticks will not be
        // restored when pages reload.
        val proxyId = if (proxyType == "static_proxy") proxyItem.proxyId else proxyItem.id
        if (proxyId == null) return

        if (isSelected) {
            // The set ignores duplicates: selecting id 5 twice gives a count of 1, and removing an
            // id that is absent changes nothing.
            selectedIds.add(proxyId)
        } else {
            selectedIds.remove(proxyId)
        }
        _selectedCount.value = selectedIds.size
    }

    /**
     * 清空所有选中状态
     */
    fun clearSelection() {
        selectedIds.clear()
        _selectedCount.value = 0
        // The page is dropped as well, since its items carry isSelected flags that would no longer
        // match the empty set.
        _proxyPage.setValue(null)
    }

    /**
     * 检查是否可以开始请求（防止重复请求）
     * @return true 表示可以开始请求，false 表示正在请求中
     */
    fun tryStartRequest(): Boolean {
        // Check-and-set: the first call returns true, and later calls return false until a failed
        // grant clears the flag.
        if (requesting) return false
        requesting = true
        return true
    }

    /**
     * 获取手机号脱敏显示
     */
    fun getPhoneHide(): String = TextHelper.phoneHide(UserHelper.userInfo?.mobilePhone)
}
