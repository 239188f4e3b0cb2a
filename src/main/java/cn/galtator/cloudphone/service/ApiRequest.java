/*
 * Holds one API call and its error handler for a BaseResponse subtype T, as two nullable Kotlin
 * function values. Each takes the Continuation that a suspend function receives on the JVM. The
 * setters store values as given, and the getters return them.
 */
package cn.galtator.cloudphone.service;

import cn.galtator.cloudphone.service.vo.BaseResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class ApiRequest<T extends BaseResponse> {
    @Nullable
    public Function1<? super Continuation<? super T>, ?> request;
    @Nullable
    public Function2<? super ApiResult.Failure, ? super Continuation<? super Unit>, ?> onError;

    @Nullable
    public final Function1<Continuation<? super T>, Object> getRequest() {
        // The unchecked cast only narrows the wildcard type, and the same object is returned.
        return (Function1<Continuation<? super T>, Object>) request;
    }

    @Nullable
    public final Function2<ApiResult.Failure, Continuation<? super Unit>, Object> getOnError() {
        return (Function2<ApiResult.Failure, Continuation<? super Unit>, Object>) onError;
    }

    public final void setRequest(@Nullable Function1<? super Continuation<? super T>, ?> request) {
        this.request = request;
    }

    public final void setOnError(@Nullable Function2<? super ApiResult.Failure, ? super Continuation<? super Unit>, ?> onError) {
        this.onError = onError;
    }
}
