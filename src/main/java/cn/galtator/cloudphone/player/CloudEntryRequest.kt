/*
 * Runs a backend call on the IO dispatcher and turns its outcome into a CloudEntryResult holding
 * the data or a CloudEntryFailure tagged with the stage. continueAfterImageCheck passes any
 * failure to an image-check callback, then calls enter unless the failure has an auth-type code or
 * status. Cancellation is rethrown, and checked before each step, so a cancelled coroutine never
 * enters.
 */
package cn.galtator.cloudphone.player

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import cn.galtator.cloudphone.player.Endpoint as CloudEntryStage

internal suspend fun <T> cloudEntryRequest(
    stage: CloudEntryStage,
    call: suspend () -> BaseResponseV2<T>,
): CloudEntryResult<T> = withContext(Dispatchers.IO) {
    try {
        val res = call()
        if (res.isOk()) {
            CloudEntryResult(data = res.data, failure = null)
        } else {
            // A non-ok response still came back over HTTP, so the failure records status 200 with
            // the response's own code and message.
            CloudEntryResult(
                data = null,
                failure = CloudEntryFailure(stage, res.code, 200, res.msg.orEmpty()),
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not turned into a failure result by the generic catch
        // below.
        throw e
    } catch (e: HttpException) {
        // Only the first chunk of the error body is parsed as JSON.
        val body = runCatching {
            // A single read takes at most 8192 chars, so a longer body is cut and fails to parse,
            // leaving code null and message empty.
            e.response()?.errorBody()?.charStream()?.use { reader ->
                val buffer = CharArray(8 * 1024)
                val read = reader.read(buffer)
                if (read > 0) {
                    JsonParser.parseString(String(buffer, 0, read)).asJsonObject
                } else {
                    null
                }
            }
        }.getOrNull()
        CloudEntryResult(
            data = null,
            failure = CloudEntryFailure(
                stage = stage,
                code = runCatching { body?.get("code")?.asInt }.getOrNull(),
                httpStatus = e.code(),
                message = runCatching { body?.get("msg")?.asString }.getOrNull().orEmpty(),
                exceptionType = "HttpException",
            ),
        )
    } catch (e: java.lang.Exception) {
        CloudEntryResult(
            data = null,
            failure = CloudEntryFailure(
                stage = stage,
                message = e.message.orEmpty(),
                exceptionType = e::class.java.simpleName,
            ),
        )
    }
}

internal suspend fun continueAfterImageCheck(
    failure: CloudEntryFailure?,
    checkImgPara: suspend (CloudEntryFailure) -> Unit,
    enter: suspend () -> Unit,
) {
    currentCoroutineContext().ensureActive()
    if (failure != null) {
        checkImgPara(failure)
        // For example, code 2017 or HTTP 403 returns here without calling enter, while any other
        // failure still enters after the check.
        if (failure.code in listOf(1000, 2017, 401, 403) || failure.httpStatus in listOf(401, 403)) {
            return
        }
    }

    currentCoroutineContext().ensureActive()
    enter()
}
