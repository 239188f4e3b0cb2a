/*
 * Shows a bottom sheet listing 21 languages, lets the user pick one, applies it app-wide and
 * restarts at SplashActivity. onCreate binds the layout, marks a starting choice from the current
 * locale or restoredSelection, and wires every row so that setLanguageSelected keeps one radio
 * button checked and selectedLanguage in step. Confirming goes through showSyncPopup: with
 * mIsShowPop it opens a DoubleButtonHintPopup whose two buttons call applyLanguage with true or
 * false; otherwise it applies with false at once. applyLanguage runs at most once per dialog and
 * maps the id to a tag for set, which stores the tag, sets the app locales and, when UserManager
 * has a token, sends the sync flag on the IO dispatcher. pendingLanguageSelection and
 * pendingSyncCheck report unfinished state in the same shape as the restoredSelection and
 * restoredSyncCheck constructor arguments.
 */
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
import com.galtator.utils.LanguageIds
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * restoredSelection is honoured only in 1..21, so the default 0 means no restored choice; a
 * non-null restoredSyncCheck makes onDismiss reopen the sync popup once.
 */
@SuppressLint("ViewConstructor")
class SetLanguageDialog(
    context: Activity,
    private val mIsShowPop: Boolean = false,
    private val restoredSelection: Int = 0,
    private var restoredSyncCheck: Boolean? = null,
) : BaseBottomPopupView(context) {
    /**
     * Assigned in onCreate; setLanguageSelected and uncheckAllLanguages read it, so calling them
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogLanguageBinding

    /**
     * showDesignNavigationBar returns mIsShowPop, a constructor property, so it is already set
     * when this block runs.
     */
    init {
        if (showDesignNavigationBar) {
            setInsetsListener()
        }
    }

    private val logTag: String = SetLanguageDialog::class.java.getSimpleName()
    /**
     * Any restoredSelection outside 1..21 falls back to 1; onCreate overwrites this value in every
     * case through setLanguageSelected.
     */
    private var selectedLanguage: Int = if (restoredSelection in 1..21) restoredSelection else 1
    /**
     * Kept so showSyncPopup can skip opening a second popup while this one reports armdevice_ao()
     * as true, and so pendingSyncCheck and hideHintPopup can query it.
     */
    private var hintPopup: DoubleButtonHintPopup? = null
    /**
     * Set by applyLanguage; once true, later apply calls return early and pendingLanguageSelection
     * returns null.
     */
    private var languageApplied = false

    override fun onShow() {
        super.onShow()
        // Paired with the check in onCreate: with the design navigation bar the base class handles
        // the bar here, otherwise onCreate pads the footer itself, so only one path runs.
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
            // Asks for a fresh dispatch so the listener runs even if insets were already delivered
            // before it was installed.
            ViewCompat.requestApplyInsets(binding.footer)
        }
        val header = binding.languageHeader
        header.setupAccountSheetHeader()
        header.sheetTitle.setText(R.string.language_title)
        // The lambdas passed to armdevice_ad on this button, on each row and on the footer buttons
        // below form all of this dialog's click handling.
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
        // The row's selected state follows its radio button, so setLanguageSelected only has to
        // change checked states.
        rows.forEach { (rb, layout) ->
            rb.setOnCheckedChangeListener { _, checked -> layout.setSelected(checked) }
            // RadioButton 的点击转交给所在行处理。
            rb.setOnClickListener { layout.performClick() }
        }

        // The first matching branch wins. For example "en_US" gives english, and "zh_TW" fails the
        // first six tests and reaches traditionalChinese; a tag matching nothing gives english.
        val languages: Locale = context.getResources().getConfiguration().locale
        Log.d(logTag, "onCreate: $languages")
        val tag = languages.toString()
        when {
            tag == "zh" || tag.contains("zh_CN") -> setLanguageSelected(LanguageIds.simplifiedChinese)
            tag.contains("en") -> setLanguageSelected(LanguageIds.english)
            tag.contains("ru") -> setLanguageSelected(LanguageIds.russian)
            tag.contains("ko") -> setLanguageSelected(LanguageIds.korean)
            tag.contains("ja") -> setLanguageSelected(LanguageIds.japanese)
            tag.contains("vi") -> setLanguageSelected(LanguageIds.vietnamese)   // 越南语
            tag.contains("zh_TW") || tag.contains("HK") -> setLanguageSelected(LanguageIds.traditionalChinese) // 繁体中文
            tag.contains("th") -> setLanguageSelected(LanguageIds.thai)   // 泰语
            tag.contains("ms") -> setLanguageSelected(LanguageIds.malay)   // 马来语
            tag.contains("ar") -> setLanguageSelected(LanguageIds.arabic)  // 阿拉伯语
            tag.contains("id") || tag.contains("in") -> setLanguageSelected(LanguageIds.indonesian) // 印尼语
            tag.contains("ur") -> setLanguageSelected(LanguageIds.urdu)  // 乌尔都语
            tag.contains("fil") -> setLanguageSelected(LanguageIds.filipino) // 菲律宾语
            tag.contains("pt") -> setLanguageSelected(LanguageIds.portuguese)  // 葡萄牙语
            tag.contains("km") -> setLanguageSelected(LanguageIds.khmer)  // 高棉语
            tag.contains("fr") -> setLanguageSelected(LanguageIds.french)  // 法语
            tag.contains("uk") -> setLanguageSelected(LanguageIds.ukrainian)  // 乌克兰
            tag.contains("es") -> setLanguageSelected(LanguageIds.spanish)  // 西班牙
            tag.contains("tr") -> setLanguageSelected(LanguageIds.turkish)  // 土耳其
            tag.contains("hi") -> setLanguageSelected(LanguageIds.hindi)  // 印地语
            tag.contains("de") -> setLanguageSelected(LanguageIds.german)  // 德语
            else -> setLanguageSelected(LanguageIds.english)
        }
        // A valid restored choice replaces whatever the locale detection picked just above.
        if (restoredSelection in 1..21) {
            setLanguageSelected(restoredSelection)
        }

        // 点击整行选中该语言。
        binding.rlEn.armdevice_ad { setLanguageSelected(LanguageIds.english) }
        binding.rlZh.armdevice_ad { setLanguageSelected(LanguageIds.simplifiedChinese) }
        binding.rlRu.armdevice_ad { setLanguageSelected(LanguageIds.russian) }
        binding.rlKr.armdevice_ad { setLanguageSelected(LanguageIds.korean) }
        binding.rlJa.armdevice_ad { setLanguageSelected(LanguageIds.japanese) }
        binding.rlVi.armdevice_ad { setLanguageSelected(LanguageIds.vietnamese) }
        binding.rlHant.armdevice_ad { setLanguageSelected(LanguageIds.traditionalChinese) }
        binding.rlTh.armdevice_ad { setLanguageSelected(LanguageIds.thai) }
        binding.rlMs.armdevice_ad { setLanguageSelected(LanguageIds.malay) }
        binding.rlAlb.armdevice_ad { setLanguageSelected(LanguageIds.arabic) }
        binding.rlId.armdevice_ad { setLanguageSelected(LanguageIds.indonesian) }
        binding.rlUr.armdevice_ad { setLanguageSelected(LanguageIds.urdu) }
        binding.rlFil.armdevice_ad { setLanguageSelected(LanguageIds.filipino) }
        binding.rlPt.armdevice_ad { setLanguageSelected(LanguageIds.portuguese) }
        binding.rlKm.armdevice_ad { setLanguageSelected(LanguageIds.khmer) }
        binding.rlFr.armdevice_ad { setLanguageSelected(LanguageIds.french) }
        binding.rlUk.armdevice_ad { setLanguageSelected(LanguageIds.ukrainian) }
        binding.rlEs.armdevice_ad { setLanguageSelected(LanguageIds.spanish) }
        binding.rlTr.armdevice_ad { setLanguageSelected(LanguageIds.turkish) }
        binding.rlHi.armdevice_ad { setLanguageSelected(LanguageIds.hindi) }
        binding.rlDe.armdevice_ad { setLanguageSelected(LanguageIds.german) }

        binding.tvCancel.armdevice_ad { dismiss() }
        // Both cancel and the close button dismiss without applying; only confirm leads to
        // applyLanguage.
        binding.tvConfirm.armdevice_ad { confirmSelection() }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_language
    }

    /**
     * restoredSyncCheck is cleared before showSyncPopup, which itself calls dismiss(); the next
     * onDismiss then sees null and does not reopen the popup again.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (restoredSyncCheck != null) {
            restoredSyncCheck = null
            showSyncPopup()
        }
    }

    /**
     * Null after the language has been applied, or when the dialog is hidden and pendingSyncCheck
     * is null; otherwise the current selectedLanguage, even while only the hint popup remains.
     */
    val pendingLanguageSelection: Int?
        get() = if (languageApplied || (!isShow && pendingSyncCheck == null)) null else selectedLanguage

    /**
     * Returns false while hintPopup reports armdevice_ao() as true, otherwise whatever
     * restoredSyncCheck holds, which is null after onDismiss has consumed it.
     */
    val pendingSyncCheck: Boolean?
        get() = when {
            hintPopup?.armdevice_ao() == true -> false
            else -> restoredSyncCheck
        }

    /**
     * Caps the sheet at 720 dp. With density 2.75 that is 1980 px; if getMaxHeight() is not
     * positive on a 2400 px screen, the cap is 1920 px and 1920 wins.
     */
    override fun getPopupHeight(): Int {
        val designHeight = (720f * resources.displayMetrics.density).toInt()
        val maxHeight = getMaxHeight().takeIf {
            it > 0
        } ?: (resources.displayMetrics.heightPixels * 0.8f).toInt()
        return minOf(designHeight, maxHeight)
    }

    override val showDesignNavigationBar: Boolean
        get() = mIsShowPop

    /**
     * Records the id first, then clears every radio button and checks the one for the id; an id
     * missing from the when leaves all unchecked while selectedLanguage still holds it.
     */
    private fun setLanguageSelected(type: Int) {
        selectedLanguage = type
        uncheckAllLanguages()
        when (type) {
            LanguageIds.english -> binding.rbEn.setChecked(true)
            LanguageIds.simplifiedChinese -> binding.rbZh.setChecked(true)
            LanguageIds.russian -> binding.rbRu.setChecked(true)
            LanguageIds.korean -> binding.rbKr.setChecked(true)
            LanguageIds.japanese -> binding.rbJa.setChecked(true)
            LanguageIds.vietnamese -> binding.rbVi.setChecked(true)
            LanguageIds.traditionalChinese -> binding.rbHant.setChecked(true)
            LanguageIds.thai -> binding.rbTh.setChecked(true)
            LanguageIds.malay -> binding.rbMs.setChecked(true)
            LanguageIds.arabic -> binding.rbAlb.setChecked(true)
            LanguageIds.indonesian -> binding.rbId.setChecked(true)
            LanguageIds.urdu -> binding.rbUr.setChecked(true)
            LanguageIds.filipino -> binding.rbFil.setChecked(true)
            LanguageIds.portuguese -> binding.rbPt.setChecked(true)
            LanguageIds.khmer -> binding.rbKm.setChecked(true)
            LanguageIds.french -> binding.rbFr.setChecked(true)
            LanguageIds.ukrainian -> binding.rbUk.setChecked(true)
            LanguageIds.spanish -> binding.rbEs.setChecked(true)
            LanguageIds.turkish -> binding.rbTr.setChecked(true)
            LanguageIds.hindi -> binding.rbHi.setChecked(true)
            LanguageIds.german -> binding.rbDe.setChecked(true)
        }
    }

    /**
     * Must list the same 21 buttons as the rows in onCreate, or a stale check could remain next to
     * the new one.
     */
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

    /**
     * The popup is stored before q0() and this dialog is dismissed afterwards, so the choice
     * survives only through selectedLanguage and the popup's two listeners.
     */
    private fun showSyncPopup() {
        if (mIsShowPop) {
            // Skips a second popup while the stored one reports armdevice_ao() as true, for
            // example when onDismiss reopens the flow.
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
            // Both buttons call applyLanguage, differing only in the sync flag; the
            // languageApplied guard keeps a second tap from applying twice.
            popup.setOnConfirmClickListener {
                applyLanguage(isSyncChecked = true)
                popup.armdevice_h()
            }
            popup.setOnCancelClickListener {
                applyLanguage(isSyncChecked = false)
                popup.armdevice_h()
            }
            hintPopup = popup
            popup.q0()
            dismiss()
        } else {
            applyLanguage(isSyncChecked = false)
        }
    }

    fun hideHintPopup() {
        // Calls armdevice_i(false) only when the stored popup reports armdevice_ao() as true; does
        // nothing if no popup was ever created.
        hintPopup?.takeIf { it.armdevice_ao() }?.armdevice_i(false)
    }

    private fun applyLanguage(isSyncChecked: Boolean) {
        if (languageApplied) {
            return
        }
        languageApplied = true
        // Writes the flag through SpHelper.editor before the locale tag is stored in set.
        SpHelper.editor.putInt("LanguageChanged", 1)
        // Traditional Chinese is passed as "zh_TW" and Indonesian as "in"; these strings go to
        // both the stored preference and LocaleListCompat.forLanguageTags.
        when (selectedLanguage) {
            LanguageIds.english -> set("en", isSyncChecked)
            LanguageIds.simplifiedChinese -> set("zh", isSyncChecked)
            LanguageIds.russian -> set("ru", isSyncChecked)
            LanguageIds.korean -> set("ko", isSyncChecked)
            LanguageIds.japanese -> set("ja", isSyncChecked)
            LanguageIds.vietnamese -> set("vi", isSyncChecked)
            LanguageIds.traditionalChinese -> set("zh_TW", isSyncChecked)
            LanguageIds.thai -> set("th", isSyncChecked)
            LanguageIds.malay -> set("ms", isSyncChecked)
            LanguageIds.arabic -> set("ar", isSyncChecked)
            LanguageIds.indonesian -> set("in", isSyncChecked)
            LanguageIds.urdu -> set("ur", isSyncChecked)
            LanguageIds.filipino -> set("fil", isSyncChecked)
            LanguageIds.portuguese -> set("pt", isSyncChecked)
            LanguageIds.khmer -> set("km", isSyncChecked)
            LanguageIds.french -> set("fr", isSyncChecked)
            LanguageIds.ukrainian -> set("uk", isSyncChecked)
            LanguageIds.spanish -> set("es", isSyncChecked)
            LanguageIds.turkish -> set("tr", isSyncChecked)
            LanguageIds.hindi -> set("hi", isSyncChecked)
            LanguageIds.german -> set("de", isSyncChecked)
        }
        val intent = Intent(context, SplashActivity::class.java)
        // CLEAR_TASK with NEW_TASK clears the existing task before SplashActivity starts, so the
        // app comes back up under the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * Local steps run on the calling thread in order: store the tag, set AppCompat application
     * locales, then tell MainApplication; only the server call is skipped without a token.
     */
    fun set(languageTag: String, updateDefLanguage: Boolean) {
        Log.d(logTag, "set: $languageTag")
        SpHelper.editor.putString("language_key", languageTag)
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(languageTag)
        AppCompatDelegate.setApplicationLocales(appLocale)
        MainApplication.getInstance().setLanguage(languageTag)
        if (UserManager.getToken() == null) {
            return
        }
        // The request body carries only the updateDefLanguage flag, not the tag; it runs on
        // Dispatchers.IO inside this view's lifecycleScope.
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
