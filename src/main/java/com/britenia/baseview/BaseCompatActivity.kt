/*
 * Base activity that sets a subclass-supplied binding as its content, shows or hides the action
 * bar, styles the status bar and then hands off to an overridable init chain. Most open methods
 * are aliases that forward to one another, so a subclass can override whichever name it prefers.
 * The activity also keeps one reusable loading dialog. For subclasses that opt in through
 * shouldStartTreasure, it runs a treasure float: onResume starts it, a click fetches a lottery
 * result off the main thread, and onPause and onDestroy remove the float and cancel
 * TreasureManager.
 */
package com.britenia.baseview

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.galtator.cloudphone.helper.VmosHelper
import cn.galtator.cloudphone.helper.TreasureFloatController
import cn.galtator.cloudphone.helper.TreasureManager
import cn.galtator.cloudphone.service.requestWithRetry
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.britenia.baseview.api.DialogKeyListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the binding through inflateBinding (or createBinding, createViewBinding,
 * inflateViewBinding, inflate); it becomes the content view in onCreate before initView (or setUp,
 * initViews, onInit, initData, initActivity, onCreateContent, onPageCreated) runs, so mBinding
 * (binding) is only usable from there onward.
 */
abstract class BaseCompatActivity<Binding : ViewBinding> : AppCompatActivity() {
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; only the getter is public.
     */
    var attached = false
        private set
    lateinit var mBinding: Binding
    val binding: Binding get() = mBinding
    private var commonLoadingDialog: CommonLoadingDialog? = null

    /**
     * Created on first use, so onPause and onDestroy build a controller even if no treasure was
     * ever started.
     */
    val treasureFloat by lazy { TreasureFloatController(this) }

    // 开启宝箱
    fun startTreasure() {
        // The block passed to TreasureManager.start places the float; TreasureManager decides when
        // that block runs.
        TreasureManager.start(this) {
            treasureFloat.showFloat(R.drawable.treasure_float, onClick = {
                TreasureManager.markNotReady()

                lifecycleScope.launch(Dispatchers.Main) {
                    // The request runs on IO and the result is handled back on Main, where the
                    // prize dialog or the toast can be shown.
                    val res = withContext(Dispatchers.IO) {
                        requestWithRetry {
                            getEventLottery()
                        }
                    }

                    // On success, null data shows nothing; on failure, the returned message is
                    // toasted.
                    if (res.isOk) {
                        res.data?.let {
                            // The prize text is the type and the number joined by a space, e.g.
                            // type 2 and number 50 give "2 50".
                            VmosHelper.showPrize(this@BaseCompatActivity,
                                "${it.prizeType} ${it.prizeNumber}")
                        }
                    } else {
                        ToastUtils.showShort(res.msg)
                    }
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        attached = false
        super.onDetachedFromWindow()
    }

    /**
     * Each binding method forwards to the next, and overriding any one of them ends the chain
     * there; if none is overridden, inflate throws, so onCreate fails with IllegalStateException.
     */
    open fun inflateBinding(inflater: LayoutInflater): Binding = createBinding(inflater)
    open fun createBinding(inflater: LayoutInflater): Binding = createViewBinding(inflater)
    open fun createViewBinding(inflater: LayoutInflater): Binding = inflateViewBinding(inflater)
    open fun inflateViewBinding(inflater: LayoutInflater): Binding = inflate(inflater)
    open fun inflate(inflater: LayoutInflater): Binding =
        throw IllegalStateException("${javaClass.name} supplies no view binding")

    /**
     * Runs before super.onCreate, so the binding and the content view don't exist yet.
     */
    open fun onPreCreate() {
    }

    /**
     * Same forwarding pattern, ending in the empty initialize; overriding an earlier link skips
     * every later one unless the override calls super.
     */
    open fun initView(savedInstanceState: Bundle?) = setUp(savedInstanceState)
    open fun setUp(savedInstanceState: Bundle?) = initViews(savedInstanceState)
    open fun initViews(savedInstanceState: Bundle?) = onInit(savedInstanceState)
    open fun onInit(savedInstanceState: Bundle?) = initData(savedInstanceState)
    open fun initData(savedInstanceState: Bundle?) = initActivity(savedInstanceState)
    open fun initActivity(savedInstanceState: Bundle?) = onCreateContent(savedInstanceState)
    open fun onCreateContent(savedInstanceState: Bundle?) = onPageCreated(savedInstanceState)
    open fun onPageCreated(savedInstanceState: Bundle?) = initialize(savedInstanceState)
    open fun initialize(savedInstanceState: Bundle?) {
    }

    /** Styles the status bar; runs once the content view is set, before initView. */
    open fun initStatusBar() = setupStatusBar()
    open fun setupStatusBar() {
    }

    /** Whether the action bar, if the theme has one, is shown. */
    open fun shouldShowTitle(): Boolean = needTitleBar()
    /**
     * The action bar is hidden by default, so a subclass with an action-bar theme must override
     * this to keep it.
     */
    open fun needTitleBar(): Boolean = false

    fun isAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    fun isActivityAlive(): Boolean = isAlive()

    fun showLoading() {
        showCommonLoading(R.string.loading)
    }

    /**
     * The dialog is created once and reused: cancellable only takes effect at creation, so a later
     * call with a different value keeps the old setting until dismissLoading clears the field. The
     * message and the key listener are replaced on every call.
     */
    open fun showCommonLoading(@StringRes content: Int, cancellable: Boolean = true,
                               dialogKeyListener: DialogKeyListener? = null) {
        if (this.commonLoadingDialog == null) {
            this.commonLoadingDialog = CommonLoadingDialog.newInstance(cancellable)
        }
        commonLoadingDialog?.setMessageRes(content)
        commonLoadingDialog?.keyHandler = dialogKeyListener
        this.commonLoadingDialog?.showSafely(this)
    }

    open fun dismissLoading() {
        commonLoadingDialog?.dismiss()
        // Clearing the field lets the next show build a fresh dialog with its own cancellable
        // flag.
        commonLoadingDialog = null
    }

    /**
     * False when no dialog exists.
     */
    fun isLoadingShown(): Boolean = commonLoadingDialog?.isAdded == true

    open fun hideLoading() = dismissLoading()
    open fun hideLoadingDialog() = dismissLoading()
    open fun hideProgress() = dismissLoading()
    open fun showProgress() = showLoading()

    open fun showLoadingDialog(@StringRes content: Int = R.string.loading, cancellable: Boolean = true,
                               dialogKeyListener: DialogKeyListener? = null) =
        showCommonLoading(content, cancellable, dialogKeyListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        // Inflated with an inflater from this activity's context; the binding root becomes the
        // whole content view.
        this.mBinding = this.inflateBinding(layoutInflater)

        this.setContentView(this.mBinding.root)
        // With no action bar the call is skipped.
        supportActionBar?.let { if (shouldShowTitle()) it.show() else it.hide() }
        initStatusBar()
        this.initView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Treasure is off unless a subclass overrides shouldStartTreasure; it is started again on
        // every resume because onPause tears it down.
        if (!shouldStartTreasure()) return

        startTreasure()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("MainActivityTAG", "BaseCompatActivity onDestroy .......")
        // Repeats the onPause teardown; both calls are made again even if onPause already ran.
        treasureFloat.removeFloat()
        TreasureManager.cancel()
    }

    override fun onPause() {
        super.onPause()
        Log.e("MainActivityTAG", "BaseCompatActivity onPause .......")
        treasureFloat.removeFloat()
        TreasureManager.cancel()
    }

    open fun shouldStartTreasure() = false
}

/**
 * Alias so code can refer to the base activity by either name.
 */
typealias BaseAppCompatActivity<Binding> = BaseCompatActivity<Binding>
