/*
 * Checks each message, then prints it to the Android log, using a fallback tag when none is given.
 */
package util.log;

import android.util.Log;

public class AndroidLogWriter implements LogWriter {
  @Override public void write(int priority, String tag, String message) {
    LogUtils.checkMessage(message);
    Log.println(priority, tag != null ? tag : "NO_TAG", message);
  }
}
