package analytics;

@SuppressWarnings("unused")
public interface LogPrinter {

  /**
   * These match the android.util.Log priorities: DEBUG 3, INFO 4, WARN 5, ERROR 6.
   */
  int DEBUG = 3;
  int INFO = 4;
  int WARN = 5;
  int ERROR = 6;

  /**
   * Prints a log message.
   *
   * @param priority The priority/type of this log message.
   * @param tag      Used to identify the source of a log message. It usually identifies the
   *                 class or activity where the log call occurs.
   * @param msg      The message you would like logged.
   * @param tr       msg Exception's stackTrace
   */
  void print(int priority, String tag, String msg, Throwable tr);
}
