package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.requestCloud
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchInstallReq
import cn.galtator.cloudphone.service.vo.ListMarketResp
import cn.galtator.cloudphone.service.vo.MarketRootReq
import com.lxj.androidktx.core.toast
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AppListFragment {
    /**
     * Enables or cancels market root for resp.appId; resp's root flag changes only after the
     * server reports success.
     */
    private suspend fun appRoot(resp: ListMarketResp, root: Boolean) {
        delay(500)
        val marketRootReq = MarketRootReq(resp.appId)
        val v = requestCloud {
            if (root) {
                enableMarketRoot(marketRootReq)
            } else {
                cancelMarketRoot(marketRootReq)
            }
        }
        if (v.isOk()) {
            // Model update, adapter refresh and toast touch the UI, so they run on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                if (root) {
                    resp.setRoot()
                } else {
                    resp.setNotRoot()
                }
                adapter.notifyDataSetChanged()
                dismissLoading()
                // A blank server message falls back to the fixed success string.
                if (v.msg.isNullOrBlank()) {
                    toast(resources.getString(R.string.Mw))
                } else {
                    toast(v.msg)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                dismissLoading()
                toast(v.msg)
            }
        }
    }

    private suspend fun batchInstall(req: BatchInstallReq) {
        val resp = requestCloud(withLoading = false) {
            addPadTaskByJiGuang(req)
        }
        // Both outcomes dismiss loading, so the indicator always closes.
        if (resp.isOk()) {
            withContext(Dispatchers.Main) {
                dismissLoading()
                toast(resources.getString(R.string.N7))
            }
        } else {
            withContext(Dispatchers.Main) {
                dismissLoading()
                toast(resp.msg)
            }
        }
    }
}
