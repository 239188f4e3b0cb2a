/*
 * Holds the selected cloud VMs and a days/hours duration, and turns them into one
 * authorize-other-user request. The result is exposed as a Flow that emits once when the response
 * is OK and throws on an error or a non-OK response.
 */
package cn.galtator.cloudphone.mine.granttransfer.grant

import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.apiScope
import cn.galtator.cloudphone.service.vo.AuthorizeOtherUserRequest
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow

class GrantViewModel : ViewModel() {
    val cloudVms = MutableStateFlow<List<CloudVM>>(mutableListOf())
    // first = days, second = hours
    var counts = MutableStateFlow(0 to 0)

    fun grant(phone: String, permissionList: String): Flow<Unit> = callbackFlow {
        val body =
            AuthorizeOtherUserRequest().apply {
                equipmentIds = cloudVms.value.map { it.equipmentId }.toMutableList()
                authorizedMobilePhone = phone
                // Duration in minutes: for example, 2 days and 3 hours gives 2*1440 + 3*60 = 3060.
                minutes = counts.value.first * 24 * 60 + counts.value.second * 60
                permission = permissionList
            }
        val response = apiScope {
            request { ApiClient.api().authorizeOtherUser(body) }
            onError {
                throw Exception(it.message)
            }
        }
        if (response == null || !response.isOk()) {
            throw Exception()
        }
        send(Unit)
        // Keeps the flow open after the single emission until the collector cancels; there is
        // nothing to release on close.
        awaitClose {  }
    }
}
