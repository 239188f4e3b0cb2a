/*
 * Wraps the engine's connection state object so callers can begin a generation and check it later.
 * begin calls the state's own method, and isCurrent compares a value with the state's AtomicLong
 * counter.
 */
package cn.galtator.cloudphone.player

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicLong

// Locates the single no-arg long method and the single AtomicLong field of the engine's connection state.
internal class PrivatePreviewSdkLifecycle(private val lifecycle: Any) {
    private val beginMethod: Method = lifecycle.javaClass.declaredMethods.singleOrNull {
        it.parameterTypes.isEmpty() && it.returnType == java.lang.Long.TYPE
    } ?: throw NoSuchMethodException("Private preview lifecycle begin ABI changed")
    /**
     * The counter object is captured once, so each later get reads its live value.
     */
    private val generation = (
        lifecycle.javaClass.declaredFields.singleOrNull {
            it.type == AtomicLong::class.java
        } ?: throw NoSuchFieldException("Private preview lifecycle generation ABI changed")
        ).apply { isAccessible = true }.get(lifecycle) as AtomicLong

    fun begin(): Long = beginMethod.invoke(lifecycle) as Long
    /**
     * Returns true only while the shared counter still equals expectedGeneration.
     */
    fun isCurrent(expectedGeneration: Long): Boolean = generation.get() == expectedGeneration
}
