/*
 * Hosts the app's main screen: a ViewPager2 of pages that depend on the user's permissions,
 * switched by a bottom tab bar, plus the popups shown at startup and on resume. buildPageList
 * fills pages and setupBottomTabs fills tabPages. showPage, the tab listener and
 * handleNestedIntent translate between tab positions and pager positions through those two lists,
 * so both must be built before any page is selected. Launch requests come in through start() and
 * onNewIntent; those that arrive before initHomeData finishes are held in pendingIntent and
 * replayed afterwards. Bus messages, a rewarded-ad flow and the new-user country and captcha steps
 * pass their results on to viewModel.
 */
package cn.galtator.cloudphone

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cn.galtator.cloudphone.activity.ball.LiveCapturePermissions
import cn.galtator.cloudphone.activity.mirror_market.InstallImageActivity
import cn.galtator.cloudphone.adapter.ViewPager2Adapter
import cn.galtator.cloudphone.create.add.AddCloudPhoneFragment
import cn.galtator.cloudphone.dialog.ActivityDialog
import cn.galtator.cloudphone.dialog.GiftCountryListPopup
import cn.galtator.cloudphone.dialog.NewUserActivityDialog
import cn.galtator.cloudphone.helper.AppOnBackPressedCallback
import cn.galtator.cloudphone.helper.CloudMediaPermissionManager
import cn.galtator.cloudphone.helper.ApkFileHelper
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.MmkvHelper
import cn.galtator.cloudphone.helper.TreasureManager
import cn.galtator.cloudphone.helper.UserDataHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.HomeFragment
import cn.galtator.cloudphone.home.ValueAddedServicesFragment
import cn.galtator.cloudphone.mine.MineFragment
import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.httpRequest
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.ActivityResp
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.NewUserCountryDevice
import cn.galtator.cloudphone.webview.DialogWebViewFragment
import cn.galtator.cloudphone.webview.WebViewFragment
import com.galnolix.reportinfo.DeviceInfoEngine
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ObjectUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.lxj.xpopup.XPopup
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TabEntity
import com.galtator.databinding.ActivityMainBinding
import com.galtator.user.UserManager
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.MessageSubscriber
import com.britenia.ability.utils.ActivityLauncher
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setDismissible
import com.britenia.baseview.setMessageText
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setTitleText
import java.io.File
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pers.pslilysm.sdk_library.base.UIComponentPlugins
import pers.pslilysm.sdk_library.util.setupSystemBars

/**
 * Subscribes to the app message bus as a MessageSubscriber; onMessage receives the events
 * registered in eventSubscription below.
 */
class MainActivity : FullScreenCompatActivity<ActivityMainBinding>(), MessageSubscriber {

    /**
     * 直播采集权限请求工具
     */
    lateinit var liveCapturePermissions: LiveCapturePermissions

    override val enabled: Boolean = true

    /**
     * Registered while the activity is constructed and released in onDestroy. Each addAction key
     * is an event this activity receives, and onMessage switches on the same strings, so handling
     * a new key needs an entry in both places.
     */
    private val eventSubscription = MessageBus.getInstance()
        .register(this)
        .addAction("toggle_home_bottom_tab_visibility")
        .addAction("REFRESH_PROXY_STATE")
        .addAction("JUMP_PRIZE_PAGE")
        .addAction("webVerify")
        .addAction("SWITCH_USER")
        .subscribe()

    internal val viewModel: MainViewModel by viewModels()

    /**
     * 当前页面下标
     */
    internal var currentIndex: Int = 0

    /**
     * The page behind each pager position, in pager order.
     */
    private var pages: List<Page> = emptyList()

    /**
     * The page behind each tab, in tab order. PROXY is a tab with no pager page, so a tab's
     * position is not its pager position.
     */
    private var tabPages: List<Page> = emptyList()

    /**
     * 标记初始化完成状态，用于处理竞态条件
     */
    private var initialized = false

    /**
     * 暂存待处理的 Intent（初始化完成前收到的跳转 Intent）
     */
    private var pendingIntent: Intent? = null

    /**
     * 当前获得焦点的 EditText
     */
    var focusedEditText: EditText? = null

    /**
     * Null messages, and keys without a branch below, are ignored.
     */
    override fun onMessage(eventMessage: EventMessage?) {
        if (eventMessage == null) {
            return
        }
        when (eventMessage.key) {
            "toggle_home_bottom_tab_visibility" -> {
                val show =
                    eventMessage.getBoolean("toggle_home_bottom_show_tab_extra", true)
                binding.tabLayout.visibility = if (show) View.VISIBLE else View.GONE
                // The create button follows the tab bar but also needs the buy permission, the
                // same check setupBottomTabs uses to decide whether the CREATE tab exists.
                binding.fabCreate.visibility =
                    if (show && UserManager.hasPermission("cloud_phone_buy")) View.VISIBLE else View.GONE
            }

            "SWITCH_USER" -> {
                // After a user switch the permission set may differ, so the pager and tabs are
                // rebuilt from scratch.
                rebuildPages()
            }

            "JUMP_PRIZE_PAGE" -> WebViewFragment.start(
                this@MainActivity,
                url = "https://cloud.example/share"
            )

            "webVerify" -> {
                // The captcha result is submitted together with the country code that
                // showNewUserCountryActivityPopup stored earlier on newUserPopupResp.
                val param = eventMessage.getString("captchaVerifyParam")
                submitCaptchaVerify(
                    UserDataHelper.newUserPopupResp?.armCountryCode, param
                )
            }
        }
    }

    /**
     * Rebuilds the tab bar from the current permissions in the order HOME, optional ADD_VALUE,
     * optional CREATE, PROXY, MINE, and keeps tabPages in step with it; the listener looks tabs up
     * in pages, so buildPageList has to run first.
     */
    private fun setupBottomTabs() {
        binding.tabLayout.setIndicatorAnimEnable(false)
        binding.tabLayout.iconWidth = 24f
        binding.tabLayout.iconHeight = 24f
        binding.tabLayout.textsize = 11f
        val tabEntities = ArrayList<CustomTabEntity>()
        tabEntities.add(
            TabEntity(
                Page.HOME,
                getString(R.string.tab_home),
                R.drawable.ic_tab_home_selected,
                R.drawable.ic_tab_home_normal
            )
        )
        // Optional tabs are inserted in the same order in which buildPageList adds their pages, so
        // the only gap between tab and pager positions is PROXY.
        if (UserManager.hasPermission("proxy_ip_list")) {
            tabEntities.add(
                TabEntity(
                    Page.ADD_VALUE,
                    getString(R.string.tab_value_added),
                    R.drawable.ic_tab_value_added_selected,
                    R.drawable.ic_tab_value_added_normal
                )
            )
        }
        // 有购买权限时才显示“购买”入口
        if (UserManager.hasPermission("cloud_phone_buy")) {
            tabEntities.add(
                TabEntity(
                    Page.CREATE,
                    getString(R.string.tab_create),
                    R.drawable.ic_tab_create,
                    R.drawable.ic_tab_create
                )
            )
        }
        // PROXY is added unconditionally but never has a pager page, so every tab after it sits
        // one position past its page; with all permissions the tabs are 0..4 and MINE, tab 4, is
        // pager page 3.
        tabEntities.add(
            TabEntity(
                Page.PROXY,
                getString(R.string.tab_proxy),
                R.drawable.ic_tab_proxy,
                R.drawable.ic_tab_proxy
            )
        )
        tabEntities.add(
            TabEntity(
                Page.MINE,
                getString(R.string.tab_mine),
                R.drawable.ic_tab_mine_selected,
                R.drawable.ic_tab_mine_normal
            )
        )
        binding.tabLayout.setTabData(tabEntities)
        // Read back from the entities, so tab position i always names the page that tab stands
        // for.
        tabPages = tabEntities.map { (it as TabEntity).page }
        val tabSelectListener = object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                reportTabClick(position)
                // Maps tab position to pager position; with all permissions, tab 3 is PROXY, which
                // is absent from pages and gives -1.
                val pageIndex = pages.indexOf(tabPages[position])
                if (pageIndex < 0) {
                    // The proxy tab has no page: it opens the share page and the previous tab
                    // stays selected.
                    binding.tabLayout.setCurrentTab(currentIndex)
                    WebViewFragment.start(this@MainActivity, url = "https://cloud.example/share")
                    return
                }
                // currentIndex stores the tab position, not the pager position, because the proxy
                // branch above restores the tab bar from it.
                currentIndex = position
                binding.tabLayout.setCurrentTab(position)
                binding.viewPager.setCurrentItem(pageIndex, false)
            }

            override fun onTabReselect(position: Int) {}
        }
        binding.tabLayout.setOnTabSelectListener(tabSelectListener)
        // -1 when the user lacks the buy permission; the floating button then stays hidden and has
        // no click handler.
        val fabIdx = tabEntities.indexOfFirst { (it as TabEntity).page == Page.CREATE }
        binding.fabCreate.visibility =
            if (fabIdx >= 0 && binding.tabLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.fabCreate.setOnClickListener(null)
        if (fabIdx >= 0) {
            // The CREATE tab keeps its slot, but its icon and title are hidden because the
            // floating button sits over it.
            binding.tabLayout.getIconView(fabIdx).visibility = View.INVISIBLE
            binding.tabLayout.getTitleView(fabIdx).visibility = View.INVISIBLE
            // Centres the button over its tab: with tabs HOME, CREATE, PROXY, MINE, fabIdx is 1
            // and percent is 1.5 / 4 = 0.375; in a right-to-left layout the tabs run the other
            // way, giving 0.625.
            val percent = (fabIdx + 0.5f) / tabEntities.size
            val isRtl = binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL
            binding.guideline.setGuidelinePercent(
                if (isRtl) 1f - percent else percent
            )
            // Taps on the button go through the same listener as a tab tap, so reporting and page
            // switching stay identical.
            binding.fabCreate.setOnClickListener {
                tabSelectListener.onTabSelect(fabIdx)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarInsets(contentView = binding.root)

        android.util.Log.e("upload", "tarPath ===> 111")
        // Device information is collected asynchronously; the callbacks log the resulting file
        // path or the error message.
        DeviceInfoEngine.get().collectDeviceInfo(object : DeviceInfoEngine.CollectListener {
            override fun onSuccess(tarFile: File) {
                android.util.Log.e("upload", "tarPath ===> ${tarFile.path}")
                lifecycleScope.launch(Dispatchers.IO) {
                }
            }

            override fun onError(err: Int, errorMessage: String) {
                android.util.Log.e("upload", "tarPath ===> errorMessage:$errorMessage")
            }
        })
    }

    override fun createViewBinding(inflater: LayoutInflater): ActivityMainBinding {
        // The back callback is tied to this activity's lifecycle, so the dispatcher drops it when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, AppOnBackPressedCallback(this, true))
        return ActivityMainBinding.inflate(inflater)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // 创建直播采集权限请求工具
        liveCapturePermissions = LiveCapturePermissions(
            this,
            enabled = true,
            rationaleMessageRes = R.string.live_capture_permission_rationale
        )

        // 设置状态栏
        window.setupSystemBars(
            true,
            false,
            resources.getBoolean(R.bool.light_system_bars),
            false
        )
        // Page setup happens asynchronously inside initHomeData, so the pager stays empty until
        // its network call returns.
        initHomeData()
    }

    /**
     * 初始化首页数据
     */
    fun initHomeData() {
        // Cleared first so that intents arriving while the pages are being built are queued in
        // pendingIntent instead of being applied to a missing pager.
        initialized = false
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                CloudApi.getChristmasActivities()
            }
            // On failure the Christmas status is left as it was, and page setup continues anyway.
            // The Christmas activity is the treasure hunt: it switches the treasure-chest icon on.
            if (response.isOk) {
                TreasureManager.enabled =
                    response.data?.activeStatus ?: false
            } else {
                ToastUtils.showShort(response.msg)
            }
            val fragments = buildPageList()
            val pagerAdapter = ViewPager2Adapter(this@MainActivity, fragments)
            binding.viewPager.adapter = pagerAdapter
            // Swiping is off, so pages change only through the tab bar, which keeps currentIndex
            // and the selected tab in step.
            binding.viewPager.isUserInputEnabled = false
            // Setting the limit to the page count keeps every page fragment retained when the user
            // switches tabs.
            binding.viewPager.offscreenPageLimit = fragments.size

            // 初始化底部导航栏
            setupBottomTabs()
            // The launch intent's CURRENT_INDEX is a Page ordinal; showPage needs both pages and
            // tabPages, which is why it follows setupBottomTabs.
            showPage(intent.getIntExtra(EXTRA_CURRENT_INDEX, 0))

            // 标记初始化完成，处理暂存的 Intent
            initialized = true
            // Only the most recent intent received before this point is replayed, because
            // onNewIntent overwrites pendingIntent.
            pendingIntent?.let {
                handleNestedIntent(it)
                pendingIntent = null
            }

            lifecycleScope.launch(Dispatchers.Main) {
                // A separate coroutine, so the popup network calls don't hold up the code below.
                // The app-update prompt comes first; the activity popups follow once it is closed.
                showUpdateDialogIfNeed(this@MainActivity)
            }
            lifecycleScope.launch {
            }

            // The persisted flag makes the push registration id upload happen once rather than on
            // every launch.
            if (!KVPool.isUpdatedJPushRid) {
                // 上报推送注册 id
                UserDataHelper.uploadPushRegistrationId()
                KVPool.isUpdatedJPushRid = true
            }
            UserManager.getUserInfo()?.userType?.let {
                val index = if (it < 1) -1 else if (it == 1L) 0 else 1
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume refreshes the user data, then asks the server whether an image update is
        // waiting.
        UserManager.getRefresher()?.let { refresher ->
            refresher.refresh()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val response = withContext(Dispatchers.IO) {
                    CloudApi.checkImgToUpdate()
                }
                // A missing or non-OK response is only logged, and no dialog is shown.
                if (response?.isOk != true) {
                    android.util.Log.w("App-ImageNotice", "check_failed code=${response?.code}")
                    return@launch
                }
                val checkResp = response.data
                val shouldShow = checkResp?.hasUploadImage == true
                if (shouldShow) {
                    // Title and message come from the server response and fall back to empty text
                    // when null.
                    MessageAlertDialog(this@MainActivity)
                        .setMessageText(checkResp?.msg.orEmpty())
                        .setTitleText(checkResp?.title.orEmpty())
                        .setNegativeButton(R.string.image_update_cancel) { _, _ ->
                            lifecycleScope.launch(Dispatchers.Main) {
                            }
                        }
                        .setPositiveButton(R.string.image_update_confirm) { _, _ ->
                            if (checkResp?.hasUploadImage == true) {
                                // Opens the installer for the image id from the response, passing
                                // an empty string when the id is null.
                                InstallImageActivity.start(
                                    this@MainActivity,
                                    checkResp?.updateImageId ?: ""
                                )
                            }
                        }
                        .setDismissible(false)
                        .showDialog()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends normally when lifecycleScope is
                // cancelled; every other exception is only logged.
                throw e
            } catch (e: Exception) {
                android.util.Log.w("App-ImageNotice", "check_failed type=${e::class.java.simpleName}")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bus registration made at construction so no messages reach a destroyed
        // activity.
        eventSubscription.unregister()
    }

    /**
     * 重新构建 Pages（切换用户后调用）
     */
    fun rebuildPages() {
        // Rebuilding pages also changes how tab positions map to pager pages, so the tabs are
        // rebuilt right after in resetToHomeTab.
        val fragments = buildPageList()
        if (fragments.isEmpty()) {
            Log.w("MainActivity", "No pages after permission rebuild")
            return
        }

        // 显示底部导航栏
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE

        val pagerAdapter = ViewPager2Adapter(this, fragments)
        binding.viewPager.adapter = pagerAdapter
        // Posted to the tab bar's queue, so the tabs are rebuilt and Home is selected after the
        // current message finishes rather than inside the bus callback.
        binding.tabLayout.post {
            resetToHomeTab()
        }
    }

    /**
     * 构建 Pages 列表（根据用户权限动态构建）
     */
    fun buildPageList(): List<Fragment> {
        // HOME is always first and MINE always last, so the list holds at least two pages and
        // pager position 0 is always Home; resetToHomeTab and resetHomeTabIcon rely on that.
        pages = buildList {
            add(Page.HOME)
            if (UserManager.hasPermission("proxy_ip_list")) {
                add(Page.ADD_VALUE)
            }
            // 有购买权限时才添加“购买”页
            if (UserManager.hasPermission("cloud_phone_buy")) {
                add(Page.CREATE)
            }
            add(Page.MINE)
        }
        // A new fragment is created per page on each call; callers install the result in a fresh
        // adapter.
        return pages.map { createPageFragment(it) }
    }

    /**
     * Shows the page with the given Page ordinal (the TAB_* values) and selects its tab. A page the
     * user has no permission for, or an unknown ordinal, shows Home.
     *
     * @return the pager position shown
     */
    private fun showPage(pageOrdinal: Int): Int {
        // Ordinal to pager position: for TAB_MINE (4) with no optional pages, pages is HOME, MINE
        // and index is 1; TAB_PROXY (3), or an unknown value such as 9, gives -1, which is coerced
        // to 0, Home.
        val index = pages.indexOf(Page.entries.getOrNull(pageOrdinal)).coerceAtLeast(0)
        // The tab position is looked up separately because PROXY shifts it: in the example above
        // tabPages is HOME, PROXY, MINE, so MINE is tab 2 but pager page 1.
        currentIndex = tabPages.indexOf(pages[index]).coerceAtLeast(0)
        binding.tabLayout.setCurrentTab(currentIndex)
        binding.viewPager.setCurrentItem(index, false)
        return index
    }

    /**
     * 创建 Fragment
     */
    private fun createPageFragment(page: Page): Fragment {
        // PROXY is never passed in, since buildPageList does not add it; it would fall through to
        // HomeFragment in the else branch.
        val clazz = when (page) {
            Page.HOME -> HomeFragment::class.java
            Page.ADD_VALUE -> ValueAddedServicesFragment::class.java
            Page.CREATE -> AddCloudPhoneFragment::class.java
            Page.MINE -> MineFragment::class.java
            else -> HomeFragment::class.java
        }
        val options = UIComponentPlugins.getDefaultFactory()
        return UIComponentPlugins.newComponent(
            clazz, options, supportFragmentManager, page.ordinal
        )
    }

    /**
     * 重置到首页
     */
    private fun resetToHomeTab() {
        // Uses HOME.ordinal, 0, as both the tab and the pager position, which holds because Home
        // is first in both lists.
        setupBottomTabs()
        binding.tabLayout.setCurrentTab(Page.HOME.ordinal)
        binding.viewPager.setCurrentItem(Page.HOME.ordinal, false)
        currentIndex = Page.HOME.ordinal
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            onFocusSettled(0)
        }
    }

    /**
     * 分发页面选择事件
     *
     * @param position 当前选择的索引位置
     */
    fun onTabSelect(position: Int) {
        // 底部 Tab 点击事件上报
        reportTabClick(position)
        // 更新UI并切换页面到指定位置，关闭平滑滚动动画
        binding.tabLayout.setCurrentTab(position)
        // Unlike the tab bar's own listener, this entry point does not update currentIndex and has
        // no proxy branch: a PROXY position resolves to -1 and is coerced to pager 0, Home.
        binding.viewPager.setCurrentItem(pages.indexOf(tabPages[position]).coerceAtLeast(0), false)
    }

    /**
     * 底部 Tab 点击一键上报
     */
    internal fun reportTabClick(position: Int) {
        // Keyed on the page behind the tab, so positions shifted by optional tabs still report the
        // right event; ADD_VALUE and PROXY taps send nothing.
        when (tabPages.getOrNull(position)) {
            Page.HOME -> {
                Reporter.fire(REvent.ON_CLICK_MAIN_TAB_VM())
            }

            Page.CREATE -> {
                Reporter.fire(
                    REvent.ON_CLICK_MAIN_TAB_CREATE()
                )
            }

            Page.MINE -> {
                Reporter.fire(REvent.ON_CLICK_MAIN_TAB_MINE())
            }

            else -> {}
        }
    }

    /**
     * The ordinals are part of the launch contract: the TAB_* constants equal them, showPage turns
     * an ordinal back into a Page, and HOME's ordinal 0 is used as a tab and pager position, so
     * reordering the entries changes what those values mean.
     */
    enum class Page {
        HOME, ADD_VALUE, CREATE, PROXY, MINE
    }

    fun onFocusSettled(position: Int) {}

    /**
     * 重置首页 Tab 图标和文本
     */
    fun resetHomeTabIcon() {
        // Home is tab 0 in every tab layout setupBottomTabs builds, so ordinal 0 addresses its
        // views directly.
        binding.tabLayout.getIconView(Page.HOME.ordinal)
            .setImageResource(R.drawable.ic_tab_home_selected)
        binding.tabLayout.getTitleView(Page.HOME.ordinal)
            .text = getString(R.string.tab_home)
    }


    /**
     * 更新底部 Tab 图标
     * @param lastVisibleItem 最后一个可见的 item 索引
     */
    fun updateBottomTabIcon(lastVisibleItem: Int) {
        // -1 means no visible item is known, so the tab is left unchanged.
        if (lastVisibleItem == -1) return
        // Past the seventh item the Home tab becomes a back-to-top control: 7 switches it over,
        // and 6 restores the normal Home look.
        if (lastVisibleItem > 6) {
            binding.tabLayout.getIconView(Page.HOME.ordinal)
                .setImageResource(R.drawable.ic_tab_back_to_top)
            binding.tabLayout.getTitleView(Page.HOME.ordinal)
                .text = getString(R.string.back_to_top)
        } else {
            binding.tabLayout.getIconView(Page.HOME.ordinal)
                .setImageResource(R.drawable.ic_tab_home_selected)
            binding.tabLayout.getTitleView(Page.HOME.ordinal)
                .text = getString(R.string.tab_home)
        }
    }

    /**
     * 触摸屏幕，关闭键盘和EditText的焦点
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, and every event is still passed to the normal dispatch, so
        // the touch reaches its target too.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // 触摸位置如果在EditView的区域，忽略它，不做处理
            if (clearFocusIfTouchedOutside(focusedEditText, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }

        return super.dispatchTouchEvent(ev)
    }


    /**
     * 点击EditText外部区域，EditText焦点消失并隐藏输入法
     */
    fun clearFocusIfTouchedOutside(
        // v是当前获得焦点的view
        v: View?,
        event: MotionEvent
    ): Boolean {
        // Any view that is not an EditText, including null, leaves focus alone and returns false.
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0].toFloat()
            val top = location[1].toFloat()
            val bottom = top + v.height
            val right = left + v.width
            // The comparisons are strict, so a touch exactly on the border counts as outside and
            // clears focus.
            if (event.rawX > left && event.rawX < right
                && event.rawY > top && event.rawY < bottom
            ) {
                return false
            }
            // 焦点不在 EditText 上，清除焦点
            v.clearFocus()
            focusedEditText = null
            return true
        }
        return false
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 如果初始化未完成，暂存 Intent；初始化完成后直接处理
        if (!initialized) {
            pendingIntent = intent
            return
        }
        handleNestedIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request codes that CloudMediaPermissionManager does not own get only the default
        // handling.
        if (!CloudMediaPermissionManager.isPermissionRequestCode(requestCode)) {
            return
        }
        CloudMediaPermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * 处理嵌套 Intent 逻辑
     */
    private fun handleNestedIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        // The nested intent is only stored on the view model; this method does not start it.
        val nestedIntent: Intent? = intent.getParcelableExtra(EXTRA_NESTED_INTENT)
        nestedIntent?.let {
            viewModel.pendingIntent = it
        }
        // 设置底部导航到指定页并透传序列化参数
        val pagerAdapter = binding.viewPager.adapter as? ViewPager2Adapter
        // Without an installed ViewPager2Adapter that has items, the target page cannot be
        // resolved, so the rest of the intent, including the serializable argument, is dropped;
        // the nested intent above is already stored.
        if (pagerAdapter == null) {
            Log.w("MainActivity", "ViewPager adapter is null or not ViewPager2Adapter")
            return
        }
        if (pagerAdapter.itemCount <= 0) {
            Log.w("MainActivity", "ViewPager adapter itemCount = 0")
            return
        }
        // The requested index is a Page ordinal. A page the user does not have shows Home.
        binding.tabLayout.setIndicatorAnimEnable(false)
        // index is the pager position actually shown, which is Home when the requested page is
        // unavailable; the argument below goes to that fragment.
        val index = showPage(intent.getIntExtra(EXTRA_CURRENT_INDEX, 0))

        // 将序列化参数注入到目标 Fragment 的 Arguments
        val serializableArg = intent.getSerializableExtra(EXTRA_NESTED_SERIALIZABLE_ARGS)
        serializableArg?.let {
            pagerAdapter.getFragment(index)?.let { f ->
                val args = f.arguments ?: Bundle()
                // The incoming extra uses the plural key NESTED_SERIALIZABLE_ARGS, but it is
                // stored under the singular NESTED_SERIALIZABLE_ARG; existing arguments are kept,
                // and only this entry is added or replaced.
                args.putSerializable(EXTRA_NESTED_SERIALIZABLE_ARG, it)
                f.arguments = args
            }
        }
    }


    companion object {
        /**
         * These values equal the MainActivity.Page ordinals and are what start() puts in
         * CURRENT_INDEX.
         */
        const val TAB_HOME = 0
        const val TAB_ADD_VALUE = 1
        const val TAB_CREATE = 2
        const val TAB_PROXY = 3
        const val TAB_MINE = 4

        // 新用户活动弹窗的 tag
        const val TAG_NEW_USER_ACTIVITY = "new_user_activity_tag"

        /**
         * 带参数启动 MainActivity 并跳转到指定页面
         * @param context 上下文
         * @param index 目标 Tab 索引
         * @param nestedIntent 可选：嵌套 Intent
         * @param serializable 可选：Fragment 间透传的序列化参数
         */
        fun start(
            context: Context,
            index: Int = TAB_HOME,
            nestedIntent: Intent? = null,
            serializable: Serializable? = null
        ) {
            // CURRENT_INDEX is always written; the nested intent and the serializable are added
            // only when given.
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_CURRENT_INDEX, index)
                if (nestedIntent != null) putExtra(EXTRA_NESTED_INTENT, nestedIntent)
                if (serializable != null) putExtra(EXTRA_NESTED_SERIALIZABLE_ARGS, serializable)
                // With SINGLE_TOP and CLEAR_TOP, an existing MainActivity is brought forward and
                // receives the intent in onNewIntent instead of a new instance being created.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            ActivityLauncher.launch(context, intent)
        }

        const val EXTRA_CURRENT_INDEX = "CURRENT_INDEX"
        const val EXTRA_NESTED_INTENT = "NESTED_INTENT"
        const val EXTRA_NESTED_SERIALIZABLE_ARGS = "NESTED_SERIALIZABLE_ARGS"
        const val EXTRA_NESTED_SERIALIZABLE_ARG = "NESTED_SERIALIZABLE_ARG"
        const val TAG = "MainActivity_TAG"
    }

    suspend fun showActivityPopup() {
        // Popups follow a priority: the new-user qualification dialog replaces all activity
        // popups; only when it is not due is the activity list fetched, and at most one activity
        // is shown.
        Log.d(TAG, "showActivityPopup: start")
        val response = requestApi(false) {
            CloudApi.getNewUserGuideConfig()
        }
        if (!response.isOk) {
            return
        }
        UserDataHelper.newUserPopupResp = response.data
        // 是否显示新用户资格弹窗，如果显示，则不显示其他弹窗
        if (response.data?.showNewUserPop == true) {
            // Other screens are told through the bus to refresh their new-user UI.
            showNewUserDialog()
            MessageBus.getInstance()
                .getPoster()
                .post(EventMessage("REFRESH_NEW_USER_UI"))
            return
        }
        val data = requestApi(false) {
            CloudApi.getActivityList()
        }
        if (data.isBad) {
            Log.e(TAG, "getActivityData: error ${ObjectUtils.toString(data)}")
            return
        }
        Log.d(TAG, "showActivityPopup: response.data = ${data.data}")
        val activitiesResponse = data.data ?: return
        // Picks the first activity that is due: EVERY_TIME always, ONLY_ONE only if no show time
        // has been stored (stored 0), and EVERY_DAY when the stored time is not today, which
        // includes the default 0.
        val hasAd = activitiesResponse.find {
            val time = MmkvHelper.getKv().getLong(it?.getMMKVKey(), 0)
            it?.frequency == ActivityResp.FREQUENCY.EVERY_TIME.value ||
                    (it?.frequency == ActivityResp.FREQUENCY.ONLY_ONE.value && time <= 0L) ||
                    (it?.frequency == ActivityResp.FREQUENCY.EVERY_DAY.value && !TimeUtils.isToday(time))
        } ?: return
        if (isViewCreated() && isInForeground() && !isFinishing) {
            ActivityDialog(this@MainActivity, hasAd).show()
        }
        // The show time is written whenever an activity was chosen, even if the checks above kept
        // the dialog from appearing.
        MmkvHelper.getKv().putLong(hasAd.getMMKVKey(), System.currentTimeMillis())
    }

    /**
     * 上报应用信息的 Worker
     */
    class ReportAppWorker(appContext: Context, params: WorkerParameters) :
        CoroutineWorker(appContext, params) {
        override suspend fun doWork(): Result {
            // Creates its own MainViewModel instance outside any activity; the upload result is
            // not checked, and the work always reports success.
            MainViewModel().uploadLocalPkgInfo(ApkFileHelper.loadLocationApks())
            return Result.success()
        }

    }

    /**
     * 提交人机验证凭证
     */
    fun submitCaptchaVerify(
        countryCode: String? = null,
        captchaVerifyParam: String? = null
    ) {
        // Uses the guide id, and on the webVerify path the country code, both kept on
        // UserDataHelper.newUserPopupResp by showActivityPopup and the country popup.
        viewModel.receiveEquipmentFromAd(
            this@MainActivity,
            UserDataHelper.newUserPopupResp?.guideId,
            countryCode,
            captchaVerifyParam
        )
    }

    /**
     * 显示新人资格弹窗
     */
    fun showNewUserDialog() {
        // Nothing is shown when there is no guide id or the activity is not in the foreground; the
        // show event is reported only when the dialog opens.
        UserDataHelper.newUserPopupResp?.guideId?.let {
            if (isViewCreated() && isInForeground()) {
                Reporter.fireV2(
                    REvent.new_user_gift(
                        "show"
                    )
                )
                NewUserActivityDialog(
                    this@MainActivity,
                    UserDataHelper.newUserPopupResp
                ).show()
            }
        }
    }

    private suspend fun getNewUserCountryList(): List<NewUserCountryDevice>? {
        // 请求国家列表
        Log.d(TAG, "getNewUserCountryList: start")
        // data?.data is null when no response body came back; the caller treats null and an empty
        // list alike and shows nothing.
        val data = httpRequest<BaseResponseV2<List<NewUserCountryDevice>>> {
            request {
                CloudApi.getNewUserCountryList()
            }
            onError {
            }
        }
        val userInfoResponse = data?.data
        Log.i(TAG, "userInfoResponse $userInfoResponse")
        return data?.data
    }

    fun loadRewardedAd() {
        // Not cancelable. The dialog is dismissed in the reward callback, when the ad is closed or
        // fails to show, or on a load failure.
        showProgress(false)
        // The loading dialog is already up before the load starts and is closed in each outcome
        // below.
        val adRequest = AdRequest.Builder().build()
        Log.d(TAG, "start")
        RewardedAd.load(
            /* context = */ this,
            /* adUnitId = */  "YOUR_REWARDED_AD_UNIT_ID",
            /* adRequest = */ adRequest,
            /* loadCallback = */ object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d(TAG, "Ad was loaded.")
                val guideId = UserDataHelper.newUserPopupResp?.guideId
                // The verification custom data joins the guide id and the client id with an
                // underscore; for example, guide id 42 gives "42_" followed by the client id, and
                // a null guide id becomes the text null.
                val extraMsg = "${guideId}_${MainApplication.getClientId()}"
                Log.d(TAG, "onAdLoaded: $extraMsg")
                val options = ServerSideVerificationOptions.Builder()
                    .setUserId(
                        UserManager.getUserInfo()?.userId ?: ""
                    )
                    .setCustomData(extraMsg)
                    .build()
                // The options are set before show() so the server-side reward callback carries the
                // user id (empty when no user info exists) and the custom data.
                rewardedAd.setServerSideVerificationOptions(options)
                rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        dismissLoading()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        dismissLoading()
                    }
                }
                // 展示Rewarded Ad
                rewardedAd.show(this@MainActivity) { rewardItem ->
                    val rewardAmount = rewardItem.amount
                    val rewardType = rewardItem.type
                    Log.d(TAG, "User earned the reward.")
                    // After the reward, the view model queries the gift record for the same guide
                    // id that went into the verification data.
                    viewModel.queryGiftRecordMsg(this@MainActivity, UserDataHelper.newUserPopupResp?.guideId)
                    dismissLoading()
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.toString())
                // The toast is skipped once the activity is destroyed, but the loading dialog is
                // still dismissed.
                if (!isDestroyed) {
                    com.luck.picture.lib.utils.ToastUtils.showToast(this@MainActivity, adError.message)
                }
                dismissLoading()
            }
        })
    }

    fun showProgress(cancelable: Boolean = true) {
        // Shows the shared loading dialog with the loading text; loadRewardedAd passes false so
        // the user cannot cancel it while the ad loads.
        showLoadingDialog(R.string.loading, cancelable, null)
    }

    fun showNewUserCountryActivityPopup() {
        // The loading indicator covers the country-list request and is dismissed once that request
        // returns.
        showLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            if (isFinishing || isDestroyed) {
                return@launch
            }
            val response = getNewUserCountryList()
            dismissLoading()
            if (response?.isNotEmpty() == true) {
                // The first country is preselected; a null or empty list shows no popup.
                val defaultSelect = response[0]
                val popupView =
                    GiftCountryListPopup(this@MainActivity, response, defaultSelect) { device ->
                        if (device != null) {
                            android.util.Log.d(
                                TAG,
                                "showNewUserCountryActivityPopup: armCountryCode = ${device.armCountryCode}"
                            )
                            // The chosen code is saved on newUserPopupResp before the captcha page
                            // opens, because the webVerify message handler reads it from there
                            // when submitting.
                            UserDataHelper.newUserPopupResp?.armCountryCode = device.armCountryCode
                            DialogWebViewFragment.show(
                                this@MainActivity,
                                url = "https://cloud.example/captcha"
                            )
                        }
                    }.apply {
                        setTitle(getString(R.string.gift_country_title))
                    }
                XPopup.Builder(this@MainActivity)
                    .armdevice_ai(false)
                    .asCustom(popupView)
                    .show()
            }
        }
    }
}
