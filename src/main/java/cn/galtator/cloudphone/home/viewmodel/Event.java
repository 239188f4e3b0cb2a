/*
 * Wraps a value so it can be consumed once. getContentIfNotHandled returns the content on the
 * first call, sets the flag, and returns null on every later call. peekContent and isHandled read
 * without changing the flag.
 */
package cn.galtator.cloudphone.home.viewmodel;

import org.jetbrains.annotations.Nullable;

public class Event<T> {
	public final T content;
	public boolean hasBeenHandled;

	public Event(T content) {
		this.content = content;
	}

	@Nullable
	public final T getContentIfNotHandled() {
		if (this.hasBeenHandled) {
			return null;
		}
		this.hasBeenHandled = true;
		return this.content;
	}

	public final boolean isHandled() {
		return this.hasBeenHandled;
	}

	public final T peekContent() {
		return this.content;
	}
}
