package com.britenia.baseview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.mars.xlog.Log
import com.galtator.res.R

/**
 * BottomSheet dialog fragment that is displayed from the bottom.
 *
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "BaseBottomSheetDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created; onCreate precedes onCreateDialog, so the
        // theme reaches every subclass.
        setStyle(STYLE_NORMAL, R.style.App_BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.d(TAG, "onCreateDialog")
        val dialog = super.onCreateDialog(savedInstanceState)
        // The check smart-casts the dialog so its sheet behavior can be configured; any other
        // dialog type is returned unchanged.
        if (dialog is BottomSheetDialog) {
            dialog.behavior.apply {
                peekHeight = ScreenUtils.getScreenHeight()
                skipCollapsed = true
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d(TAG, "onCreateView")
        // Subclasses supply the layout; a non-null view is always returned, so onViewCreated, and
        // with it setupViews, always follows.
        return createContentView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
    }

    /**
     * Create content view. This method is called in onCreateView, do not call this method out of onCreateView.
     * @param inflater create layout inflater.
     * @param container the view group to be attached.
     * @param savedInstanceState saved instance.
     * @return created view.
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /**
     * Setup views. This method is called in onViewCreated.
     */
    abstract fun setupViews(view: View, savedInstanceState: Bundle?)
}
