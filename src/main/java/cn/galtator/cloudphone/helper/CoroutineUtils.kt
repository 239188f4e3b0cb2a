/*
 * Launches a coroutine on the given dispatcher, Main by default, with a CoroutineExceptionHandler
 * that logs each caught exception together with its coroutine context and prints the stack trace.
 */
package cn.galtator.cloudphone.helper

import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.launchSafe(
    dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit
): Job =
    launch(
        dispatcher + CoroutineExceptionHandler { context, e ->
            Log.d("launchSafe", "throw exception: $e in $context")
            e.printStackTrace()
        }, block = block
    )
