/*
 * Hosts a five-page upload picker: a ViewPager2 of upload fragments for installed apps, APKs,
 * pictures, files and videos, with a row of tab TextViews kept in step with the pager. Child pages
 * report picks through the UploadListener callbacks, which fill selectedItems and drive the bottom
 * count bar. A page change or clear tap wipes both the activity's list and the selection in every
 * live fragment. requestUpload then branches: web mode returns a single item as the activity
 * result; otherwise APK picks go through StoragePermissionHelper, LOW-level users confirm in a
 * dialog, and doUpload either returns feedback attachments or queues FileUploadTask objects in
 * UploadViewModel and finishes. An event bus subscription lets other code close this screen, and
 * onDestroy releases it.
 */
package cn.galtator.cloudphone.upload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.helper.CloudVMListPool
import cn.galtator.cloudphone.helper.FileGroup
import cn.galtator.cloudphone.helper.StoragePermissionHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ApiResultException
import cn.galtator.cloudphone.service.vo.ApkFileSelectorInfo
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import cn.galtator.cloudphone.service.vo.WebItemInfo
import cn.galtator.cloudphone.upload.listener.UploadListener
import cn.galtator.cloudphone.upload.sub.ApkUploadFragment
import cn.galtator.cloudphone.upload.sub.FileUploadFragment
import cn.galtator.cloudphone.upload.sub.InstalledAppUploadFragment
import cn.galtator.cloudphone.upload.sub.PicUploadFragment
import cn.galtator.cloudphone.upload.sub.VideoUploadFragment
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivityCvmUploadBinding
import com.galtator.user.UserManager
import com.galtator.user.util.UserInfo.UserLevel
import com.galtator.utils.function.SafeClickListener
import com.galtator.utils.hide
import com.galtator.utils.show
import com.britenia.ability.foundation.message.eventbus.EventBusHub
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventRegistration
import com.britenia.ability.foundation.message.eventbus.EventSubscriber
import com.britenia.ability.utils.ColorUtils
import com.britenia.baseview.FragmentContainerActivity
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import com.galnolix.sdk.core.ApkUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pers.pslilysm.sdk_library.util.ViewUtil

/**
 * Acts as the click handler for its own views, an event bus subscriber, a back handler and the
 * UploadListener that every child page calls into.
 */
class UploadActivity : FullScreenCompatActivity<ActivityCvmUploadBinding>(), SafeClickListener, EventSubscriber,
    FragmentContainerActivity.BackHandler, UploadListener {

    companion object {
        const val TAG = "UploadActivity"
        const val KEY_TAB = "upload.tab"

        /**
         * Stores the extras under "_extra_", the key the lazy extras property reads back. With
         * null extras the screen has no target VMs, opens on tab 0, and every mode flag check is
         * false.
         */
        fun createIntent(context: Context, extras: UploadExtras?): Intent {
            return Intent(context, UploadActivity::class.java).apply {
                putExtra("_extra_", extras)
            }
        }

        @JvmStatic
        fun start(context: Context, extras: UploadExtras?) {
            context.startActivity(createIntent(context, extras))
        }
    }

    /**
     * Target cloud VMs, resolved once in initView; may stay null, in which case child pages get no
     * VM list argument.
     */
    private var cloudVms: ArrayList<CloudVM>? = null
    /**
     * Starting page taken from the extras; it is also the index handed to CloudSpaceActivity by
     * the first click branch.
     */
    private var tabIndex = 0
    /**
     * Created when the activity is constructed and filtered to "finish_uploads_activity"; onEvent
     * checks the type again before finishing.
     */
    private val eventBusRegistry: EventRegistration = EventBusHub.default.register(this).filter("finish_uploads_activity").subscribe()
    /**
     * Read lazily so the intent is available; the first read happens in initView.
     */
    private val extras: UploadExtras? by lazy {
        intent?.getParcelableExtra<UploadExtras>("_extra_")
    }

    /**
     * Tab views in pager order, so a view's list index equals its page position; that index is
     * also stored as each view's tag.
     */
    private val tabViews = ArrayList<TextView>(4)

    override fun inflateBinding(inflater: LayoutInflater): ActivityCvmUploadBinding =
        ActivityCvmUploadBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        // Prefers the pooled list when the extras carry an id and the pool still holds it, copying
        // it into a new ArrayList; otherwise falls back to the parcelled cvmList.
        cloudVms = extras?.cvmListId?.let { id -> CloudVMListPool.get(id)?.let { ArrayList(it) } }
        if (cloudVms == null) {
            cloudVms = extras?.cvmList
        }
        tabIndex = extras?.tabIndex ?: 0
        // An incoming index of 5 maps onto the last page, 4; other values above 4 are capped later
        // by coerceAtMost.
        if (tabIndex == 5) tabIndex = 4
        ViewUtil.enableRipple(binding.ivBack)
        tabViews.add(binding.tvCvmUploadTabApp)
        tabViews.add(binding.tvCvmUploadTabApk)
        tabViews.add(binding.tvCvmUploadTabPic)
        tabViews.add(binding.tvCvmUploadTabFile)
        tabViews.add(binding.tvCvmUploadTabVideo)
        // The ivCvmUploadHistory icon is shown only when there is at least one target VM.
        if (cloudVms.isNullOrEmpty()) {
            hide(binding.ivCvmUploadHistory)
        } else {
            binding.ivCvmUploadHistory.show()
        }
        binding.ivCvmUploadHistory.setOnClickListener(this)
        binding.tvCvmUploadClear.setOnClickListener(this)
        binding.layoutCvmUploadBottom.setOnClickListener(this)
        // The tag holds the page index that onSafeClick passes to setCurrentItem.
        tabViews.forEachIndexed { index, tv ->
            tv.tag = index
            tv.setOnClickListener(this)
        }
        val saved = savedInstanceState?.getInt(KEY_TAB, tabIndex) ?: tabIndex
        // A saved tab takes precedence over the extras, and both are capped at the last page, e.g.
        // 7 becomes 4.
        val initIndex = saved.coerceAtMost(tabViews.lastIndex)
        binding.vpCvmUpload.adapter = UploadPagerAdapter(supportFragmentManager, lifecycle, cloudVms)
        // Switches without animation. Tabs are highlighted directly here, and the page callback is
        // registered only after this switch.
        binding.vpCvmUpload.setCurrentItem(initIndex, false)
        updateTabSelection(initIndex)
        binding.vpCvmUpload.registerOnPageChangeCallback(uploadPageCallback)
    }

    override fun onEvent(eventMessage: EventMessage) {
        if (TextUtils.equals(eventMessage.type, "finish_uploads_activity")) {
            finish()
        }
    }

    /**
     * Lets the code check that a call comes from the visible page; requestUpload and doUpload
     * ignore calls for any other page.
     */
    override fun isPageSelected(pageIndex: Int): Boolean = binding.vpCvmUpload.currentItem == pageIndex

    /**
     * Releases the page callback registered in initView and the bus registration made at
     * construction.
     */
    override fun onDestroy() {
        binding.vpCvmUpload.unregisterOnPageChangeCallback(uploadPageCallback)
        eventBusRegistry.unregister()
        super.onDestroy()
    }

    //本次选择的上传项
    private val selectedItems: MutableList<GlideSupportSelectableItemInfo> = mutableListOf()

    override fun onSafeClick(v: View) {
        when (v.id) {
            R.id.nc -> {//历史上传记录
                CloudSpaceActivity.start(this, tabIndex, cloudVms, true)
            }

            R.id.oc -> {//清空选择
                clearSelections()
            }

            //各上传 Tab
            R.id.Ny,
            R.id.Py,
            R.id.Oy,
            R.id.My,
            R.id.Qy
            -> {
                // The pager callback then highlights the tab and clears selections.
                binding.vpCvmUpload.setCurrentItem(v.tag as Int, false)
            }
        }
    }

    /**
     * Reacts to swipes and tab taps alike, because both end in a page change.
     */
    val uploadPageCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Reselecting the highlighted page keeps the current selections.
            if (tabViews[position].isSelected) {
                return
            }
            updateTabSelection(position)
            clearSelections()
            // Feedback mode posts nothing. Otherwise select_upload_type goes out only when
            // folderId is present and empty, carrying the 1-based page: page 2 posts 3.
            if (extras?.returnFeedbackAttachments == true) return
            if (extras?.folderId?.isEmpty() == true) {
                EventBusHub.default.poster().post(
                    EventMessage("select_upload_type").apply {
                        putInt("upload_type_index", position + 1)
                    },
                )
            }
        }
    }


    /**
     * Saves the visible page so initView can reopen it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_TAB, binding.vpCvmUpload.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun handleBackPressed(): Boolean {
        // When the bottom bar is showing, selections are cleared first; the method returns false
        // in both branches.
        if (binding.layoutCvmUploadBottom.visibility == View.VISIBLE) {
            clearSelections()
            return false
        }
        return false
    }

    /**
     * Each pick from a child page is appended; the bar count follows the list size.
     */
    override fun onItemSelected(itemBean: GlideSupportSelectableItemInfo) {
        selectedItems.add(itemBean)
        updateSelectionCount()
    }

    override fun onItemDeselected(itemBean: GlideSupportSelectableItemInfo) {
        // remove drops the first item equal to the argument, so the item class's equality decides
        // which entry goes.
        selectedItems.remove(itemBean)
        updateSelectionCount()
    }

    override fun requestUpload(config: UploadListener.Config, ui: UploadListener.Ui) {
        // Only the visible page may start an upload.
        if (!isPageSelected(config.pageIndex)) return

        // WEB 模式下不执行实际上传，直接把所选文件信息作为结果返回
        if (extras?.isWebMode == true) {
            // Web mode accepts at most one item. With none selected, it still returns a
            // WebItemInfo whose file fields are null, along with the current page index.
            if (selectedItems.size > 1) {
                ToastUtils.showShort(R.string.wl)
                return
            }
            val item = selectedItems.firstOrNull()
            val webItem = WebItemInfo(
                item?.fileName,
                item?.filePath,
                item?.fileSize,
                binding.vpCvmUpload.currentItem
            )
            val data = Intent().apply {
                putExtra("_extra_", webItem)
            }
            setResult(android.app.Activity.RESULT_OK, data)
            finish()
            return
        }

        // The report is sent before the size check, so rejected attempts are reported too.
        Reporter.fire(REvent.ON_CLICK_SPACE_UPLOAD(config.pageIndex.toString()))
        // Up to five items pass; a sixth is refused with a toast and nothing is uploaded.
        if (selectedItems.size > 5) {
            ToastUtils.showShort(getString(R.string.Sz))
            return
        }

        // APK（含分包）先交给 StoragePermissionHelper 处理，回调后再继续上传
        val downloadApkFilePaths = selectedItems.mapNotNull { item ->
            val isApkFile = ApkUtil.isApk(item.fileName) || ApkUtil.isApk(item.filePath)
            if (!isApkFile) return@mapNotNull null
            FileGroup(
                name = item.fileName,
                paths = mutableListOf(item.filePath).apply {
                    ((item as? ApkFileSelectorInfo)?.applicationInfo)?.splitSourceDirs?.let { addAll(it) }
                },
            )
        }
        if (downloadApkFilePaths.isNotEmpty()) {
            // proceedUpload runs from the helper's callback rather than straight away.
            StoragePermissionHelper.requestIfNeeded(this, downloadApkFilePaths) {
                proceedUpload(config, ui)
            }
        } else {
            proceedUpload(config, ui)
        }
    }

    /**
     * 清空所有 Fragment 的选择状态
     */
    private fun clearSelections() {
        // Walks every fragment attached to the manager, so pages other than the current one are
        // cleared too.
        for (fragment in supportFragmentManager.fragments) {
            // 跳过视图已销毁的 Fragment
            if (fragment.view == null) continue
            (fragment as? UploadListener.Ui)?.clearSelection()
        }
        // The activity list and the bar are reset whether or not any fragment was cleared.
        selectedItems.clear()
        updateCountLabel(0)
    }

    /**
     * Marks exactly one tab as selected and colours it; all the other tabs get the second colour.
     */
    private fun updateTabSelection(currentPosition: Int) {
        tabViews.forEachIndexed { i, textView ->
            val isSelected = i == currentPosition
            textView.isSelected = isSelected
            textView.setTextColor(ColorUtils.getColor(if (isSelected) R.color.b_ else R.color.e0))
        }
    }

    private fun updateSelectionCount() {
        updateCountLabel(selectedItems.size)
    }

    /**
     * Zero or a negative count hides the bar; any positive count shows it with the number
     * formatted into the label.
     */
    private fun updateCountLabel(selectedCount: Int) {
        if (selectedCount > 0) {
            binding.layoutCvmUploadBottom.visibility = View.VISIBLE
            binding.tvCvmUploadCount.text = resources.getString(R.string.w8, "$selectedCount")
        } else {
            binding.layoutCvmUploadBottom.visibility = View.GONE
        }
    }

    /**
     * Builds each page from the VM list captured when the adapter was created.
     */
    inner class UploadPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        private val cloudVms: ArrayList<CloudVM>?
    ) : FragmentStateAdapter(fm, lifecycle) {

        /**
         * Example: position 2 gives a PicUploadFragment with index 2 and type 3.
         */
        override fun createFragment(position: Int): Fragment {
            val args = Bundle().apply {
                // The VM list argument is added only when it is non-empty, so pages see a missing
                // key rather than an empty list.
                if (!cloudVms.isNullOrEmpty()) {
                    putParcelableArrayList("EXTRA_CLOUD_VM_LIST", cloudVms)
                }
                putInt("index", position) //当前页下标
                putInt("type", position + 1) //默认的上传文件类型
                Log.d(TAG, "createFragment: position = $position")
            }

            return when (position) {
                0 -> InstalledAppUploadFragment().apply { arguments = args }
                1 -> ApkUploadFragment().apply { arguments = args }
                2 -> PicUploadFragment().apply { arguments = args }
                3 -> FileUploadFragment().apply { arguments = args }
                4 -> VideoUploadFragment().apply { arguments = args }
                else -> throw IllegalArgumentException("Invalid position: $position")
            }
        }

        /**
         * Must match the five tab views and the five when branches; any other position throws.
         */
        override fun getItemCount(): Int = 5
    }

    private fun proceedUpload(config: UploadListener.Config, ui: UploadListener.Ui) {
        // Only UserLevel.LOW gets a confirmation dialog; every other level, and a missing user,
        // uploads at once.
        when (UserManager.currentUser()?.level) {
            UserLevel.LOW -> {
                MessageAlertDialog(this)
                    .setTitle(getString(R.string.H4))
                    .setMessage(getString(R.string.E4))
                    .setPositiveButton(getString(R.string.o7)) { dialog, _ ->
                        doUpload(config, ui)
                        dialog.dismiss()
                    }
                    .setNegativeButton(getString(R.string.dg)) { dialog, _ ->
                        dialog.dismiss()
                        // Cancelling resets only the page that asked, then empties the activity
                        // list and hides the bar.
                        hideLoading()
                        ui.clearSelection()
                        ui.resetUi()
                        selectedItems.clear()
                        updateCountLabel(0)
                    }.show()
            }

            else -> {
                doUpload(config, ui)
            }
        }
    }

    /**
     * Runs after any permission or confirmation step; hides loading first because the dialog path
     * may have left it showing.
     */
    private fun doUpload(config: UploadListener.Config, ui: UploadListener.Ui) {
        hideLoading()
        // Checked again because the visible page may have changed while a dialog or permission
        // request was open.
        if (!isPageSelected(config.pageIndex)) return

        // 反馈模式：收集所选本地文件（带 fileType）→ setResult → finish，不进入实际上传
        if (this.extras?.returnFeedbackAttachments == true) {
            val currentPage = binding.vpCvmUpload.currentItem
            // 页面下标转为文件类型：视频页为 6，其余为下标 + 1
            val fileType = if (currentPage == 4) 6 else currentPage + 1
            val attachments = selectedItems.mapNotNull { item ->
                val path = item.filePath?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                FeedbackAttachment(
                    path = path,
                    name = item.fileName.orEmpty(),
                    type = fileType,
                    size = item.fileSize,
                )
            }
            // With no usable attachments the activity still finishes, but without setting a
            // result.
            if (attachments.isNotEmpty()) {
                val data = Intent().apply {
                    putParcelableArrayListExtra(
                        "feedback_attachments",
                        ArrayList(attachments),
                    )
                }
                setResult(Activity.RESULT_OK, data)
            }
            finish()
            return
        }

        showLoading()
        // Handles failures of the upload coroutine on the main thread: loading is hidden and the
        // page UI reset before any message is shown.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoading()
                ui.resetUi()
                if (throwable is ApiResultException) {
                    val error = throwable.result
                    if (error is ApiResult.Failure.ServerError) {
                        // A ServerError with code 1026 shows a dialog, while other server error
                        // codes show nothing further. Other ApiResult failures get a toast of
                        // their text, and throwables that are not ApiResultException only trigger
                        // the reset.
                        if (error.code == 1026) {
                            MessageAlertDialog(this@UploadActivity)
                                .setTitle(getString(R.string.F4))
                                .setMessage(getString(R.string.E4))
                                .setNegativeButton(getString(R.string.dg)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    } else {
                        ToastUtils.showShort(error.toString())
                    }
                }
            }
        }

        // The coroutine starts on IO, but the whole body switches straight to Main, because it
        // touches views and finishes the activity. Failures in it go to exceptionHandler.
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            withContext(Dispatchers.Main) {
                hideLoading()
                ui.clearSelection()
                ui.resetUi()
                // 生成一条 task 下记录
                val uploadTasks = selectedItems.map { item ->
                    val fileTypeValue = binding.vpCvmUpload.currentItem + 1
                    // Same page-to-type mapping as feedback mode: page 4 gives 6, and page 1 gives
                    // 2.
                    val curPager = if (binding.vpCvmUpload.currentItem == 4) 6 else fileTypeValue
                    Log.d(TAG, "doUpload: type = $curPager")
                    val fileName = item.fileName
                    val fileType = MutableLiveData(curPager)
                    val overWrite = MutableLiveData(config.autoInstall)
                    FileUploadTask(
                        taskName = fileName,
                        taskType = fileType,
                        targetCvmList = cloudVms,
                        folderId = extras?.folderId,
                        autoInstall = overWrite,
                    ).apply {
                        filePath = item.filePath
                        this.fileSize = item.fileSize
                        this.fileType.value = curPager
                    }
                }
                // Tasks are queued before the event is posted and before the screen finishes.
                UploadViewModel.addTasks(uploadTasks)
                val event = EventMessage().apply {
                    type = "SEND_NEED_UPLOAD_LIST"
                }
                // CloudSpaceActivity opens only when there is at least one target VM; otherwise
                // the screen just finishes.
                cloudVms?.let { vms ->
                    if (vms.isNotEmpty()) {
                        CloudSpaceActivity.start(
                            this@UploadActivity,
                            config.pageIndex,
                            cloudVms,
                            true
                        )
                    }
                }
                EventBusHub.default.poster().post(event)
                finish()
            }
        }
    }

    /**
     * Matches by exact path against a snapshot of queued tasks; a null path matches any task whose
     * filePath is also null.
     */
    fun isFileUploading(filePath: String?): Boolean {
        // 反馈模式下不检查重复上传
        if (extras?.returnFeedbackAttachments == true) return false
        val currentTasks = UploadViewModel.snapshotTasks()
        if (currentTasks.any { task ->
                task.filePath == filePath
            }) {
            return true
        }
        return false
    }
}
