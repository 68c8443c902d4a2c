package util.log;

/**
 * Process-wide logger settings: the printer that {@link ForwardingLogSink} hands its entries to.
 */
public final class LogConfig {
  private static final LogConfig INSTANCE = new LogConfig();

  /**
   * Entries go to logcat through {@link AndroidLogWriter}.
   */
  private final LogPrinter printer;

  private LogConfig() {
    final AndroidLogWriter writer = new AndroidLogWriter();
    this.printer = new LogPrinter() {
      @Override public void print(int priority, String tag, String message) {
        writer.write(priority, tag, message);
      }
    };
  }

  public static LogConfig get() {
    return INSTANCE;
  }

  public LogPrinter getPrinter() {
    return printer;
  }
}
