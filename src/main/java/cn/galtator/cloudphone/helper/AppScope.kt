package cn.galtator.cloudphone.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app-wide coroutine scope: it lives as long as the process, and a failing task does not
 * cancel the others.
 */
object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    fun getScope(): CoroutineScope = this

    /** Runs [block] off the main thread. */
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO, block = block)
}

typealias AppCoroutineScope = AppScope

/** Starts coroutines in a given scope, optionally on another dispatcher. */
object CoroutineHelper {
    fun launch(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)

    fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    fun launchWithContext(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)
}

typealias Tasks = CoroutineHelper
