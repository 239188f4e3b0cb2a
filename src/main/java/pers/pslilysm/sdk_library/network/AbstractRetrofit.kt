/*
 * Builds one Retrofit per instance, caches a service proxy per interface class, and wraps suspend
 * calls into Result values.
 */
package pers.pslilysm.sdk_library.network

import pers.pslilysm.sdk_library.util.function.SuspendSupplier
import retrofit2.Retrofit
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

abstract class AbstractRetrofit {

    private val serviceCache = ConcurrentHashMap<Class<*>, Any>()

    /**
     * Set during base-class construction, so a subclass's createRetrofit runs before that
     * subclass's own properties are initialized.
     */
    val retrofit: Retrofit = createRetrofit()

    abstract fun createRetrofit(): Retrofit

    /**
     * Runs [supplier] and wraps its value, or any non-cancellation exception it throws, in a [Result].
     */
    suspend fun <Data> fetchData(supplier: SuspendSupplier<out Data>): Result<Data> = try {
        Result.success(supplier.get())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    fun <I : Any> getService(apiClass: Class<I>): I {
        @Suppress("UNCHECKED_CAST")
        return serviceCache.computeIfAbsent(apiClass) {
            retrofit.create(it)
        } as I
    }

}
