package util.log;

/**
 * Static facade class for loggers.
 */
public final class Logger {
  /**
   * A single dispatcher for the whole process; every static method forwards to it.
   */
  private static LogDispatcher dispatcher = new DefaultLogger();

  private Logger() {} // no instances

  /**
   * Adds a sink to the list of writers.
   *
   * @param sink the sink to add.
   */
  public static void addSink(LogSink sink) {
    dispatcher.addSink(LogUtils.requireSink(sink));
  }

  /**
   * Logs the given object at debug level.
   * @param o the Object to log.
   */
  public static void debug(Object o) {
    dispatcher.debug(o);
  }

  /**
   * Logs an error message without a {@link Throwable}.
   * @param message the message to print.
   * @param args arguments of the message: fed to {@link String#format(String, Object...)}.
   */
  public static void error(String message, Object... args) {
    // No throwable is attached. The message goes through String.format only when args are
    // non-empty.
    dispatcher.error((Throwable) null, message, args);
  }
}
