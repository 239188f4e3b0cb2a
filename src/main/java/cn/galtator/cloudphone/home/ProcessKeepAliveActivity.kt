/*
 * Shows a list of apps fetched from the server, lets the user select one, and sends addWhiteApp or
 * removeWhiteApp for it before closing. start passes an optional package list, which initView
 * reads into pendingPackages before initData runs, and both server requests carry it. initData
 * loads the apps on the IO dispatcher and hands them to the adapter on the main thread. The search
 * watcher swaps the adapter between a filtered list and the full one. Both lists share the same
 * GetAppsResponse objects, so the selected flag set by a tap is what openOrCloseAppProcess reads.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.batch.BatchAppAdapter
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetAppsReq
import cn.galtator.cloudphone.service.vo.GetAppsResponse
import cn.galtator.cloudphone.service.vo.UpdateAppProcessStatusRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.click
import com.galtator.R
import com.galtator.databinding.ActivityBatchProcessBinding
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProcessKeepAliveActivity : FullScreenCompatActivity<ActivityBatchProcessBinding>() {

    /**
     * Holds the "list" extra from the launching intent, or null without one. A null value is
     * passed as is to GetAppsReq and becomes an empty list in the update request.
     */
    private var pendingPackages: ArrayList<String>? = null
    private val TAG: String = "ProcessKeepAliveActivity"
    /**
     * Holds the full server result; filtered lists are built from these same objects, so changing
     * an item's selected flag shows in both.
     */
    private var allApps: List<GetAppsResponse> = ArrayList()
    private var adapter = BatchAppAdapter(this)
    private var filteredApps: List<GetAppsResponse>? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun initClicks() {
        binding.icon.click {
            // Clearing the field fires the watcher, and afterTextChanged then puts the full list
            // back.
            binding.inputText.text?.clear()
            filteredApps = null
        }
        binding.textOne.click {
            openOrCloseAppProcess(true)
        }
        binding.textTwo.click {
            openOrCloseAppProcess(false)
        }
    }

    private fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val response = ApiClient.requestService<BaseResponseV2<List<GetAppsResponse>>, CloudPhoneApi>(false) {
                getListInstalledApp(GetAppsReq(pendingPackages))
            }
            if (response.isOk) {
                withContext(Dispatchers.Main) {
                    // With a null or empty result the adapter is never attached, so the list stays
                    // blank.
                    if (!response.data.isNullOrEmpty()) {
                        binding.recyclerView.adapter = adapter
                        allApps = response.data ?: ArrayList()
                        adapter.setList(allApps)
                        adapter.addChildClickViewIds(R.id.r1, R.id.Jh)
                        // Only one app stays selected: clear all, then toggle the tapped one
                        adapter.setOnItemChildClickListener { _, view, position ->
                            val id = view.id
                            val item = adapter.getItem(position)
                            // This is read before the reset loop below, which also clears the
                            // tapped item. Without it a tap could only ever select. For example,
                            // tapping a selected item gives wasSelected true, the loop clears
                            // everything, and the item is set to false, leaving nothing selected.
                            val wasSelected = item.selected
                            // The reset runs over allApps, not only the visible rows, so a
                            // selection hidden by the current filter is cleared too.
                            allApps.forEach { app ->
                                app.selected = false
                            }
                            when (id) {
                                R.id.r1, R.id.Jh -> {
                                    item.selected = !wasSelected
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun initSearch() {
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                // An empty query returns here; afterTextChanged restores the full list.
                if (TextUtils.isEmpty(query)) {
                    return
                }
                Reporter.fireV2(REvent.one_click_root("app_search", query))
                // The match is a case-sensitive substring test, so "Map" matches "Maps" but not
                // "maps". appName is asserted non-null for every item.
                filteredApps = allApps.filter { item -> item.appName!!.contains(query, ignoreCase = false) }
                adapter.setList(filteredApps)
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    filteredApps = null
                    adapter.setList(allApps)
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        setFullScreenLayout(binding.root)
        // This must be read before initData, because initData sends it in the app-list request.
        pendingPackages = intent.getStringArrayListExtra("list")
        binding.titleLayout.iconImage.click {
            finish()
        }
        initData()
        initClicks()
        initSearch()
    }

    override fun createBinding(inflater: LayoutInflater): ActivityBatchProcessBinding {
        return ActivityBatchProcessBinding.inflate(LayoutInflater.from(this))
    }

    fun openOrCloseAppProcess(open: Boolean) {
        // This reads adapter.data, the rows currently shown, so an app hidden by an active filter
        // is not sent. The tap handler keeps the result to at most one package.
        val selectedPackages = adapter.data.filter { it.selected }.mapNotNull { it.packageName }.toList()
        if (selectedPackages.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.do_))
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val response: BaseResponse = ApiClient.requestService<BaseResponseV2<Unit>, CloudPhoneApi>(false) {
                    // The body carries the selected packages first and the launch-time package
                    // list second.
                    val requestBody = UpdateAppProcessStatusRequest(
                        selectedPackages,
                        pendingPackages?.toList() ?: emptyList()
                    )
                    if (open) {
                        addWhiteApp(requestBody)
                    } else {
                        removeWhiteApp(requestBody)
                    }
                }
                // On success an event is posted on the MessageBus channel, and then the activity
                // finishes.
                if (response.isOk) {
                    withContext(Dispatchers.Main) {
                        MessageEvent("BATCH_ONE_CLICK_PROCESS").also { event ->
                            MessageBus.getInstance().getChannel()
                                .post(event)
                        }
                        finish()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // If the server's message is empty, the R.string.at text is shown instead.
                        if (response.msg.isEmpty()) {
                            Toast.makeText(baseContext, resources?.getString(R.string.at), Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(baseContext, response.msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, list: ArrayList<String>? = null) {
            val intent = Intent(context, ProcessKeepAliveActivity::class.java)
            // A null list is stored as a null extra, which initView reads back as null.
            intent.putStringArrayListExtra("list", list)
            context.startActivity(intent)
        }
    }

}
