package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.dialog.CloneHintPopup
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.changezone.EquipmentIdsExtras
import cn.galtator.cloudphone.home.changezone.CloneSelectExtras
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetVcPadBackUpListRequestItem
import cn.galtator.cloudphone.service.vo.VcPadBackupItem
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.ActivityCloudCloneBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen listing cloud backups that can be cloned, with a normal/custom mode switch, a name search
 * and a button that passes the checked backups to the clone selection screen.
 */
class CloudCloneActivity : FullScreenCompatActivity<ActivityCloudCloneBinding>() {

    lateinit var mHintPopup: CloneHintPopup
    /**
     * Set by the radio group; it picks which backup list the server returns and is forwarded to
     * CloneSelectActivity.
     */
    private var customMode: Boolean = false

    private var adapter: CloneBackUpListAdapter? = null

    /**
     * Last list loaded from the server, after the status filter; searches always filter this copy,
     * not the adapter's current contents.
     */
    private var allBackups: List<GetVcPadBackUpListRequestItem> = emptyList()

    /**
     * Reports every query. Matching compares the whole name, ignoring case, so "phone" matches
     * "Phone" but not "My phone".
     */
    private fun onSearchQuery(text: String) {
        Reporter.fireV2(REvent.region_change("cloud_clone_search", text))
        if (text.isBlank()) {
            // A blank query restores the full list from the last server response.
            adapter?.setList(allBackups.toList())
        } else {
            adapter?.setList(allBackups.filter { it.name.equals(text, true) })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        setFullScreen(binding.root)

        binding.iconFirst.setOnClickListener {
            finish()
        }

        // Created once and reused, so each tap on the badge only resets its text and anchor.
        mHintPopup = CloneHintPopup(this@CloudCloneActivity)
        binding.iconBadge.armdevice_ad {
            mHintPopup.showText(getString(R.string.clone_hint))
            mHintPopup.showPopupWindow(it)
        }

        with(binding.radioGroup) {
            check(R.id.rb_normal)
            // The listener is attached after the initial check, so selecting rb_normal here does
            // not start a second load on top of the one at the end of initView.
            setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rb_normal) {
                    customMode = false
                    getCloudBackUpList()
                } else if (checkedId == R.id.rb_custom) {
                    customMode = true
                    getCloudBackUpList()
                }
            }
        }

        binding.labelThird.setOnClickListener {
            // Opens the backup screen with empty extras, not the equipment ids this screen
            // received.
            CloudBackUpActivity.start(this@CloudCloneActivity, EquipmentIdsExtras())
        }

        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters on every keystroke, so each character typed also fires a report event.
                onSearchQuery(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        adapter = CloneBackUpListAdapter()

        binding.recyclerList.layoutManager = LinearLayoutManager(this@CloudCloneActivity, RecyclerView.VERTICAL, false)
        binding.recyclerList.adapter = adapter

        binding.labelSecond.setOnClickListener {

            // Only checked rows in the adapter's current list are read, so checked backups hidden
            // by an active search are not passed on.
            val list = adapter?.data?.filter { it.isCheck }
            if (list.isNullOrEmpty()) {
                Toast.makeText(
                    baseContext,
                    resources.getString(R.string.please_select_backup),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                CloneSelectActivity.start(
                    this@CloudCloneActivity,
                    CloneSelectExtras(
                        intent.getParcelableExtra<EquipmentIdsExtras>("_extra_")?.equipmentId ?: emptyList(),
                        list.map { VcPadBackupItem(it.backupId) },
                        customMode
                    )
                )
            }
        }

        getCloudBackUpList()
    }

    /**
     * Shows loading, runs the request on the IO dispatcher with the current customMode, then
     * applies the result on the main thread, where hideLoading runs on both the success and
     * failure paths.
     */
    fun getCloudBackUpList() {
        showLoading()

        lifecycleScope.launch(Dispatchers.IO) {

            val resp: BaseResponseV2<List<GetVcPadBackUpListRequestItem>> = requestApi(false) {
                getPadBackupList(customMode)
            }

            withContext(Dispatchers.Main) {
                if (resp.isOk()) {
                    // A successful response with null or empty data clears the list on screen.
                    if (!resp.data.isNullOrEmpty()) {
                        // only backups with status 1 are offered for cloning
                        val list = resp.data.filter { it.status == 1 }
                        // The search box text is not reapplied here, so a new load shows the whole
                        // list even while a query is typed.
                        allBackups = list
                        if (list.isNotEmpty()) {
                            adapter?.setList(list)
                        } else {
                            adapter?.setList(emptyList())
                        }
                    } else {
                        allBackups = emptyList()
                        adapter?.setList(emptyList())
                    }
                } else {
                    // On failure allBackups and the adapter keep the previous list, and only the
                    // server message is shown.
                    Toast.makeText(this@CloudCloneActivity, resp.msg, Toast.LENGTH_SHORT)
                        .show()
                }

                hideLoading()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCloudCloneBinding {
        return ActivityCloudCloneBinding.inflate(inflater)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, extras: EquipmentIdsExtras?) {
            val intent = Intent(
                context,
                CloudCloneActivity::class.java
            )

            // A null extras is still stored, which makes the equipment id list empty when the
            // selection screen is opened.
            intent.putExtra("_extra_", extras)
            context.startActivity(intent)
        }
    }
}
