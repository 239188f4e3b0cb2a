/*
 * Passes items between threads without locks. put enqueues an item and unparks one registered
 * waiter. take polls the item queue; when the queue is empty, it registers the current thread in
 * the waiter queue and parks until woken. Both queues are public and shared by every caller, and
 * an interrupt during the wait makes take return null.
 */
package pers.pslilysm.sdk_library.util.concurrent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParkingHandoff<R> implements Handoff<R> {

	@NotNull
	public final Queue<R> items = new ConcurrentLinkedQueue<>();
	@NotNull
	public final Queue<Thread> waiters = new ConcurrentLinkedQueue<>();

	@Override
	public void put(@Nullable R item) {
		items.offer(item);
		Thread waiter = waiters.poll();
		// notify
		if (waiter != null) {
			LockSupport.unpark(waiter);
		}
	}

	@Nullable
	@Override
	public R take() {
		R item = items.poll();
		// wait for item
		if (item == null) {
			Thread waiter = Thread.currentThread();
			waiters.offer(waiter);
			// an item queued before this thread registered would wake no one; take it now
			item = items.poll();
			if (item != null) {
				waiters.remove(waiter);
				return item;
			}
			// If a put unparks this thread before it parks, a permit is left behind, so park
			// returns at once and the wakeup is not lost.
			LockSupport.park(items);
			if (waiter.isInterrupted()) {
				waiters.remove(waiter);
				return null;
			}
			item = items.poll();
		}
		// woken without an item: wait again
		return item == null ? take() : item;
	}

	@NotNull
	public final Queue<R> getItems() {
		return items;
	}

	@NotNull
	public final Queue<Thread> getWaiters() {
		return waiters;
	}
}
