/*
 * Formats each log call, folds any throwable into the message, and writes the result to every
 * registered sink whose isLoggable accepts the level and tag. Logging, dispatch and sink
 * registration are synchronized on the instance, so entries and list changes do not interleave.
 */
package util.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class DefaultLogger implements LogDispatcher {
  private final ThreadLocal<String> threadTag = new ThreadLocal<>();
  private final List<LogSink> sinks = new ArrayList<>();

  /**
   * Returns the calling thread's tag and removes it, so a tag applies to a single message.
   */
  private String consumeTag() {
    String tag = threadTag.get();
    if (tag != null) {
      threadTag.remove();
      return tag;
    }

    return null;
  }

  private synchronized void log(int level, Throwable t, String message, Object... args) {
    LogUtils.checkMessage(message);

    String tag = consumeTag();
    message = formatMessage(message, args);

    dispatch(level, tag, message, t);
  }

  /**
   * Dispatches the message data to all sinks.
   *
   * @param level log level
   * @param tag the tag, may be {@code null}
   * @param message formatted message
   * @param t optional throwable
   */
  public synchronized void dispatch(int level, String tag, String message, Throwable t) {
    // With both a throwable and text, the result is the text, a spaced colon, then the stack
    // trace. With only a throwable, the trace replaces the null message.
    if (t != null && message != null) {
      message += " : " + LogUtils.stackTraceOf(t);
    }

    if (t != null && message == null) {
      message = LogUtils.stackTraceOf(t);
    }

    if (LogUtils.isEmptyMessage(message)) {
      message = "Empty/NULL log message";
    }

    for (LogSink sink : sinks) {
      if (sink.isLoggable(level, tag)) {
        sink.write(level, tag, message);
      }
    }
  }

  private String formatMessage(String message, Object... args) {
    // Formatting runs only when args are given, so a message like "100%" logged with no args
    // passes through untouched instead of failing in String.format.
    if (args != null && args.length != 0) {
      message = String.format(message, args);
    }

    return message;
  }

  @Override
  public synchronized void addSink(LogSink sink) {
    this.sinks.add(LogUtils.requireSink(sink));
  }

  @Override public void error(Throwable t, String message, Object... args) {
    log(Log.ERROR, t, message, args);
  }

  @Override public void debug(Object o) {
    log(Log.DEBUG, null, LogUtils.toMessage(o));
  }
}
