package pers.pslilysm.sdk_library.util.function;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 以挂起方式执行的函数
 *
 * @param <R> result type
 */
public interface Suspendable<R> {

	/**
	 * 执行该函数
	 *
	 * @param continuation 接收结果的 continuation
	 * @return 执行结果
	 */
	@Nullable
	Object run(@NotNull Continuation<? super R> continuation);

}
