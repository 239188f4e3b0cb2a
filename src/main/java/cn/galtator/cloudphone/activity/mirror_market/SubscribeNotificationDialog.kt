/*
 * Shows a dialog where the user picks Android version labels and custom app names to subscribe to,
 * then sends the choice to the server. onCreate inflates the binding, creates one adapter over
 * each label list and wires the clicks. loadData then fills both lists, marks the currently active
 * subscriptions and refreshes the adapters, all in one coroutine. The badge icons show whether
 * each adapter has any selected item. The confirm button turns the selected labels back into
 * version numbers and posts them before closing.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.MyActiveSubscriptionRequest
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.galtator.R
import com.galtator.databinding.DialogSubscribeNotificationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loading and saving run in the lifecycleOwner's lifecycleScope, not in a scope tied to the
 * dialog. They keep running after the dialog is dismissed and are cancelled only when that owner
 * is destroyed.
 */
class SubscribeNotificationDialog(private val context: Context, private val lifecycleOwner: LifecycleOwner) :
    Dialog(context, R.style.SubscribeDialogTheme) {

    enum class Mode {
        GENERAL, CUSTOM
    }

    private var selectedMode = Mode.GENERAL
    private lateinit var binding: DialogSubscribeNotificationBinding
    private val generalLabels = mutableListOf<String>()
    private val customLabels = mutableListOf<String>()
    private lateinit var generalAdapter: SubscribeNotificationAdapter
    private lateinit var customAdapter: SubscribeNotificationAdapter
    private val pendingIndices = mutableListOf<String>()
    /**
     * Filled from the server's active custom app names. It is used to find their positions in
     * customLabels.
     */
    private val activeCustomNames = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSubscribeNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        setupListeners()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setGravity(Gravity.CENTER)
            val margin = SizeUtils.dp2px(14f)
            // The dialog fills the screen width minus a 14dp margin on each side. For example, on
            // a 1080px-wide screen where 14dp is 42px, the width is 1080 - 84 = 996px.
            val dialogWidth = this@SubscribeNotificationDialog.context.resources.displayMetrics.widthPixels - margin * 2

            setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun setupViews() {
        generalAdapter = SubscribeNotificationAdapter(generalLabels, { _, _ ->
            updateSelectionIcons()
        })
        customAdapter = SubscribeNotificationAdapter(customLabels, { _, _ ->
            updateSelectionIcons()
        })
        // secondList shows the general (Android version) labels and firstList shows the custom
        // labels. setMode shows one list and hides the other.
        binding.secondList.layoutManager = LinearLayoutManager(context)
        binding.firstList.layoutManager = LinearLayoutManager(context)
        binding.secondList.adapter = generalAdapter
        binding.firstList.adapter = customAdapter
        // This runs before loadData has filled the lists. loadData calls setMode again once its
        // requests finish.
        setMode(Mode.GENERAL)
    }

    private fun setupListeners() {
        binding.titleText.setOnClickListener { dismiss() }
        // middleSection switches to the general list and topSection to the custom list.
        binding.middleSection.setOnClickListener { setMode(Mode.GENERAL) }
        binding.topSection.setOnClickListener { setMode(Mode.CUSTOM) }

        binding.badgeImage.setOnClickListener {
            toggleSelectAll(Mode.GENERAL)
        }
        binding.customBadgeImage.setOnClickListener {
            toggleSelectAll(Mode.CUSTOM)
        }
        binding.confirmButton.setOnClickListener { saveSelection() }
    }

    private fun setMode(mode: Mode) {
        this.selectedMode = mode

        binding.secondList.visibility = if (mode == Mode.GENERAL) View.VISIBLE else View.GONE
        binding.firstList.visibility = if (mode == Mode.GENERAL) View.GONE else View.VISIBLE
        // Both badges are recomputed from the adapters on every switch, so they match whatever the
        // user selected earlier.
        binding.badgeImage.isSelected = generalAdapter.getSelectedItems().isNotEmpty()
        binding.customBadgeImage.isSelected = customAdapter.getSelectedItems().isNotEmpty()
    }

    /**
     * 根据传入的 mode 切换对应列表的全选状态
     */
    private fun toggleSelectAll(mode: Mode) {
        when (mode) {
            Mode.GENERAL -> {
                // The toggle flips the badge's current state instead of counting selections. If
                // only some items are selected, the badge is already on, so one tap clears
                // everything rather than selecting the rest.
                val isSelected = !binding.badgeImage.isSelected
                binding.badgeImage.isSelected = isSelected
                if (isSelected) generalAdapter.selectAll() else generalAdapter.clearSelection()
            }

            Mode.CUSTOM -> {
                val isSelected = !binding.customBadgeImage.isSelected
                binding.customBadgeImage.isSelected = isSelected
                if (isSelected) customAdapter.selectAll() else customAdapter.clearSelection()
            }
        }
    }

    private fun updateSelectionIcons() {
        binding.badgeImage.isSelected = generalAdapter.getSelectedItems().isNotEmpty()
        binding.customBadgeImage.isSelected = customAdapter.getSelectedItems().isNotEmpty()
    }

    private fun loadData() {
        // The three requests run one after another. When one fails, its message is shown as a
        // toast and the next request still runs.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // 安卓版本
            val androidVersionResponse = withContext(Dispatchers.IO) {
                request {
                    getAndroidVersion2()
                }
            }
            if (androidVersionResponse.isOk) {
                // Items whose androidName is null are dropped. If data is null, nothing is added
                // and the list stays empty.
                val names = androidVersionResponse.data?.mapNotNull { it.androidName } ?: emptyList()
                generalLabels.addAll(names)
            } else {
                ToastUtils.showShort(androidVersionResponse.msg)
            }

            // 镜像列表
            val subscribeImageResponse = withContext(Dispatchers.IO) {
                request {
                    getSystemDicts("sys_image_app_list")
                }
            }
            if (subscribeImageResponse.isOk) {
                val dictLabels = subscribeImageResponse.data?.mapNotNull { it.dictLabel } ?: emptyList()
                customLabels.addAll(dictLabels)
            } else {
                ToastUtils.showShort(subscribeImageResponse.msg)
            }

            // 从服务器拿值
            val subscriptionResponse = withContext(Dispatchers.IO) {
                request {
                    getMyActiveSubscriptions()
                }
            }
            if (subscriptionResponse.isOk) {
                // Server versions are matched to labels by building the text "Android <version>".
                // For example, 13 becomes "Android 13". Versions with no matching label are
                // skipped.
                subscriptionResponse.data?.activeNormalAndroidVersions?.takeIf { it.isNotEmpty() }?.let { selected ->
                    val selectedVersions = selected.map { it.toString() }
                    // 核心映射：根据版本号找到它在 generalLabels 中的真实位置
                    val realPositions = selectedVersions.mapNotNull { version ->
                        val index = generalLabels.indexOf("Android $version")
                        if (index != -1) return@mapNotNull index else null
                    }
                    generalAdapter.setCheckedPositions(realPositions)
                }
                // The index of each matching app name in customLabels becomes a checked position.
                // Names that are not in the dictionary list are ignored.
                subscriptionResponse.data?.activeCustomAppNames?.takeIf { it.isNotEmpty() }?.let {
                    activeCustomNames.addAll(it)
                    // 核心映射：根据应用名找到它在 customLabels 中的真实位置
                    val realPositions = activeCustomNames.mapNotNull { version ->
                        val index = customLabels.indexOf(version)
                        if (index != -1) return@mapNotNull index else null
                    }
                    customAdapter.setCheckedPositions(realPositions)
                }
            } else {
                ToastUtils.showShort(subscriptionResponse.msg)
            }

            // Both adapters are refreshed only after every list and checked position has been set,
            // so each adapter redraws once with the final data.
            generalAdapter.notifyDataSetChanged()
            customAdapter.notifyDataSetChanged()

            // 在全部请求完成后，根据数据结果刷新 UI，并切回 Mode.GENERAL。
            setMode(Mode.GENERAL)
        }
    }

    private fun saveSelection() {
        val generalSelected = generalAdapter.getSelectedItems()
        val customSelected = customAdapter.getSelectedItems()
        // This reverses the label format used when loading. "Android 13" splits into "Android" and
        // "13", and the second token becomes 13. Labels with no second token or a non-numeric one
        // are dropped.
        val androidVersion = generalSelected.mapNotNull { it.split(" ").getOrNull(1)?.toIntOrNull() }
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // 更新服务器值
            val subscriptionResponse = withContext(Dispatchers.IO) {
                request {
                    createSubscription(MyActiveSubscriptionRequest(customSelected, androidVersion))
                }
            }
            if (!subscriptionResponse.isOk) {
                ToastUtils.showShort(subscriptionResponse.msg)
            }
            // The dialog is dismissed whether or not the save succeeded. A failure only shows its
            // toast.
            dismiss()
        }

    }
}
