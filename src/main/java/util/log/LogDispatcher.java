package util.log;

/**
 * Log Dispatcher facility.
 */
public interface LogDispatcher {
  /**
   * Adds a sink to the list of writers.
   *
   * @param sink the sink to add.
   */
  void addSink(LogSink sink);

  /**
   * Logs an error with optional stack trace and message to attached sinks.
   * @param t optional error.
   * @param message the message.
   * @param args optional format arguments.
   */
  void error(Throwable t, String message, Object... args);

  /**
   * Logs the given object at debug level.
   * @param o to log.
   */
  void debug(Object o);
}
