/*
 * Searches cloud files for apps while the user types and installs a chosen result on cloud phones.
 * Each non-empty text change runs setHotSearch, whose results fill the adapter, and a tap on a
 * row's R6 view goes to installSelected. That installs on the phones passed in the intent extra,
 * or first opens a group picker whose result returns through installTargetLauncher. Both paths
 * reach confirmInstall, and then performInstallToCvm sends the request, shows a toast and closes
 * the activity. selectedApp is shared state: it is set on each child click and read later when the
 * picker returns.
 */
package cn.galtator.cloudphone.cloudspace

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.helper.InstallFileItem
import cn.galtator.cloudphone.helper.confirmInstallFiles
import cn.galtator.cloudphone.service.apiCall
import cn.galtator.cloudphone.service.vo.AppItem
import cn.galtator.cloudphone.service.vo.InstallReq
import cn.galtator.cloudphone.service.vo.SearchReq
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivitySpaceSearchBinding
import com.galtator.utils.ex.createGroupManageIntent
import com.galtator.utils.ex.registerCvmResult
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudSpaceSearchActivity :
    BaseCompatActivity<ActivitySpaceSearchBinding>() {
    /**
     * Holds the last non-empty result list handed to the adapter; empty or failed responses leave
     * it unchanged.
     */
    private var searchResults: List<AppItem>? = null
    private var cloudVmList: ArrayList<CloudVM>? = null
    /**
     * Set on every child click before the view id is checked, so it already holds the tapped row
     * when the picker result comes back.
     */
    private var selectedApp: AppItem? = null
    private var adapter: SearchAdapter = SearchAdapter(this)

    // After the user picked target cloud phones, offer to install the selected app on them
    private val installTargetLauncher: ActivityResultLauncher<Intent> = registerCvmResult { _, cloudVMList ->
        lifecycleScope.launch(Dispatchers.IO) {
            // If no row was ever tapped, the picker result is dropped.
            val selected = selectedApp ?: return@launch
            confirmInstall(selected, cloudVMList)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivitySpaceSearchBinding {
        return ActivitySpaceSearchBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read once here; a missing or empty extra sends every install through the group picker
        // instead.
        cloudVmList = intent?.getParcelableArrayListExtra("EXTRA_CLOUD_VM_LIST")
        // Registering R6 as a child click id is what lets the listener set in setHotSearch fire
        // for that view.
        adapter.addChildClickViewIds(R.id.R6)
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val appName = s.toString()
                // Empty text sends no request; afterTextChanged below handles hiding the list for
                // that case.
                if (TextUtils.isEmpty(appName)) return
                setHotSearch(appName)
            }

            override fun afterTextChanged(s: Editable?) {
                // Only the list is hidden here, so the empty-result text keeps whatever visibility
                // the last response gave it.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.recyclerView.visibility = View.GONE
                }
            }
        })
        binding.ivBack.clickWithTrigger {
            finish()
        }
    }

    private fun installSelected(app: AppItem) {
        val list = cloudVmList
        // Without preset phones, the pick continues in installTargetLauncher; a null intent leaves
        // the tap with no effect.
        if (list.isNullOrEmpty()) {
            val intent = createGroupManageIntent(
                this,
                GroupManageParams(
                    pageTitle = resources.getString(R.string.Fe),
                ),
            )
            if (intent != null) {
                installTargetLauncher.launch(intent)
            }
        } else {
            confirmInstall(app, list)
        }
    }

    private fun confirmInstall(selected: AppItem, currentCvm: ArrayList<CloudVM>) {
        // A single item is passed, and the trailing lambda is what starts the real install.
        confirmInstallFiles(listOf(InstallFileItem(selected.appName, itemUrl = selected.downloadUrl, isVideo = true))) {
            performInstallToCvm(selected, currentCvm)
        }
    }

    private fun performInstallToCvm(selected: AppItem, currentCvm: ArrayList<CloudVM>) {
        // Every phone must carry a padCode; a null one throws here, before loading is shown.
        val padCodes = currentCvm.map { it.padCode!! }
        // Shown on the calling thread before the IO work, and dismissed by closeAfterInstall on
        // both outcomes.
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val result = apiCall(false) {
                installAppsFromCloudFile(
                    InstallReq(
                        appName = selected.appName,
                        appPackage = selected.appPackage,
                        appId = selected.appId,
                        padCodes = padCodes
                    )
                )
            }
            // A null result counts as failure; either way the activity closes after its toast.
            if (result?.isOk == true) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(getString(R.string.N7))
                    closeAfterInstall()
                }
            } else {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(getString(R.string.Cg))
                    closeAfterInstall()
                }
            }
        }
    }

    /** The install was sent (or refused): the loading ends and the search closes. */
    private fun closeAfterInstall() {
        dismissLoading()
        finish()
    }

    fun setHotSearch(appName: String) {
        // Every non-empty text change sends its own request, and the list shows only a response
        // whose text still matches the search field.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = apiCall(false) {
                queryCloudFileWithPass(SearchReq(appName))
            }
            if (result.isOk) {
                withContext(Dispatchers.Main) {
                    // Drops stale replies: typing "ab" sends "a" then "ab", and if the "a" reply
                    // arrives while the field reads "ab", it is ignored.
                    if (binding.searchEditText.text.toString() != appName) return@withContext
                    val list = result.data
                    if (list.isNullOrEmpty()) {
                        binding.textView.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.textView.visibility = View.GONE
                        // The same adapter instance is reattached and its click listener replaced
                        // on each non-empty response.
                        binding.recyclerView.adapter = adapter
                        searchResults = list
                        adapter.setList(searchResults)
                        adapter.setOnItemChildClickListener { _, view, position ->
                            val selected = adapter.getItem(position);
                            selectedApp = selected
                            if (view.id == R.id.R6) {
                                installSelected(selected)
                            }
                        }
                    }
                }
            } else {
                // A failed request hides the list but leaves the empty-result text as it was.
                withContext(Dispatchers.Main) {
                    binding.recyclerView.visibility = View.GONE
                }
            }
        }
    }

}
