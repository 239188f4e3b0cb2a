package cn.galtator.cloudphone.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.Insets
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.SplashActivity
import cn.galtator.cloudphone.dialog.DoubleButtonHintPopup
import cn.galtator.cloudphone.helper.SpHelper
import cn.galtator.cloudphone.service.ServiceHelper
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.databinding.DialogLanguageBinding
import com.galtator.user.UserManager
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bottom sheet for choosing one of 21 app languages by index, 1 to 21. Confirming switches the app
 * locale and restarts from SplashActivity. When mIsShowPop is set, a sync prompt is shown first.
 */
@SuppressLint("ViewConstructor")
class SetLanguageDialog(
    context: Activity,
    private val mIsShowPop: Boolean = false,
    private val restoredSelection: Int = 0,
    private var restoredSyncCheck: Boolean? = null,
) : BaseBottomPopupView(context) {
    lateinit var binding: DialogLanguageBinding

    init {
        if (showDesignNavigationBar) {
            setInsetsListener()
        }
    }

    private val logTag: String = SetLanguageDialog::class.java.getSimpleName()
    /**
     * Indices outside 1..21 fall back to 1, so the index is always valid before the layout is
     * bound.
     */
    private var selectedLanguage: Int = if (restoredSelection in 1..21) restoredSelection else 1
    private var hintPopup: DoubleButtonHintPopup? = null
    private var languageApplied = false

    override fun onShow() {
        super.onShow()
        if (showDesignNavigationBar) {
            setupNavigationBar()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogLanguageBinding.bind(getPopupImplView())
        if (!showDesignNavigationBar) {
            // 把导航栏与刘海的底部 inset 叠加到底部栏原有的下边距上。
            val paddingBottom = binding.footer.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(binding.footer) { footer, insets ->
                val barInsets: Insets = insets.getInsets(
                    WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
                )
                footer.updatePadding(bottom = paddingBottom + barInsets.bottom)
                insets
            }
            ViewCompat.requestApplyInsets(binding.footer)
        }
        val header = binding.languageHeader
        header.setupAccountSheetHeader()
        header.sheetTitle.setText(R.string.language_title)
        header.sheetClose.armdevice_ad { dismiss() }

        // RadioButton 选中态同步到所在行的 selected 状态。
        val rows = listOf(
            binding.rbEn to binding.rlEn,
            binding.rbZh to binding.rlZh,
            binding.rbRu to binding.rlRu,
            binding.rbKr to binding.rlKr,
            binding.rbJa to binding.rlJa,
            binding.rbVi to binding.rlVi,
            binding.rbHant to binding.rlHant,
            binding.rbTh to binding.rlTh,
            binding.rbMs to binding.rlMs,
            binding.rbAlb to binding.rlAlb,
            binding.rbId to binding.rlId,
            binding.rbUr to binding.rlUr,
            binding.rbFil to binding.rlFil,
            binding.rbPt to binding.rlPt,
            binding.rbKm to binding.rlKm,
            binding.rbFr to binding.rlFr,
            binding.rbUk to binding.rlUk,
            binding.rbEs to binding.rlEs,
            binding.rbTr to binding.rlTr,
            binding.rbHi to binding.rlHi,
            binding.rbDe to binding.rlDe,
        )
        // The checked state is mirrored onto the row, and a tap on the button is forwarded to the
        // row so both run the same click handler.
        rows.forEach { (rb, layout) ->
            rb.setOnCheckedChangeListener { _, checked -> layout.setSelected(checked) }
            // RadioButton 的点击转交给所在行处理。
            rb.setOnClickListener { layout.performClick() }
        }

        // Branches are tested top to bottom against substrings of the locale string, so the first
        // match wins. Exact "zh" and "zh_CN" are tested before the other codes. "zh_TW" matches
        // none of the earlier branches and reaches index 7. Unmatched locales select 1.
        val languages: Locale = context.getResources().getConfiguration().locale
        Log.d(logTag, "onCreate: $languages")
        val tag = languages.toString()
        when {
            tag == "zh" || tag.contains("zh_CN") -> setLanguageSelected(2)
            tag.contains("en") -> setLanguageSelected(1)
            tag.contains("ru") -> setLanguageSelected(3)
            tag.contains("ko") -> setLanguageSelected(4)
            tag.contains("ja") -> setLanguageSelected(5)
            tag.contains("vi") -> setLanguageSelected(6)   // 越南语
            tag.contains("zh_TW") || tag.contains("HK") -> setLanguageSelected(7) // 繁体中文
            tag.contains("th") -> setLanguageSelected(8)   // 泰语
            tag.contains("ms") -> setLanguageSelected(9)   // 马来语
            tag.contains("ar") -> setLanguageSelected(10)  // 阿拉伯语
            // Java's Locale reports Indonesian with the legacy code "in", so both spellings are
            // accepted.
            tag.contains("id") || tag.contains("in") -> setLanguageSelected(11) // 印尼语
            tag.contains("ur") -> setLanguageSelected(12)  // 乌尔都语
            tag.contains("fil") -> setLanguageSelected(13) // 菲律宾语
            tag.contains("pt") -> setLanguageSelected(14)  // 葡萄牙语
            tag.contains("km") -> setLanguageSelected(15)  // 高棉语
            tag.contains("fr") -> setLanguageSelected(16)  // 法语
            tag.contains("uk") -> setLanguageSelected(17)  // 乌克兰
            tag.contains("es") -> setLanguageSelected(18)  // 西班牙
            tag.contains("tr") -> setLanguageSelected(19)  // 土耳其
            tag.contains("hi") -> setLanguageSelected(20)  // 印地语
            tag.contains("de") -> setLanguageSelected(21)  // 德语
            else -> setLanguageSelected(1)
        }
        // Runs after locale detection so a restored choice overrides the device locale.
        if (restoredSelection in 1..21) {
            setLanguageSelected(restoredSelection)
        }

        // 点击整行选中该语言。
        binding.rlEn.armdevice_ad { setLanguageSelected(1) }
        binding.rlZh.armdevice_ad { setLanguageSelected(2) }
        binding.rlRu.armdevice_ad { setLanguageSelected(3) }
        binding.rlKr.armdevice_ad { setLanguageSelected(4) }
        binding.rlJa.armdevice_ad { setLanguageSelected(5) }
        binding.rlVi.armdevice_ad { setLanguageSelected(6) }
        binding.rlHant.armdevice_ad { setLanguageSelected(7) }
        binding.rlTh.armdevice_ad { setLanguageSelected(8) }
        binding.rlMs.armdevice_ad { setLanguageSelected(9) }
        binding.rlAlb.armdevice_ad { setLanguageSelected(10) }
        binding.rlId.armdevice_ad { setLanguageSelected(11) }
        binding.rlUr.armdevice_ad { setLanguageSelected(12) }
        binding.rlFil.armdevice_ad { setLanguageSelected(13) }
        binding.rlPt.armdevice_ad { setLanguageSelected(14) }
        binding.rlKm.armdevice_ad { setLanguageSelected(15) }
        binding.rlFr.armdevice_ad { setLanguageSelected(16) }
        binding.rlUk.armdevice_ad { setLanguageSelected(17) }
        binding.rlEs.armdevice_ad { setLanguageSelected(18) }
        binding.rlTr.armdevice_ad { setLanguageSelected(19) }
        binding.rlHi.armdevice_ad { setLanguageSelected(20) }
        binding.rlDe.armdevice_ad { setLanguageSelected(21) }

        binding.tvCancel.armdevice_ad { dismiss() }
        binding.tvConfirm.armdevice_ad { confirmSelection() }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_language
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cleared before showSyncPopup, which itself calls dismiss(). Otherwise this would
        // re-enter on that dismissal and reopen the prompt.
        if (restoredSyncCheck != null) {
            restoredSyncCheck = null
            showSyncPopup()
        }
    }

    /**
     * Null once a language has been applied, or when the sheet is not shown and no sync answer is
     * pending. Otherwise it returns the current index.
     */
    val pendingLanguageSelection: Int?
        get() = if (languageApplied || (!isShow && pendingSyncCheck == null)) null else selectedLanguage

    val pendingSyncCheck: Boolean?
        get() = when {
            // While hintPopup's armdevice_ao() returns true, false is reported in place of
            // restoredSyncCheck.
            hintPopup?.armdevice_ao() == true -> false
            else -> restoredSyncCheck
        }

    override fun getPopupHeight(): Int {
        // 720 dp capped by the max height, or by 80% of the screen when no max is set. For
        // example, density 3 gives 2160 px, and a 2400 px screen gives 1920 px, so 1920 is used.
        val designHeight = (720f * resources.displayMetrics.density).toInt()
        val maxHeight = getMaxHeight().takeIf {
            it > 0
        } ?: (resources.displayMetrics.heightPixels * 0.8f).toInt()
        return minOf(designHeight, maxHeight)
    }

    override val showDesignNavigationBar: Boolean
        get() = mIsShowPop

    private fun setLanguageSelected(type: Int) {
        selectedLanguage = type
        uncheckAllLanguages()
        when (type) {
            1 -> binding.rbEn.setChecked(true)
            2 -> binding.rbZh.setChecked(true)
            3 -> binding.rbRu.setChecked(true)
            4 -> binding.rbKr.setChecked(true)
            5 -> binding.rbJa.setChecked(true)
            6 -> binding.rbVi.setChecked(true)
            7 -> binding.rbHant.setChecked(true)
            8 -> binding.rbTh.setChecked(true)
            9 -> binding.rbMs.setChecked(true)
            10 -> binding.rbAlb.setChecked(true)
            11 -> binding.rbId.setChecked(true)
            12 -> binding.rbUr.setChecked(true)
            13 -> binding.rbFil.setChecked(true)
            14 -> binding.rbPt.setChecked(true)
            15 -> binding.rbKm.setChecked(true)
            16 -> binding.rbFr.setChecked(true)
            17 -> binding.rbUk.setChecked(true)
            18 -> binding.rbEs.setChecked(true)
            19 -> binding.rbTr.setChecked(true)
            20 -> binding.rbHi.setChecked(true)
            21 -> binding.rbDe.setChecked(true)
        }
    }

    private fun uncheckAllLanguages() {
        listOf(
            binding.rbEn, binding.rbZh, binding.rbRu, binding.rbKr, binding.rbJa,
            binding.rbVi, binding.rbHant, binding.rbTh, binding.rbMs, binding.rbAlb,
            binding.rbId, binding.rbUr, binding.rbFil, binding.rbPt, binding.rbKm,
            binding.rbFr, binding.rbUk, binding.rbEs, binding.rbTr, binding.rbHi,
            binding.rbDe,
        ).forEach { it.setChecked(false) }
    }

    private fun confirmSelection() {
        showSyncPopup()
    }

    private fun showSyncPopup() {
        // Only this path asks whether to sync. The other path applies at once with isSyncChecked
        // false.
        if (mIsShowPop) {
            // Returns early while the prompt is already showing, so no second prompt is stacked on
            // it.
            if (hintPopup?.armdevice_ao() == true) {
                return
            }
            val popup = DoubleButtonHintPopup(
                context,
                context.getString(R.string.language_sync_title),
                context.getString(R.string.language_sync_content),
                context.getString(R.string.language_sync_cancel),
                context.getString(R.string.language_sync_confirm),
            )
            popup.setOnConfirmClickListener {
                applyLanguage(isSyncChecked = true)
                popup.armdevice_h()
            }
            popup.setOnCancelClickListener {
                applyLanguage(isSyncChecked = false)
                popup.armdevice_h()
            }
            // Kept so pendingSyncCheck and hideHintPopup can reach it after this sheet is
            // dismissed on the next lines.
            hintPopup = popup
            popup.q0()
            dismiss()
        } else {
            applyLanguage(isSyncChecked = false)
        }
    }

    fun hideHintPopup() {
        hintPopup?.takeIf { it.armdevice_ao() }?.armdevice_i(false)
    }

    private fun applyLanguage(isSyncChecked: Boolean) {
        // Set before any work, so a second confirm or cancel tap cannot switch the locale or
        // restart twice.
        if (languageApplied) {
            return
        }
        languageApplied = true
        SpHelper.editor.putInt("LanguageChanged", 1)
        when (selectedLanguage) {
            1 -> set("en", isSyncChecked)
            2 -> set("zh", isSyncChecked)
            3 -> set("ru", isSyncChecked)
            4 -> set("ko", isSyncChecked)
            5 -> set("ja", isSyncChecked)
            6 -> set("vi", isSyncChecked)
            7 -> set("zh_TW", isSyncChecked)
            8 -> set("th", isSyncChecked)
            9 -> set("ms", isSyncChecked)
            10 -> set("ar", isSyncChecked)
            // Uses the legacy "in" code, the same one the detection above accepts.
            11 -> set("in", isSyncChecked)
            12 -> set("ur", isSyncChecked)
            13 -> set("fil", isSyncChecked)
            14 -> set("pt", isSyncChecked)
            15 -> set("km", isSyncChecked)
            16 -> set("fr", isSyncChecked)
            17 -> set("uk", isSyncChecked)
            18 -> set("es", isSyncChecked)
            19 -> set("tr", isSyncChecked)
            20 -> set("hi", isSyncChecked)
            21 -> set("de", isSyncChecked)
        }
        val intent = Intent(context, SplashActivity::class.java)
        // CLEAR_TASK drops every existing activity, so the whole UI is rebuilt under the new
        // locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * Stores the tag and applies it through AppCompat and MainApplication. The server is told only
     * when a user token exists, and that request runs on the IO dispatcher.
     */
    fun set(lauType: String, updateDefLanguage: Boolean) {
        Log.d(logTag, "set: $lauType")
        SpHelper.editor.putString("language_key", lauType)
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(lauType)
        AppCompatDelegate.setApplicationLocales(appLocale)
        MainApplication.getInstance().setLanguage(lauType)
        if (UserManager.getToken() == null) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            ServiceHelper.request {
                updateUserLocale(
                    mapOf(
                        "updateDefLanguage" to updateDefLanguage
                    )
                )
            }
        }
    }
}
