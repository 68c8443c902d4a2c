package util.log;

/**
 * Sink for logging statements.
 */
public interface LogSink {
  /**
   * Writes a log message.
   *
   * @param priority log level
   * @param tag the tag, may be {@code null}
   * @param message the message to log
   */
  void write(int priority, String tag, String message);

  /**
   * Tells whether the sink is loggable at the specified priority or tag.
   * @param priority the priority to check
   * @param tag the tag to check that the sink logs with
   * @return true if it is loggable at this priority and tag
   */
  boolean isLoggable(int priority, String tag);
}
