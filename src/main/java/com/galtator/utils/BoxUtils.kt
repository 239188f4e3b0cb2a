package com.galtator.utils

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BoxUtils {
    /** After boxes are unbound: the user is told, and the unbind page closes. */
    suspend fun onUnbound(fragment: Fragment) = withContext(Dispatchers.Main) {
        ToastUtils.showShort(R.string.operation_success)
        fragment.activity?.finish()
    }
}
