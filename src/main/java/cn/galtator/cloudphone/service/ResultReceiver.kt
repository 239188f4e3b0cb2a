package cn.galtator.cloudphone.service

/**
 * What a vmosHttpRequest { } block sets: the request to run on the one service object (request,
 * also named onRequest, execute, api, fetch, onSuccess, call by callers) and the callback that gets the
 * failure on the main thread (onError, also named onFailure, onFailed).
 */
class ResultReceiver<T> {
    var request: (suspend CloudService.() -> T)? = null
    var callback: (suspend (ApiResult.Failure) -> Unit)? = null

    fun request(block: suspend CloudService.() -> T) {
        request = block
    }

    fun onRequest(block: suspend CloudService.() -> T) = request(block)
    fun execute(block: suspend CloudService.() -> T) = request(block)
    fun api(block: suspend CloudService.() -> T) = request(block)
    fun fetch(block: suspend CloudService.() -> T) = request(block)
    fun onSuccess(block: suspend CloudService.() -> T) = request(block)
    fun call(block: suspend CloudService.() -> T) = request(block)

    fun onError(block: suspend (ApiResult.Failure) -> Unit) {
        callback = block
    }

    fun onFailure(block: suspend (ApiResult.Failure) -> Unit) = onError(block)
    fun onFailed(block: suspend (ApiResult.Failure) -> Unit) = onError(block)
}
