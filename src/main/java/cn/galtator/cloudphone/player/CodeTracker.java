/*
 * Records a result code and a readiness flag, each guarded by the object's lock. isSuccess is true
 * only once markReady has run and the stored code is 0, whatever order the two setters ran in.
 */
package cn.galtator.cloudphone.player;

import org.jetbrains.annotations.Nullable;

public final class CodeTracker {
	@Nullable
	public Integer code;
	public boolean ready;

	public final boolean isSuccess() {
		synchronized (this) {
			if (ready) {
				Integer code = this.code;
				if (code != null && code.intValue() == 0) {
					return true;
				}
			}
			return false;
		}
	}

	public final void setCode(int code) {
		synchronized (this) {
			this.code = code;
		}
	}

	public final void markReady() {
		synchronized (this) {
			this.ready = true;
		}
	}
}
