/*
 * Contract for writing one message at a priority under a tag.
 */
package util.log;

public interface LogWriter {
  void write(int priority, String tag, String message);
}
