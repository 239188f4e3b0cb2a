/*
 * Passes a result callback from one screen to another by storing the lambda in CallbackPool under
 * a fresh UUID string and sending only that id, in an Intent extra or a Fragment arguments Bundle,
 * under RESULT_CALLBACK_ID. The sender calls putIntoIntent or putIntoBundle. The receiving
 * Activity or Fragment calls retrieveFromActivity or retrieveFromFragment, which looks the id up
 * and removes the pool entry when the receiver is destroyed. putIntoIntent also removes the entry
 * when the sending owner is destroyed, so whichever side dies first clears it. putIntoBundle
 * registers no removal itself and relies on the receiving Fragment retrieving the id.
 */
package com.galtator.utils

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.britenia.ability.utils.pool.CallbackPool
import java.util.UUID

object ActivityResultCallbackHelper {
    const val RESULT_CALLBACK_ID = "resultCallbackId"

    /** 根据 Activity 取出 resultCallback，并在其销毁时从 Pool 移除。 */
    @JvmStatic
    fun <T> retrieveFromActivity(params: AppCompatActivity): ((T) -> Unit)? {
        // Returns null without adding an observer when there is no intent or no id extra. The cast
        // does not check T, so a mismatched type only fails when the callback is invoked.
        return params.intent?.getStringExtra(RESULT_CALLBACK_ID)?.let { id ->
            val cb = CallbackPool.instance.get(id) as ((T) -> Unit)?

            params.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    CallbackPool.instance.remove(id)
                }
            })
            return@let cb
        }
    }

    /** 根据 Fragment 取出 resultCallback，并在其销毁时从 Pool 移除。 */
    @JvmStatic
    fun <T> retrieveFromFragment(params: Fragment): ((T) -> Unit)? {
        // Reads the id from the Fragment's arguments rather than an intent, and observes the
        // Fragment's own lifecycle, not its view's.
        return params.arguments?.getString(RESULT_CALLBACK_ID)?.let { id ->
            val cb = CallbackPool.instance.get(id) as ((T) -> Unit)?
            params.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    CallbackPool.instance.remove(id)
                }
            })
            return@let cb
        }
    }

    /** 将 resultCallback 存入 Pool，并把 ID 放入 Bundle。 */
    @JvmStatic
    fun <T> putIntoBundle(bundle: Bundle?, resultCallback: (T) -> Unit) {
        if (bundle == null) return
        // A new UUID is made on every call, so passing the same callback twice creates two
        // separate pool entries.
        val id = UUID.randomUUID().toString()
        CallbackPool.instance.put(id, resultCallback)
        bundle.putString(RESULT_CALLBACK_ID, id)
    }

    /** 将 resultCallback 存入 Pool，并把 ID 放入 Intent；owner 销毁时从 Pool 移除。 */
    @JvmStatic
    fun <T> putIntoIntent(owner: LifecycleOwner?, intent: Intent?, resultCallback: (T) -> Unit) {
        if (intent == null) return
        val id = UUID.randomUUID().toString()
        CallbackPool.instance.put(id, resultCallback)
        intent?.putExtra(RESULT_CALLBACK_ID, id)
        // With a null owner nothing is observed here, and removal depends only on the receiver
        // calling retrieveFromActivity.
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                CallbackPool.instance.remove(id)
            }
        })
    }
}
