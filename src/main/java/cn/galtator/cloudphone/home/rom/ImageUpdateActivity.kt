/*
 * Shows the ROM image versions a cloud phone can move to, lets the user narrow them by Android
 * version, publish type, custom tag, favorites or name, and sends the update request. initView
 * wires the controls, then one IO coroutine requests the image list and loads the Android versions
 * that rebuild both version pickers. On the main thread it then stores versionList and runs the
 * first filter. The filters read the current pickers and hand their result to
 * versionAdapter.setList. A confirmed update goes through doUpdate, which keeps its request in
 * updateRequest so showUpdateResult can resend it with wipeData set.
 */
package cn.galtator.cloudphone.home.rom

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.home.adapter.CustomImageTagAdapter
import cn.galtator.cloudphone.service.RequestUtil
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.UpdateRomRequest
import cn.galtator.cloudphone.service.vo.UpdateRomResponse
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.MessageAlertDialog
import com.galtator.R
import com.galtator.databinding.ActivityImageUpdateBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Filtering never goes back to the server: each picker change or search re-filters the in-memory
 * versionList that initView loads.
 */
class ImageUpdateActivity : FullScreenCompatActivity<ActivityImageUpdateBinding>() {

    /**
     * Assigned on the IO thread in initView's load coroutine and read only after that assignment;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var versionResponse: BaseResponseV2<ImageVersionListResp>
    /**
     * Set by doUpdate before the request is sent; the confirm button of the wipe prompt in
     * showUpdateResult reads it, and that prompt only opens after doUpdate has assigned it.
     */
    internal lateinit var updateRequest: UpdateRomRequest
    /**
     * Null until the first load finishes; filters run before then give the adapter null or an
     * empty list, or leave it unchanged.
     */
    private var versionList: ImageVersionListResp? = null
    /**
     * Null until loadAndroidVersions gets data; if that response or its data is null it stays null
     * and neither picker is rebuilt.
     */
    private var androidVersions: List<AndroidVersionItem>? = null

    internal val versionAdapter: VersionAdapter by lazy { VersionAdapter() }
    /**
     * Read from the "_extra_" intent extra and null when absent. A non-null podIdList on it
     * switches the screen to batch mode; otherwise the single device in cloudVm is used.
     */
    internal val extraData: UpdateInExtra? by lazy { intent.getParcelableExtra<UpdateInExtra>("_extra_") }
    /**
     * Tag taps go to filterByTag; see there for how an empty tag is handled.
     */
    private val customTagAdapter: CustomImageTagAdapter by lazy {
        CustomImageTagAdapter().apply {
            // 设置监听器
            listener = CustomImageTagAdapter.OnTagSelectedListener(this@ImageUpdateActivity::filterByTag)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityImageUpdateBinding {
        return ActivityImageUpdateBinding.inflate(layoutInflater)
    }

    /**
     * Listeners are attached before the load coroutine starts, so the filter run at its end and
     * any later picker change go through the same applyFilter path.
     */
    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        binding.titleBinding.title.text = resources.getString(R.string.image_update_title)
        binding.titleBinding.iconBackIcon.clickWithTrigger { finish() }

        binding.editText.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs a name search on every keystroke; see filterByVersionName for the empty and
                // no-match cases.
                filterByVersionName(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Android version changed: re-filter with the type currently checked in radioGroupThree,
        // then repaint the version buttons' backgrounds because the checked button moved.
        binding.radioGroupTwo.setOnCheckedChangeListener { _, checkedId ->
            applyFilter(androidCodeOf(checkedId), versionTypeOf(checkedId = binding.radioGroupThree.checkedRadioButtonId))
            refreshRadioBackgrounds()
        }

        // 全部/正式/BETA/自定义 —— 点一个就过滤并刷新
        binding.radioGroupThree.setOnCheckedChangeListener { _, checkedId ->
            val vt = versionTypeOf(checkedId = checkedId)
            applyFilter(androidCodeOf(binding.radioGroupTwo.checkedRadioButtonId), vt)
            // The tag strip is only shown while the custom type is checked.
            if(checkedId == R.id.rb_type_custom){
                binding.customTagList.visible()
            }else {
                binding.customTagList.gone()
            }
        }
        // These three mode buttons are kept mutually exclusive by hand in the click handlers
        // below.
        val radioButtons = listOf(binding.rbSelectTypes, binding.rbFavoritesTypes, binding.rbRandomTypes)

        binding.rbSelectTypes.clickWithTrigger { view ->
            binding.flow.visibility = View.VISIBLE
            binding.firstScrollView.visibility = View.GONE
            // Checked state is set before applyFilter because applyFilter picks favorites or all
            // versions from rbFavoritesTypes.isChecked.
            radioButtons.forEach { it.isChecked = it.id == view.id }
            applyFilter(
                androidCodeOf(binding.radioGroupTwo.checkedRadioButtonId),
                versionTypeOf(checkedId = binding.radioGroupThree.checkedRadioButtonId)
            )
        }

        // Random mode swaps the list for firstScrollView and runs no filter; the update there
        // starts from tvUpdateRandomNow.
        binding.rbRandomTypes.clickWithTrigger { view ->
            binding.flow.visibility = View.GONE
            binding.firstScrollView.visibility = View.VISIBLE
            radioButtons.forEach { it.isChecked = it.id == view.id }
        }

        // Favorites mode shows the same list area as select mode; with rbFavoritesTypes now
        // checked, applyFilter takes the filterCollected path.
        binding.rbFavoritesTypes.clickWithTrigger { view ->
            binding.flow.visibility = View.VISIBLE
            binding.firstScrollView.visibility = View.GONE
            radioButtons.forEach { it.isChecked = it.id == view.id }
            applyFilter(
                androidCodeOf(binding.radioGroupTwo.checkedRadioButtonId),
                versionTypeOf(checkedId = binding.radioGroupThree.checkedRadioButtonId)
            )
        }

        binding.tvUpdateRandomNow.clickWithTrigger { showRandomUpdateDialog() }

        // 设置布局管理器
        val layoutManager = FlexboxLayoutManager(this)
        // Tags flow left to right and wrap onto new lines when a row is full.
        layoutManager.flexDirection = com.google.android.flexbox.FlexDirection.ROW
        layoutManager.flexWrap = com.google.android.flexbox.FlexWrap.WRAP
        layoutManager.justifyContent =
            com.google.android.flexbox.JustifyContent.FLEX_START
        binding.customTagList.layoutManager = layoutManager
        // 绑定Adapter
        binding.customTagList.adapter = customTagAdapter
        binding.recyclerView.adapter = versionAdapter
        // Called for each bound row: update opens the confirm dialog, tapping the name shows the
        // illustration text, and the collect icon toggles favorite state off the main thread.
        versionAdapter.bindListener = { holder, info ->
            holder.binding.tvUpdate.clickWithTrigger { showUpdateConfirm(info) }
            holder.binding.tvVersionName.clickWithTrigger { showIllustrationDialog(info) }
            holder.binding.ivCollect.clickWithTrigger { view ->
                showLoading()
                lifecycleScope.launch(Dispatchers.IO) {
                    // The icon's selected state decides the direction: a selected icon takes the
                    // remove path, an unselected one the add path.
                    if (view.isSelected) RemoveFavoriteCoroutine(info, this@ImageUpdateActivity).run()
                    else FavoriteCoroutine(info, this@ImageUpdateActivity).run()
                }
            }
        }
        // Batch mode: with a pod id list the current-version block and its update button are
        // hidden and the device count is shown instead.
        if(extraData?.podIdList !=null) {
            binding.tvCurrTitle.gone()
            binding.rlVersion.gone()
            binding.tvUpdateNow.gone()

            binding.rlUpdate.visible()
            // The count is the list size as text, e.g. three pods put "3" into the
            // image_update_device_count string.
            binding.textViewSix.text = resources.getString(R.string.image_update_device_count,extraData?.podIdList?.size.toString())
        }else {
            binding.tvCurrTitle.visible()
            binding.tvUpdateNow.visible()
            binding.rlVersion.visible()
            binding.rlUpdate.gone()
        }
        // Load order: image list first, then the Android versions, whose pickers are rebuilt on
        // the main thread; only after that is versionList set and the first filter run, so
        // androidCodeOf reads the rebuilt radioGroupTwo.
        lifecycleScope.launch(Dispatchers.IO) {
            if (extraData?.podIdList != null) {
                // Batch and single-device modes use different list requests; only the
                // single-device one is also given the activity.
                versionResponse = request { fetchImageVersions(this) }
            } else {
                versionResponse = request { fetchImageVersionList(this, this@ImageUpdateActivity) }
            }

            loadAndroidVersions()

            withContext(Dispatchers.Main) {
                versionList = versionResponse.data
                // The adapter is told which image is current; the filters separately move that
                // image to the top of the list.
                versionAdapter.selectedImage = versionList?.nowImg
                loadCustomDescriptions()
                // The default arguments read both radio groups at this moment; after a rebuild the
                // "all" Android button is checked, which gives -1 and no Android filter.
                applyFilter(androidCodeOf(), versionTypeOf())
            }
        }

    }

    private fun showIllustrationDialog(nowImage: ImageVersionListResp.ImageInfo?) {
        val title = resources.getString(R.string.image_illustrate_title)
        // Falls back to image_illustrate_empty when the row or its illustration text is null.
        val content = nowImage?.imageIllustrate ?: resources.getString(R.string.image_illustrate_empty)
        val confirm = resources.getString(R.string.confirm)
        DialogPacks.showConfirm(this,title,content,confirm,null)

    }

    /**
     * 统一刷新安卓版本 RadioButton 的选中背景
     */
    private fun refreshRadioBackgrounds() {
        // Walks every child of radioGroupTwo, skipping views that are not RadioButtons, giving the
        // checked one the checked background and the rest the normal one.
        for (i in 0 until binding.radioGroupTwo.childCount) {
            val rb =
                binding.radioGroupTwo.getChildAt(i) as? RadioButton
                    ?: continue
            rb.setBackgroundResource(
                if (rb.isChecked) R.drawable.bg_android_version_checked else R.drawable.bg_android_version_normal
            )
        }
    }

    private fun startUpdate(versionItem: ImageVersionListResp.ImageInfo) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            doUpdate(versionItem)
        }
    }

    private fun showUpdateConfirm(versionItem: ImageVersionListResp.ImageInfo) {
        val content =
            getString(R.string.image_update_confirm_tip)

        DialogPacks.showConfirm(
            this,
            content = content,
            onShow = { pop ->
                pop.binding.dialogConfirm.clickWithTrigger {
                    pop.dismiss()
                    // doUpdate starts its own IO coroutine, so calling it from this main-thread
                    // click is enough; this path keeps wipeData false.
                    doUpdate(versionItem)
                }
            }
        )
    }

    private fun showCleanConfirm(versionItem: ImageVersionListResp.ImageInfo,isClean :Boolean = false) {
        val content = resources.getString(R.string.image_clean_update_tip)
        DialogPacks.showConfirm(
            this,
            content = content,
            onShow = { pop ->
                pop.binding.dialogConfirm.clickWithTrigger {
                    pop.dismiss()
                    lifecycleScope.launch(Dispatchers.IO) {
                        doUpdate(versionItem, wipeData = true)
                    }
                }
            }
        )
    }

    private fun showRandomUpdateDialog() {
        val content = resources.getString(R.string.image_clean_update_tip)
        DialogPacks.showConfirm(
            this,
            content = content,
            onShow = { pop ->
                pop.binding.dialogConfirm.clickWithTrigger {
                    pop.dismiss()
                    // The chosen Android versions are read when confirm is tapped, not when the
                    // dialog opened; with "all" checked this is every loaded version, and with
                    // nothing checked it is empty.
                    val list = getCheckedVersionItems().map {
                        it.androidCode()
                    }
                    // Launched without a dispatcher, so updateRandomRom starts on lifecycleScope's
                    // main dispatcher.
                    lifecycleScope.launch { updateRandomRom(list) }
                }
            }
        )
    }

    /**
     * Favorites mode filters only collected images; any other mode, random included, filters all
     * of them.
     */
    fun applyFilter(androidCode: Int, versionType: String) {
        if (binding.rbFavoritesTypes.isChecked) {
            filterCollected(androidCode, versionType)
        } else {
            filterVersions(androidCode, versionType)
        }
    }
    /**
     * A non-empty tag filters the whole loaded list by exact match of trimmed customDes, ignoring
     * the Android version, type and favorites pickers; an empty tag instead reapplies the normal
     * filter with type "custom".
     */
    internal fun filterByTag(tagString : String) {
        if(tagString.isEmpty()) {
            applyFilter(androidCodeOf(binding.radioGroupTwo.checkedRadioButtonId), "custom")
            return
        }
        // E.g. customDes " game " matches tag "game", but "game2" does not.
        val filteredList = versionList?.imageManageList?.filter { imageInfo ->
            imageInfo.customDes?.trim() == tagString
        }?.toMutableList() ?: ArrayList()
        versionAdapter.setList(filteredList)
    }

    /**
     * Empty input shows the whole loaded list in server order, without the current image moved
     * first; otherwise versionName must contain the input, case-sensitively.
     */
    private fun filterByVersionName(inputString : String) {
        if(inputString.isEmpty()) {
            versionAdapter.setList(versionList?.imageManageList?.toMutableList())
            return
        }
        val filteredList = versionList?.imageManageList?.filter { imageInfo ->
            imageInfo.versionName?.contains(inputString) == true
        }?.toMutableList() ?: ArrayList()
        // A search with no match leaves the previous list on screen.
        if(!filteredList.isEmpty()){
            versionAdapter.setList(filteredList)
        }
    }

    private fun loadCustomDescriptions() {
        // Builds the tag strip from customDes: trimmed, blanks dropped, duplicates removed keeping
        // first-seen order, e.g. [" a", "a ", null, "", "b"] gives [a, b].
        val descriptions = versionList?.imageManageList?.mapNotNull { imageInfo ->
            imageInfo.customDes?.trim() // 去除首尾空格
        }?.filter { it.isNotEmpty() } // 过滤空字符串
            ?.distinct() // 去重
            ?.toMutableList()
            ?: ArrayList()
        customTagAdapter.setList(descriptions)

    }

    /**
     * Same as filterVersions but keeps only images with isCollect == true; -1 and "all" each mean
     * no restriction on that field.
     */
    private fun filterCollected(androidCode: Int, versionType: String) {
        val filteredList = versionList?.imageManageList?.filter { imageInfo ->
            val matchesAndroid = (androidCode == -1 || imageInfo.romSdkint == androidCode)
            val matchesPublish = (versionType == "all" || imageInfo.publishType == versionType)
            matchesAndroid && matchesPublish && imageInfo.isCollect == true
        }?.toMutableList()
        // The current image, if it survived the filter, is moved to index 0: e.g. [A, B, C] with
        // nowImg C becomes [C, A, B]; if C was filtered out it is not added back.
        val now = versionList?.nowImg
        var nowItem: ImageVersionListResp.ImageInfo? = null
        if (now != null) {
            val nowId = now.imageId
            nowItem = filteredList?.firstOrNull { it.imageId == nowId }
            filteredList?.removeIf { it.imageId == nowId }
            if (nowItem != null) {
                filteredList?.add(0, nowItem)
            }
        }
        versionAdapter.setList(filteredList)
    }

    /**
     * Filters by Android SDK and publish type only: romSdkint is compared with the code from
     * androidCodeOf and publishType with the string from versionTypeOf.
     */
    private fun filterVersions(androidCode: Int, versionType: String) {
        val favoritesButton = binding.rbFavoritesTypes
        val filteredList = versionList?.imageManageList?.filter { imageInfo ->
            val matchesAndroid = (androidCode == -1 || imageInfo.romSdkint == androidCode)
            val matchesPublish = (versionType == "all" || imageInfo.publishType == versionType)
            matchesAndroid && matchesPublish
        }?.toMutableList()

        // Same current-first reordering as in filterCollected.
        val now = versionList?.nowImg
        var nowItem: ImageVersionListResp.ImageInfo? = null
        if (now != null) {
            val nowId = now.imageId
            nowItem = filteredList?.firstOrNull { it.imageId == nowId }
            filteredList?.removeIf { it.imageId == nowId }
            if (nowItem != null) {
                filteredList?.add(0, nowItem)
            }
        }
        versionAdapter.setList(filteredList)
    }

    /**
     * Both "all" and no checked button give -1, meaning any SDK. Otherwise the code comes from the
     * AndroidVersionItem stored as the button's tag; a missing view or tag also yields -1.
     */
    private fun androidCodeOf(@IdRes checkedId: Int  = binding.radioGroupTwo.checkedRadioButtonId): Int {
        return when (checkedId) {
            R.id.rb_android_all, View.NO_ID -> -1   // “全部”
            else -> (findViewById<RadioButton>(checkedId)?.tag as? AndroidVersionItem)?.androidCode() ?: -1
        }
    }

    /**
     * Used for the random update. The "all" box short-circuits to every loaded version, or empty
     * if none loaded; otherwise only checked boxes whose tag is an AndroidVersionItem count.
     */
    private fun getCheckedVersionItems(): List<AndroidVersionItem> {
        val selected = mutableListOf<AndroidVersionItem>()

        // 如果“全部”被选中，直接返回全部版本
        val allCheckBox = binding.radioGroupOne.findViewById<CheckBox>(R.id.cb_android_all)
        if (allCheckBox?.isChecked == true) {
            return androidVersions ?: emptyList()
        }

        // 遍历所有 CheckBox
        for (i in 0 until binding.radioGroupOne.childCount) {
            val child = binding.radioGroupOne.getChildAt(i)
            if (child is CheckBox && child.isChecked) {
                val item = child.tag as? AndroidVersionItem
                if (item != null) {
                    selected.add(item)
                }
            }
        }
        return selected
    }

    /**
     * Unknown or missing ids fall back to "all", so the type filter is off when nothing is
     * checked.
     */
    private fun versionTypeOf(@IdRes checkedId: Int =  binding.radioGroupThree.checkedRadioButtonId): String =
        when (checkedId) {
            R.id.rb_type_all -> "all"
            R.id.rb_type_released -> "released"
            R.id.rb_type_beta -> "beta"
            R.id.rb_type_custom -> "custom"
            else -> "all"
        }

    /**
     * radioGroupOne holds check boxes used as a multi-select; "all" and the individual versions
     * exclude each other through the two listeners below.
     */
    private fun rebuildAndroidCheckBoxes() {
        // 1. 清空旧的控件
        binding.radioGroupOne.removeAllViews()

        // 2. 预取通用参数
        val pad = resources.getDimensionPixelSize(R.dimen.version_item_padding_horizontal)
        val padV = resources.getDimensionPixelSize(R.dimen.version_item_padding_vertical)
        val margin = resources.getDimensionPixelSize(R.dimen.version_item_padding_vertical)

        // 3. 先添加「全部」CheckBox
        val allBox = CheckBox(this).apply {
            // This id is how getCheckedVersionItems finds the "all" box.
            id = R.id.cb_android_all
            text = getString(R.string.all)
            // A null tag keeps this box out of the per-version scan in getCheckedVersionItems.
            tag = null
            // Set before the listener is attached, so this initial check runs no listener.
            isChecked = true // 默认选中“全部”
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, margin, 0)
            }
            buttonDrawable = null
            setBackgroundResource(R.drawable.bg_android_version_check_box)
            setPadding(pad, padV, pad, padV)
            setTextColor(ColorUtils.getColor(R.color.version_item_text))

            // 监听“全部”复选框的变化
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // 选中“全部”时取消其他复选框的勾选
                    val childCount = binding.radioGroupOne.childCount
                    for (i in 0 until childCount) {
                        val view = binding.radioGroupOne.getChildAt(i)
                        // Unchecking a version box fires its listener with false, which does
                        // nothing, so this loop never bounces back onto allBox.
                        if(view.id != this.id &&  view is CheckBox)
                            view.isChecked = false
                    }
                }
            }
        }
        binding.radioGroupOne.addView(allBox)

        androidVersions?.forEach {
            // Each version box carries its AndroidVersionItem in tag. Unchecking the last checked
            // version does not re-check "all", so nothing may be checked and the random update
            // list is then empty.
            val box = CheckBox(this).apply {
                text = it.source.androidName
                tag = it
                isChecked = false
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, margin, 0)
                }
                buttonDrawable = null
                setBackgroundResource(R.drawable.bg_android_version_check_box)
                setPadding(pad, padV, pad, padV)
                setTextColor(ColorUtils.getColor(R.color.version_item_text))

                // 监听单个复选框的变化
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // 如果选中任意一个，取消“全部”的勾选
                        allBox.isChecked = false
                    }
                }
            }
            binding.radioGroupOne.addView(box)
        }
    }

    /**
     * radioGroupTwo is single-choice. RadioGroup gives generated ids to the version buttons added
     * without one, and androidCodeOf resolves those ids back to their tags.
     */
    private fun rebuildAndroidRadioButtons() {
        // 1. 清空旧的控件
        binding.radioGroupTwo.removeAllViews()

        val pad = resources.getDimensionPixelSize(R.dimen.version_item_padding_horizontal)
        val padV = resources.getDimensionPixelSize(R.dimen.version_item_padding_vertical)

        // 2. 先添加「全部」RadioButton
        val allRadioButton = RadioButton(this).apply {
            id = R.id.rb_android_all
            text = getString(R.string.all)
            // The tag holds an AndroidVersionItem built from -1 fields; androidCodeOf never reads
            // it, since rb_android_all maps straight to -1.
            tag = AndroidVersionItem(AndroidVersion(-1, -1, "", 1, 1, 0))
            // Adding an already checked button makes RadioGroup take it as its checked id.
            isChecked = true // 默认选中“全部”
            layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = resources.getDimensionPixelSize(R.dimen.version_item_padding_vertical) // 在右边添加外边距
            }
            buttonDrawable = null // 隐藏原生圆点
            setPadding(pad, padV, pad, padV)
        }
        binding.radioGroupTwo.addView(allRadioButton)

        // 3. 再添加 androidVersions 里的 RadioButton
        androidVersions?.forEach { version ->
            val radioButton = RadioButton(this).apply {
                text = version.source.androidName
                tag = version
                layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginStart = resources.getDimensionPixelSize(R.dimen.version_item_margin_start) // 在左边添加外边距
                }
                buttonDrawable = null // 隐藏原生圆点
                setPadding(pad, padV, pad, padV)
            }
            binding.radioGroupTwo.addView(radioButton)
        }

        // Backgrounds are set here because the new buttons start with neither of the two
        // drawables.
        refreshRadioBackgrounds()
    }

    private suspend fun loadAndroidVersions() {
        // The empty onFailure drops any failure; a null response or null data leaves
        // androidVersions and both pickers untouched.
        val resp = vmosHttpRequest<BaseResponseV2<List<AndroidVersion>>> {
            api { getAndroidVersion() }
            onFailure { }
        }
        // Views are rebuilt on the main thread and this suspends the caller until done, so the
        // filter later in initView sees the new buttons.
        withContext(Dispatchers.Main) {
            resp?.data
                ?.map { ver -> AndroidVersionItem(ver) }
                ?.let { androidVersions = it; rebuildAndroidRadioButtons();rebuildAndroidCheckBoxes() }
        }
    }

    /**
     * Returns at once; the result is shown later by showUpdateResult on the main thread. A null
     * imageInfo sends a null imageId.
     */
    private fun doUpdate(
        imageInfo: ImageVersionListResp.ImageInfo?, wipeData: Boolean = false
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            // With extra.podIdList set, the whole list is sent. Otherwise a one-item list is built
            // from cloudVm.padCode, and !! throws if extra, cloudVm or padCode is null.
            if (extraData?.podIdList != null) {
                // updateRequest is kept in a field so the confirm button in showUpdateResult can resend the
                // same request.
                updateRequest = UpdateRomRequest(
                    extraData?.podIdList!!,
                    imageInfo?.imageId,
                    wipeData = wipeData
                )
            } else {
                val padCodes = arrayListOf<String>()
                padCodes.add(extraData?.cloudVm?.padCode!!)
                updateRequest = UpdateRomRequest(
                    padCodes,
                    imageInfo?.imageId,
                    wipeData = wipeData
                )
            }
            val response = RequestUtil.request {
                updateRom(
                    updateRequest
                )
            }
            // RequestUtil.request ran on this IO coroutine; the result prompt or toast must be
            // shown from the main thread.
            withContext(Dispatchers.Main) {
                showUpdateResult(response)
            }
        }
    }

    /**
     * An ok response whose data has isClean true opens a prompt offering a retry with data wipe;
     * any other ok result finishes the screen.
     */
    private fun showUpdateResult(response: BaseResponseV2<UpdateRomResponse>) {
        if (response.isOk() && response.data != null) {
            if (response.data?.isClean == true) {
                val dialog = MessageAlertDialog(this)
                // The prompt text is the message returned in the response.
                dialog.setMessage(response.data?.message)
                    .setIcon(R.drawable.ic_update_dialog)
                    .setTitle(getString(R.string.update_dialog_title))
                    .setCancelClickListener(
                        resources.getString(R.string.cancel),
                    ) { dlg, _ ->
                        dlg.dismiss()

                    }
                    .setConfirmClickListener(R.string.confirm) { dlg, _ ->
                        // Retry the same request with data wipe enabled
                        lifecycleScope.launch(Dispatchers.IO) {
                            // This sets wipeData on the shared updateRequest, so any later send of that
                            // object also carries true.
                            updateRequest.wipeData = true
                            // This response shadows the outer one; it and the prompt are handed to
                            // UpdateRomResultUi.
                            val response = RequestUtil.request { updateRom(updateRequest) }
                            withContext(Dispatchers.Main) {
                                UpdateRomResultUi(response, this@ImageUpdateActivity, dlg).run()
                            }
                        }
                    }
                dialog.show()
            } else {
                ToastUtils.showShort(R.string.update_request_done)
                val event = MessageEvent("createCvmSuccess")
                // "createCvmSuccess" is posted on the shared event bus before finish().
                EventBusManager.getInstance().getEventBus().post(event)
                finish()
            }
        } else if (response.isOk()) {
            // An ok response without data ends the same way as a plain success, with the same
            // toast, "createCvmSuccess" event and finish. A failed one was already toasted by
            // RequestUtil.request and leaves the screen open.
            ToastUtils.showShort(R.string.update_request_done)
            val event = MessageEvent("createCvmSuccess")
            EventBusManager.getInstance().getEventBus().post(event)
            finish()
        }
    }
}
