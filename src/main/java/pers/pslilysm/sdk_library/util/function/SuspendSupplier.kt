package pers.pslilysm.sdk_library.util.function

fun interface SuspendSupplier<T> {
    suspend fun get(): T
}
