/*
 * Runs one batch action, chosen by an integer type, on the apps installed across the cloud phones
 * passed in the launching intent. initView reads the extras and sets the title and button text. It
 * then starts loading the app list for the phones' pad codes off the main thread, and wires the
 * clicks and the search box. apps holds the full list, and each element's selected flag is the
 * only selection state. filteredApps is a search view over those same objects, and the adapter is
 * switched between the two. Confirming copies the selected apps into selectedApps and hands off to
 * onTvSure with a response holder, while the wrappers near the end pair each action with a service
 * call and a failure outcome.
 */
package cn.galtator.cloudphone.batch

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.ServiceRequest
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetAppsResponse
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivityBatchActionBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BatchActionActivity : FullScreenCompatActivity<ActivityBatchActionBinding>() {

    /**
     * Phones from the "list" extra; null when launched without one, in which case loadApps asks
     * for the apps of an empty pad-code list.
     */
    private var cloudVms: ArrayList<CloudVM>? = null
    private val tag = "BatchActionActivity"

    // 已选中的应用
    var selectedApps: List<GetAppsResponse>? = null
        private set
    // 搜索过滤后的应用
    private var filteredApps: List<GetAppsResponse>? = null

    /**
     * Starts at 10 and is replaced in initView by the "type" extra, which also falls back to 10,
     * so a missing extra behaves as action 10.
     */
    private var type: Int? = 10

    /**
     * Full app list; choose-all, the count and the confirm button all read the selected flag of
     * these elements.
     */
    internal var apps: MutableList<GetAppsResponse> = ArrayList()

    /**
     * Built during field initialisation with this activity, before initView runs.
     */
    internal var adapter = BatchAppAdapter(this)

    /** The action this screen runs: 10 start, 11 stop, 19 root, 20 unroot, anything else uninstall. */
    internal val actionType: Int? get() = type

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 10)
        cloudVms = intent.getParcelableArrayListExtra("list")
        binding.toolbarLayout.iconImage.armdevice_ad {
            finish()
        }

        // Any type other than 10, 11, 19 and 20 shares the default title and button text.
        when (type) {
            10 -> {
                binding.toolbarLayout.titleText.text = resources.getString(R.string.batch_title_10)
                binding.tvSure.text = resources.getString(R.string.batch_confirm_10)
            }
            11 -> {
                binding.toolbarLayout.titleText.text = resources.getString(R.string.batch_title_11)
                binding.tvSure.text = resources.getString(R.string.batch_confirm_11)
            }
            19 -> {
                binding.toolbarLayout.titleText.text = getString(R.string.batch_one_click_root_title)
                binding.tvSure.text = resources.getString(R.string.batch_root_confirm)
            }
            20 -> {
                binding.toolbarLayout.titleText.text = getString(R.string.batch_disable_root_title)
                binding.tvSure.text = resources.getString(R.string.batch_root_confirm)
            }
            else -> {
                binding.toolbarLayout.titleText.text = resources.getString(R.string.batch_title_default)
                binding.tvSure.text = resources.getString(R.string.batch_confirm_default)
            }
        }

        // 初始化数据
        loadApps()
        // loadApps returns as soon as its coroutine is launched, so clicks and search are live
        // before the app list arrives.
        bindClicks()
        initSearch()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityBatchActionBinding {
        return ActivityBatchActionBinding.inflate(LayoutInflater.from(this))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindClicks() {
        // Clearing the text also fires afterTextChanged; choose-all is then recomputed as "every
        // app selected", which is true for an empty list because 0 equals 0.
        binding.ivSearchClear.armdevice_ad {
            binding.searchInput.text?.clear()
            filteredApps = null
            binding.cbChooseAll.isSelected = apps.size == apps.filter { it.selected }.size
        }

        binding.tvSure.armdevice_ad {
            // Read from apps, not the filtered list, so selections hidden by the current search
            // are still submitted; the property is set even when the result is empty.
            selectedApps = apps.filter { it.selected }
            if (selectedApps.isNullOrEmpty()) {
                ToastUtils.showShort("\u8bf7\u5148\u9009\u62e9\u5e94\u7528")
                return@armdevice_ad
            }
            // Empty holder handed to onTvSure; its element stays unset until something stores a
            // response in it.
            val result = Ref.ObjectRef<BaseResponseV2<Unit>>()
            // The tip toast is posted on the main thread before onTvSure runs on the IO
            // dispatcher; lifecycleScope cancels the coroutine when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(resources.getString(R.string.batch_submit_tip))
                }
                onTvSure(result)
            }
        }
        binding.cbChooseAll.armdevice_ad {
            // The box is flipped first, and the new state is then applied to the visible set.
            binding.cbChooseAll.isSelected = !binding.cbChooseAll.isSelected
            if (binding.cbChooseAll.isSelected) {
                binding.tvCount.armdeviceInfo_d()
                // Only a non-empty search result limits the change; a search that matched nothing
                // leaves filteredApps empty and falls to the branch that changes every app.
                // filteredApps holds the same objects as apps, so both forEach steps set the same
                // flags.
                if (filteredApps != null && filteredApps?.isNotEmpty() == true) {
                    apps.filter { filteredApps!!.contains(it) }.forEach { it.selected = true }
                    filteredApps?.forEach { it.selected = true }
                    adapter.setList(filteredApps)
                } else {
                    apps.forEach { it.selected = true }
                    adapter.setList(apps)
                }

                updateSelectedCount()
            } else {
                if (filteredApps != null && filteredApps?.isNotEmpty() == true) {
                    apps.filter { filteredApps!!.contains(it) }.forEach { it.selected = false }
                    filteredApps?.forEach { it.selected = false }
                    adapter.setList(filteredApps)
                } else {
                    apps.forEach { it.selected = false }
                    adapter.setList(apps)
                }
                if (apps.filter { it.selected }.isEmpty()) {
                    binding.tvCount.armdevice_ap()
                }
                // Refreshes the counter after the flags change, on both the select and the clear
                // path.
                updateSelectedCount()
            }
        }

    }

    private fun loadApps() {
        var padCodeList: List<String>? = null
        if (cloudVms != null) {
            // 获取pad列表
            padCodeList = cloudVms!!.mapNotNull { it.padCode }

        }
        // Phones without a padCode are dropped; an empty list is still sent as a request.
        val padCodes = padCodeList ?: emptyList()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = ServiceRequest.request(false) { fetchInstalledApps(padCodes) }
            withContext(Dispatchers.Main) {
                // A failed response with a null or blank msg ends silently and leaves the list
                // unchanged.
                if (response.isOk()) applyAppsData(response)
                else if (!response.msg.isNullOrBlank()) ToastUtils.showShort(response.msg)
            }
        }
    }

    fun initSearch() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Empty text returns here and is handled in afterTextChanged, which restores the full
            // list when the field is cleared.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                if (TextUtils.isEmpty(query)) {
                    return
                }
                // Searches are reported only for the root (19) and unroot (20) actions.
                when (type) {
                    19 -> {
                        Reporter.fireV2(REvent.one_click_root("app_search", query))
                    }
                    20 -> {
                        Reporter.fireV2(REvent.disable_root("app_search", query))
                    }
                }


                // 根据查询字符串过滤数据
                val newFilteredApps = apps.filter { it.appName!!.contains(query) }

                filteredApps = newFilteredApps
                adapter.setList(filteredApps)
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    filteredApps = null
                    adapter.setList(apps)
                    binding.cbChooseAll.isSelected = apps.size == apps.filter { it.selected }.size
                }
            }
        })
    }

    /**
     * Counts run over all apps, not the filtered ones. Example: 3 of 10 selected builds "(3/10)",
     * with the first colour spanning indices 1 to 2 around "3" and the second spanning 3 to 5
     * around "10"; the brackets and slash keep the view's default colour.
     */
    internal fun updateSelectedCount() {
        val selectedCount = apps.filter { it.selected }.size.toString()
        val count = apps.size.toString()
        val selectedColor = Color.parseColor("#3563F7")
        val totalColor = Color.parseColor("#333640")
        val spannableBuilder = SpannableStringBuilder()

        spannableBuilder.append("(")
        var start = spannableBuilder.length
        spannableBuilder.append(selectedCount)
        spannableBuilder.setSpan(ForegroundColorSpan(selectedColor), start, spannableBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.append("/")
        start = spannableBuilder.length
        spannableBuilder.append(count)
        spannableBuilder.setSpan(ForegroundColorSpan(totalColor), start, spannableBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.append(")")
        binding.tvCount.text = spannableBuilder
    }

    /** The selected cloud phones (all passed in; the home sheet passed only the selected ones). */
    fun selectedDevices(): List<CloudVM>? = cloudVms

    /**
     * Returns the property's value, which is null until confirm is first pressed.
     */
    fun selectedApps(): List<GetAppsResponse>? = selectedApps

    // The requests and outcomes onTvSure runs for each action type.
    internal suspend fun stopAppsRequest(service: CloudService) = forceStopBatchApps(service, this)
    internal suspend fun startAppsRequest(service: CloudService) = restartBatchApps(service, this)
    internal suspend fun rootEnableRequest(service: CloudService) = switchRootBatch(service, this)
    internal suspend fun rootDisableRequest(service: CloudService) = service.fetchSwitchRoot(this)
    internal suspend fun uninstallAppsRequest(service: CloudService) = service.uninstallBatchApps(this)
    /**
     * Failure handlers take the activity as a parameter instead of using this; the two root
     * handlers are CoroutineScope extensions that also receive the response holder, so they can
     * only be called with a scope as receiver.
     */
    internal fun stopAppsFallback(activity: BatchActionActivity) = showForceStopToast(activity)
    internal fun startAppsFallback(activity: BatchActionActivity) = showRestartToast(activity)
    internal fun CoroutineScope.rootEnableFallback(response: Ref.ObjectRef<BaseResponseV2<Unit>>, activity: BatchActionActivity) =
        handleBatchResult(response, activity)
    internal fun CoroutineScope.rootDisableFallback(response: Ref.ObjectRef<BaseResponseV2<Unit>>, activity: BatchActionActivity) =
        showBatchResult(response, activity)
    internal fun uninstallFallback(activity: BatchActionActivity) =
        ToastUtils.showShort(activity.getString(R.string.batch_operation_failed))

    companion object {
        const val TAG = "BatchActionActivity"

        @JvmStatic
        fun start(context: Context, type: Int, list: ArrayList<CloudVM>? = null) {
            val starter = Intent(context, BatchActionActivity::class.java)
            starter.putExtra("type", type)
            starter.putParcelableArrayListExtra("list", list)
            context.startActivity(starter)

        }
    }

}
