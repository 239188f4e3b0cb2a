package cn.galtator.cloudphone.home

import android.view.View
import androidx.lifecycle.Observer
import cn.galtator.cloudphone.helper.adapter.OnItemSelectListener
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGood
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.FunctionAdapter

class RenewDeviceNewActivity {
    private suspend fun loadData() {
        getViewModelOf().load()
    }

    /**
     * When immediate is true or the query is empty, the search runs at once, so clearing the box
     * resets results without the wait.
     */
    private suspend fun searchDevices(immediate: Boolean, query: String) {
        // Debounce typed queries before searching
        if (!immediate && query.isNotEmpty()) {
            kotlinx.coroutines.delay(250L)
        }
        getViewModelOf().search(query)
    }

    private suspend fun fetchGoodsResponse(cloudService: CloudService): BaseResponseV2<MutableList<CloudGood>> {
        return cloudService.getGoodMonthListNew(true)
    }

    private class SelectListener(
        private val activity: RenewDeviceNewActivity
    ) : OnItemSelectListener<String> {
        /**
         * Every selection change, whether selected or deselected, triggers a status refresh.
         */
        override fun onItemSelected(position: Int, value: String, view: View?, isSelected: Boolean) {
            activity.refreshStatus()
        }
    }

    private class GoodTabListener(
        private val activity: RenewDeviceNewActivity
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val good = tab?.getTag() as? CloudGood ?: return
            // Tabs without a CloudGood tag are ignored. While selection is suppressed, a tab
            // change never reaches selectGood.
            if (activity.isSuppressSelection()) {
                return
            }
            activity.selectGood(good)
        }
    }

    private class FunctionObserver<T>(
        private val function: Function1<in T, Unit>
    ) : Observer<T>, FunctionAdapter {
        override fun onChanged(`object`: T) {
            function.invoke(`object`)
        }

        /**
         * Equality and hash follow the wrapped function, so two wrappers around the same lambda
         * count as one observer.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return this.getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                return false
            }
        }

        override fun hashCode(): Int {
            return this.getFunctionDelegate().hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return this.function
        }
    }
}
