/*
 * Holds one API call as two optional suspending lambdas in compiled form. request takes a
 * Continuation and yields the response T, or the suspension marker. onFailure takes an
 * ApiResult.Failure plus a Continuation. Both stay null until set. The getters narrow the wildcard
 * types with unchecked casts, which can't fail at runtime because generics are erased.
 */
package cn.galtator.cloudphone.service;

import cn.galtator.cloudphone.service.vo.BaseResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class RequestBuilder<T extends BaseResponse> {

    @Nullable
    public Function1<? super Continuation<? super T>, ? extends Object> request;

    @Nullable
    public Function2<? super ApiResult.Failure, ? super Continuation<? super Unit>, ? extends Object> onFailure;

    @Nullable
    public final Function1<Continuation<? super T>, Object> getRequest() {
        return (Function1<Continuation<? super T>, Object>) request;
    }

    @Nullable
    public final Function2<ApiResult.Failure, Continuation<? super Unit>, Object> getOnFailure() {
        return (Function2<ApiResult.Failure, Continuation<? super Unit>, Object>) onFailure;
    }

    public final void setRequest(@Nullable Function1<? super Continuation<? super T>, ? extends Object> request) {
        this.request = request;
    }

    public final void setOnFailure(@Nullable Function2<? super ApiResult.Failure, ? super Continuation<? super Unit>, ? extends Object> onFailure) {
        this.onFailure = onFailure;
    }
}
