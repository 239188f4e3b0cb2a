package cn.galtator.cloudphone.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.httpCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout

class LoginViewModel : ViewModel() {
    var account = MutableLiveData("")

    // Emits once if the server config enables one-click login, otherwise fails with the server message.
    fun isOneKeyLoginEnabled(): Flow<Unit> {
        return flow {
            // A server reply slower than one second makes the flow fail with a timeout instead of
            // waiting.
            withTimeout(1000) {
                httpCall(false) { getCommonConfig() }.run {
                    // A missing config or null switch counts as disabled.
                    if (isOk() && data?.oneClickLoginSwitch == true) {
                        emit(Unit)
                    } else throw Exception(msg)
                }
            }
        }
    }
}
