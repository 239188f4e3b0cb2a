/*
 * Shows the user's login records in a list. Setup names the title bar and makes its icon close the
 * screen. It then gives the list an adapter that has an empty view attached. Last, it starts a
 * coroutine that fetches the login logs and passes them to the adapter.
 */
package cn.galtator.cloudphone.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ServiceCalls
import com.lxj.androidktx.core.onClick
import com.galtator.R
import com.galtator.databinding.ActivityLoginHistoryBinding
import com.galtator.databinding.CommonEmptyViewBinding
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.launch

class LoginHistoryActivity : BaseCompatActivity<ActivityLoginHistoryBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginHistoryActivity::class.java))
        }
    }

    private val adapter by lazy { LoginHistoryAdapter() }

    override fun inflate(inflater: LayoutInflater) = ActivityLoginHistoryBinding.inflate(LayoutInflater.from(this))

    override fun setUp(savedInstanceState: Bundle?) {
        binding.titleBar.titleText.text = getString(R.string.login_history_title)
        binding.titleBar.iconImage.onClick { finish() }

        val emptyView = CommonEmptyViewBinding.inflate(LayoutInflater.from(this)).root
        adapter.setEmptyView(emptyView)
        binding.recyclerView.adapter = adapter
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            val data = ServiceCalls.request { it.getUserLoginLogs() }
            // When the request is not ok, no list is set, so the adapter keeps its empty view.
            if (data.isOk) {
                adapter.setList(data.data)
            }
        }
    }
}
