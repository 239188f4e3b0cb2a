package cn.galtator.cloudphone.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.service.ServiceClient
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimingStartupViewModel(private val savedState: SavedStateHandle) : ViewModel() {
    private var started = false
    val result = MutableLiveData<Pair<Boolean, String>>()

    /**
     * started is not saved, so this returns true once per ViewModel instance.
     */
    fun tryStart(): Boolean {
        if (started) return false
        started = true
        return true
    }

    /**
     * Read once at construction, so it is true only when a submission was saved before this
     * instance existed.
     */
    val isSubmittedAtInit: Boolean = savedState.get<Boolean>(SUBMITTED) == true

    val isSubmitted: Boolean
        get() = savedState.get<Boolean>(SUBMITTED) == true

    fun start(codes: List<String>) {
        if (isSubmitted) return
        // Marked before the request runs, so a failed request still blocks later start calls, even
        // after saved state is restored.
        savedState[SUBMITTED] = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                ServiceClient.execute(false) {
                    timingPadOn(TimingPadOnOrOffReq(codes))
                }
            }
            if (response.isOk) {
                EventBus.instance().bus().post(MessageEvent("REFRESH_NEW_USER_UI"))
            }
            result.value = response.isOk to response.msg
        }
    }

    companion object {
        private const val SUBMITTED = "submitted"
    }
}
