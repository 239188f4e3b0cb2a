package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiProvider
import cn.galtator.cloudphone.service.RequestGroup
import cn.galtator.cloudphone.service.runRequests
import cn.galtator.cloudphone.service.vo.StorageOrder
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudeSpaceBuyDialog {
    /**
     * Runs the storage purchase for the order held by the dialog and shows the outcome.
     */
    class WalletPay(private val dialog: CloudeSpaceBuyDialog) {
        suspend fun run() {
            // With no order set there is nothing to buy, and the loading popup is left as it is.
            val storageOrder = dialog.storageOrder ?: return
            storageOrder.order = null
            runRequests {
                buyStorageAndCollect(storageOrder, dialog, it)
            }.let {
                // A null result returns here, so the popup is dismissed only by the onEvent
                // handler, if it ran.
                it ?: return
                // The popup and the alert are views, so they are touched on the main thread.
                withContext(Dispatchers.Main) {
                    dialog.loadingPopup.dismiss()
                    if (it.isOk) {
                        val alertDialog = MessageAlertDialog(dialog.requireContext())
                        alertDialog
                            .setTitle(dialog.resources.getString(R.string.ch))
                            .setMessage(dialog.resources.getString(R.string.m1) + "!")
                            .setPositiveButton(
                                dialog.resources.getString(R.string.z1),
                                { alert, _ ->
                                    alert.dismiss()
                                    dialog.activity?.finish()
                                })
                            .setNegativeButton(
                                dialog.resources.getString(R.string.G6),
                                { alert, _ ->
                                    alert.dismiss()
                                    dialog.activity?.finish()
                                })
                            .setCancelable(false)
                        // The alert cannot be cancelled, so one of its two buttons must close it,
                        // and both finish the activity.
                        alertDialog.show()
                    } else {
                        armdevice_b(it.msg)
                    }
                }
            }
        }

        // Sets up the storage purchase request and its error handler.
        private fun buyStorageAndCollect(
            storageOrder: StorageOrder,
            dialog: CloudeSpaceBuyDialog,
            requestGroup: RequestGroup
        ) {
            requestGroup.async {
                ApiProvider.cloudService.buyStorageGoods(storageOrder)
            }
            requestGroup.onEvent {
                ToastUtils.showShort(it.message())
                // The popup is a view, so it is dismissed on the main thread.
                withContext(Dispatchers.Main) {
                    dialog.loadingPopup.dismiss()
                }
            }
        }
    }

}
