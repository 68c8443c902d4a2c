package util.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * Small helpers of the logger: argument checks and turning objects and throwables into text.
 */
final class LogUtils {

  private LogUtils() {} // no instances

  /**
   * A message handed to the logger must not be null.
   */
  static void checkMessage(String message) {
    if (message == null) {
      throw new NullPointerException("message == null");
    }
  }

  static boolean isEmptyMessage(String message) {
    return message == null || message.length() == 0;
  }

  static LogSink requireSink(LogSink sink) {
    if (sink == null) {
      throw new NullPointerException("sink == null");
    }
    return sink;
  }

  /**
   * The stack trace of t as text. Empty for null, and for a missing network (an
   * UnknownHostException anywhere in the cause chain), which is an expected condition.
   */
  static String stackTraceOf(Throwable t) {
    if (t == null) {
      return "";
    }
    for (Throwable cause = t; cause != null; cause = cause.getCause()) {
      if (cause instanceof UnknownHostException) {
        return "";
      }
    }
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    t.printStackTrace(printWriter);
    printWriter.flush();
    return stringWriter.toString();
  }

  /**
   * Text of any object; arrays (primitive or not) are written element by element.
   */
  static String toMessage(Object o) {
    if (o == null) {
      return "null";
    }
    if (!o.getClass().isArray()) {
      return o.toString();
    }
    if (o instanceof boolean[]) {
      return Arrays.toString((boolean[]) o);
    }
    if (o instanceof byte[]) {
      return Arrays.toString((byte[]) o);
    }
    if (o instanceof char[]) {
      return Arrays.toString((char[]) o);
    }
    if (o instanceof short[]) {
      return Arrays.toString((short[]) o);
    }
    if (o instanceof int[]) {
      return Arrays.toString((int[]) o);
    }
    if (o instanceof long[]) {
      return Arrays.toString((long[]) o);
    }
    if (o instanceof float[]) {
      return Arrays.toString((float[]) o);
    }
    if (o instanceof double[]) {
      return Arrays.toString((double[]) o);
    }
    return Arrays.deepToString((Object[]) o);
  }
}
