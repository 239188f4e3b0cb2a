/*
 * Holds one process-wide Application reference. Callers may store it with set(); otherwise
 * requireApplication() fills it on first use by reading mInitialApplication from ActivityThread's
 * sCurrentActivityThread through reflection, locking on the class.
 */
package pers.pslilysm.sdk_library

import android.app.Application
import pers.pslilysm.sdk_library.util.reflection.ReflectionUtil

object ApplicationHolder {

  fun set(application: Application?) {
    this.application = application
  }

  @JvmStatic
  @Volatile
  var application: Application? = null
    private set

  /**
   * Get application by reflection if it has not been set
   *
   * @return application or throw [RuntimeException]
   */
  @JvmStatic
  fun requireApplication(): Application {
    if (application == null) {
      synchronized(ApplicationHolder::class.java) {
        // Checked again inside the lock so that only one thread does the reflective lookup. The
        // @Volatile field makes the write visible to the first check, which runs without the lock.
        if (application == null) {
          try {
            val initialApplication = ReflectionUtil.getFieldValue(
              ReflectionUtil.getStaticField("android.app.ActivityThread", "sCurrentActivityThread"),
              "mInitialApplication"
            )
            application = initialApplication as Application
          } catch (e: ReflectiveOperationException) {
            // Reflective failures are wrapped in an unchecked exception that points callers to
            // set() instead.
            throw RuntimeException(
              "Unable to get application by reflection, maybe the mInitialApplication or sCurrentActivityThread field in ActivityThread is denied to access by android system," +
                  " you can check your phone log for more detail" +
                  " and call set() manually",
              e
            )
          }
        }
      }
    }
    return application!!
  }
}
