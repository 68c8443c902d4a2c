package util.log;

/**
 * Sink that forwards the log entries to an instance of {@link LogPrinter}.
 */
public class ForwardingLogSink implements LogSink {
  private final LogPrinter printer;

  public ForwardingLogSink() {
    // The printer is read from LogConfig once; later config changes do not reach this sink.
    this.printer = LogConfig.get().getPrinter();
  }

  @Override public void write(int priority, String tag, String message) {
    printer.print(priority, tag, message);
  }

  @Override public boolean isLoggable(int priority, String tag) {
    return true;
  }
}
