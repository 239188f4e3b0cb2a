/*
 * Creates its value once, on the first get(), using double-checked locking on the holder and a
 * volatile field.
 */
package pers.pslilysm.sdk_library

/**
 * @see [EventHandler]
 */
abstract class LazyHolder<T> {

  @Volatile
  private var value: T? = null

  fun get(): T {
    if (value == null) {
      synchronized(this) {
        if (value == null) {
          value = create()
        }
      }
    }
    return value!!
  }

  protected abstract fun create(): T

}
