/*
 * Creates a store for payType2 through the repository and calls unStock on it.
 */
package cn.galtator.cloudphone.activity

class RenewSetupJob(private val activity: BasePayActivity) {

    suspend fun run() {
        activity.renewViewModel.repository.createStore(activity.payType2).unStock()
    }
}
