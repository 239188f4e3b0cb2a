/*
 * Sends a single timed power-on request for a list of pad codes and reports the outcome through a
 * LiveData pair. The submitted flag lives in the SavedStateHandle, so a recreated ViewModel
 * sharing that state does not send the request again. tryStart is a separate in-memory guard that
 * starts over with each new instance. On success a refresh event is posted on the message bus
 * before the result is set.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimingStartupViewModel(private val savedState: SavedStateHandle) : ViewModel() {
    private var started = false
    /**
     * First value is the success flag and second is the server message or the error text.
     */
    val result = MutableLiveData<Pair<Boolean, String>>()

    fun tryStart(): Boolean {
        if (started) return false
        started = true
        return true
    }

    /**
     * Read once at construction, so it reports whether a submission happened before this instance
     * existed, while isSubmitted rereads the state on each access.
     */
    val isSubmittedAtInit: Boolean = savedState.get<Boolean>(SUBMITTED) == true

    val isSubmitted: Boolean
        get() = savedState.get<Boolean>(SUBMITTED) == true

    fun start(codes: List<String>) {
        if (isSubmitted) return
        // Set before launching so a second call while the request is in flight returns early.
        savedState[SUBMITTED] = true
        viewModelScope.launch {
            var failure: String? = null
            val response = withContext(Dispatchers.IO) {
                vmosHttpRequest<BaseResponseV2<String>> {
                    request { ServiceManager.service.timingPadOn(TimingPadOnOrOffReq(codes, cmd = 1, enableOnline = true)) }
                    onError { failure = it.message }
                }
            }
            // A null response counts as failure.
            val ok = response?.isOk() == true
            if (ok) {
                MessageBus.getInstance().getPublisher().post(EventMessage("REFRESH_NEW_USER_UI"))
            }
            // A request that failed on the way reports the failure's message.
            result.value = ok to (response?.msg ?: failure ?: "")
        }
    }

    companion object {
        private const val SUBMITTED = "submitted"
    }
}
