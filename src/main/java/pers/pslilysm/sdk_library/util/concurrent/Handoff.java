/*
 * Contract for passing items to a consumer thread that blocks in take until one arrives.
 */
package pers.pslilysm.sdk_library.util.concurrent;

import org.jetbrains.annotations.Nullable;

public interface Handoff<R> {

	void put(R item);

	@Nullable R take() throws InterruptedException;

}
