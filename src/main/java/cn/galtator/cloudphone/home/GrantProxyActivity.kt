/*
 * Shows a paged list of proxies of one type and lets the user pick some, enter an email and a
 * verification code, accept an agreement and submit a grant request through GrantProxyViewModel.
 * The activity keeps the paging state (page, proxyType) and sends requests, while results come
 * back through LiveData observers. The proxyPage observer moves the page forward and turns the
 * tabs back on. Tabs are turned off during every load, and the tab layout's tag holds the tab that
 * started the load so that a switch made mid-load can be undone.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.adapter.GrantProxyListAdapter
import cn.galtator.cloudphone.home.viewmodel.GrantProxyViewModel
import cn.galtator.cloudphone.webview.WebViewFragment

import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.ActivityGrantProxyLayoutBinding
import com.galtator.utils.appendLink
import com.britenia.baseview.FullScreenCompatActivity

import kotlinx.coroutines.launch

class GrantProxyActivity : FullScreenCompatActivity<ActivityGrantProxyLayoutBinding>() {

    private lateinit var proxyAdapter: GrantProxyListAdapter
    private val viewModel: GrantProxyViewModel by viewModels()

    /**
     * Holds the next page to request. After each response it becomes the response's current + 1,
     * so a response with current = 1 leaves page = 2 for the next load-more.
     */
    private var page = FIRST_PAGE
    private val pageSize = 20
    /**
     * Chooses which list is loaded, the adapter's mode and which report event the confirm button
     * fires.
     */
    private var proxyType = STATIC_PROXY

    companion object {
        const val TAG = "GrantProxyActivity"
        const val FIRST_PAGE = 1
        const val EXTRA_SELECT_INDEX = "select_index"
        const val STATIC_PROXY = "static_proxy"
        const val DYNAMIC_PROXY = "dynamic_proxy"

        /**
         * selectIndex 0 opens the static tab and 1 opens the dynamic tab.
         */
        fun start(context: Context, selectIndex: Int = 0) {
            Intent(context, GrantProxyActivity::class.java).also {
                it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                it.putExtra(EXTRA_SELECT_INDEX, selectIndex)
            }.run {
                context.startActivity(this)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.applyEdgeToEdge()

        // The default is -1. Any value other than 0 or 1 leaves proxyType at STATIC_PROXY.
        intent.getIntExtra(EXTRA_SELECT_INDEX, -1).run {
            when (this) {
                0 -> proxyType = STATIC_PROXY
                1 -> proxyType = DYNAMIC_PROXY
            }
        }

        binding.titleLayout.titleText.text = getString(R.string.pe)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Sends every selection change from a row (item, confirm flag, code) to the ViewModel,
        // which owns selectedIds and selectedCount.
        proxyAdapter = GrantProxyListAdapter { item, isConfirm, code ->
            viewModel.updateSelection(item, isConfirm, code)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = proxyAdapter

        val staticTab = binding.tabLayout.newTab().setText(R.string.zw)
        binding.tabLayout.addTab(staticTab)

        val dynamicTab = binding.tabLayout.newTab().setText(R.string.Fa)
        binding.tabLayout.addTab(dynamicTab)

        // The tab listener is only added later in setupListeners, so this initial selection does
        // not start a load by itself.
        if (proxyType == STATIC_PROXY) {
            binding.tabLayout.selectTab(staticTab)
        } else {
            binding.tabLayout.selectTab(dynamicTab)
        }
        // Records the tab whose list is about to load, so onTabSelected can snap back to it while
        // tabs are off.
        binding.tabLayout.tag = if (proxyType == STATIC_PROXY) staticTab else dynamicTab

        binding.textView.text = getString(R.string.xA, viewModel.selectedCount.value)
        // Starts checked, so the confirm button starts usable. The checkbox listener added later
        // keeps the button's enabled state equal to this box.
        binding.checkBox.isChecked = true

        observeViewModel()
        setupListeners()
        // Empties any previous selection before the first page arrives, so the count and
        // selectedIds match the new list.
        viewModel.clearSelection()
        loadProxyList()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createViewBinding(inflater: LayoutInflater): ActivityGrantProxyLayoutBinding {
        return ActivityGrantProxyLayoutBinding.inflate(inflater)
    }

    private fun observeViewModel() {
        // A non-null response takes its current page number. If that number is 1 or less, the list
        // is replaced and the refresh ends. Otherwise the records are added and the load-more
        // ends. In both cases page is then moved one past current. A null response only stops both
        // indicators and turns the tabs back on, leaving the list and page as they were.
        viewModel.proxyPage.observe(this) { response ->
            response?.apply {
                val selectedProxy = records.find { it.isSelected }
                // The adapter's type is set before its data changes, so the new rows are shown for
                // the current tab.
                proxyAdapter.proxyType = proxyType
                page = current
                if (page <= 1) {
                    binding.refreshLayout.finishRefresh()
                    proxyAdapter.setList(records?.toMutableList() ?: arrayListOf())
                } else {
                    binding.refreshLayout.finishLoadMore()
                    proxyAdapter.addData(records ?: emptyList())
                }
                page++
                hideLoading()
                // Turns tab switching back on after a load finishes.
                binding.tabLayout.isEnabled = true
            } ?: run {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                binding.tabLayout.isEnabled = true
            }
        }

        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }

        viewModel.message.observe(this) { message ->
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(this@GrantProxyActivity, message)
            }
        }

        viewModel.codeSent.observe(this) { success ->
            if (success) {
                stopSendCodeLoading()
                ToastUtils.showToast(this@GrantProxyActivity, getString(R.string.yA))
            }
        }

        // A failure shows the failure sheet with the ViewModel's message. A failure with an empty
        // message shows nothing here.
        viewModel.grantSuccess.observe(this) { success ->
            if (success) {
                ToastUtils.showToast(this@GrantProxyActivity, getString(R.string.se))
                finish()
            } else if (!viewModel.message.value.isNullOrEmpty()) {
                ProxyFailureSheet.show(supportFragmentManager, ProxyFailureType.GRANT, viewModel.message.value)
            }
        }

        viewModel.selectedCount.observe(this) { count ->
            binding.confirmButton.text = getString(R.string.Q6, count)
        }
    }

    /**
     * Shows loading and turns the tabs off before the request starts. It asks for whatever page is
     * stored at that moment.
     */
    private fun loadProxyList() {
        showLoading()
        binding.tabLayout.isEnabled = false
        lifecycleScope.launch {
            viewModel.loadProxyList(proxyType, page, pageSize)
        }
    }

    /**
     * Checks run in a fixed order: email present, email format, code present, agreement checked,
     * at least one proxy selected. The first check that fails shows a toast and stops, and the
     * request is sent only if all of them pass.
     */
    private fun submitGrantRequest() {
        val email = binding.editor.inputText.toString().trim()
        val code = binding.verifyCodeView.inputText.toString().trim()

        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(this, getString(R.string.og))
            return
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtils.showToast(this, getString(R.string.wg))
            return
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, getString(R.string.xg))
            return
        }

        if (!binding.checkBox.isChecked) {
            ToastUtils.showToast(this, getString(R.string.Rn))
            return
        }

        if (viewModel.selectedIds.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.tu))
            return
        }

        lifecycleScope.launch {
            viewModel.submitGrantRequest(email, code, proxyType)
        }
    }

    /**
     * Runs once the ViewModel reports the code as sent and starts the resend countdown on the code
     * view.
     */
    private fun stopSendCodeLoading() {
        binding.verifyCodeView.startCountdown()
    }

    private fun setupListeners() {
        binding.titleLayout.backButton.setOnClickListener { finish() }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tabs are turned off while loading. In that case the tab saved in tag is selected
            // again and nothing loads, so the list never shows one type's rows under the other
            // tab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // While a list is loading, switch back to the tab that started it
                if (!binding.tabLayout.isEnabled) {
                    (binding.tabLayout.tag as? TabLayout.Tab)?.let {
                        binding.tabLayout.selectTab(it)
                    }
                    return
                }
                // Saves the new tab first, so later switch attempts during this load go back to
                // it. The selection is then cleared and paging restarts from the first page of the
                // new type.
                binding.tabLayout.tag = tab
                viewModel.clearSelection()
                proxyType = if (tab?.position == 0) STATIC_PROXY else DYNAMIC_PROXY
                page = FIRST_PAGE
                loadProxyList()
                binding.tabLayout.isEnabled = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // A send request goes to the ViewModel only while the code view is enabled.
        binding.verifyCodeView.setOnSendSmsClickListener {
            if (binding.verifyCodeView.isEnabled) {
                viewModel.sendVerificationCode()
            }
        }
        // The report event fires before validation, so it is recorded even when submitGrantRequest
        // stops at a failed check.
        binding.confirmButton.setOnClickListener {
            if (proxyType == STATIC_PROXY) {
                Reporter.fireV2(REvent.vmos_static_ip("static_ip_authorize_proxy_confirm"))
            } else {
                Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_authorize_proxy_confirm"))
            }
            submitGrantRequest()
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.confirmButton.isEnabled = isChecked
        }
        // Builds the checkbox label as plain text followed by a colored link that opens the terms
        // page in a WebView. LinkMovementMethod is needed for the link part to react to taps.
        val urlKey = getString(R.string.Sy)
        val agreement = SpannableStringBuilder().apply {
            this.append(getString(R.string.aa))
            appendLink(
                urlKey,
                ColorUtils.getColor(R.color.linkColor)
            ) {
                WebViewFragment.start(
                    this@GrantProxyActivity,
                    getString(R.string.Sy), "https://www.provider.example/tos/grant-proxy.html"
                )
            }
        }

        binding.checkBox.text = SpannedString(agreement)
        binding.checkBox.movementMethod = LinkMovementMethod.getInstance()

        // Pull-to-refresh goes back to the first page. Load-more uses the page already moved
        // forward by the last response.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = FIRST_PAGE
                loadProxyList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadProxyList()
            }
        })
    }

}
