/*
 * Stores two coroutine callbacks as mutable fields behind getters and setters: one takes a String,
 * the other an ApiResult.Failure. The Continuation last parameter and Object return are the
 * compiled shape of Kotlin suspend functions, whose call may return a suspension marker instead of
 * a finished result.
 */
package cn.galtator.cloudphone.mine;

import cn.galtator.cloudphone.service.ApiResult;
import cn.galtator.cloudphone.service.vo.UserInfoResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class UserActions {
	/**
	 * Both callbacks take a Continuation as their last argument, and either stays null until set:
	 * userInfoFetcher sends the login request with the two-factor code, actionHandler handles a
	 * refused login.
	 */
	@Nullable
	public Function2<? super String, ? super Continuation<? super UserInfoResponse>, ? extends Object> userInfoFetcher;
	@Nullable
	public Function2<? super ApiResult.Failure, ? super Continuation<? super Unit>, ? extends Object> actionHandler;

	@Nullable
	public final Function2<ApiResult.Failure, Continuation<? super Unit>, Object> getActionHandler() {
		// The cast through raw Function2 narrows the wildcard field type to exact type arguments;
		// it is unchecked and performs no runtime check.
		return (Function2<ApiResult.Failure, Continuation<? super Unit>, Object>) (Function2) this.actionHandler;
	}

	@Nullable
	public final Function2<String, Continuation<? super UserInfoResponse>, Object> getUserInfoFetcher() {
		// Same unchecked raw-type cast as getActionHandler, applied to the fetcher.
		return (Function2<String, Continuation<? super UserInfoResponse>, Object>) (Function2) this.userInfoFetcher;
	}

	/**
	 * Takes wildcard types so a lambda typed more generally can be stored; passing null clears the
	 * handler.
	 */
	public final void setActionHandler(@Nullable Function2<? super ApiResult.Failure, ? super Continuation<? super Unit>, ? extends Object> function2) {
		this.actionHandler = function2;
	}

	public final void setUserInfoFetcher(@Nullable Function2<? super String, ? super Continuation<? super UserInfoResponse>, ? extends Object> function2) {
		this.userInfoFetcher = function2;
	}
}
