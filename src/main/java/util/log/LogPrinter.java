package util.log;

/**
 * Prints one finished log entry at the given priority.
 */
public interface LogPrinter {
  void print(int priority, String tag, String message);
}
