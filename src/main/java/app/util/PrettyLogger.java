/*
 * Builds debug lines from a message and any number of values and writes them to the Android log
 * under one fixed tag. Every public entry point does nothing while the static enabled flag is
 * false. Plain values are appended as text and other objects are serialized to JSON, so one call
 * yields a single pipe-separated line. Formatted messages and sink setup are handed to the Logger
 * class instead.
 */
package app.util;

import android.util.Log;

import util.log.ForwardingLogSink;
import util.log.Logger;

public class PrettyLogger {

    private static final String DEFAULT_TAG = "PRETTY_LOGGER";
    private String tag;

    private static boolean enabled;

    public PrettyLogger(Class clazz) {
        tag = DEFAULT_TAG;
        if (clazz != null) {
            this.tag = clazz.toString();
        }
    }

    public void log(String tips) {
        if (!enabled) {
            return;
        }
        // Calls with an empty varargs array, not null, so the line is written as the tips followed
        // by " | ".
        PrettyLogger.prettyLog(tips);
    }

    public static void prettyLog(String tips, Object... params) {
        if (!enabled) {
            return;
        }
        // Only an explicit null array stops here; an empty array still logs the tips alone.
        if (params == null) {
            return;
        }
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils.nullToEmpty(tips)).append(" | ");
            for (Object object : params) {
                if (object == null) {
                    builder.append("null").append(" | ");
                } else {
                    try {
                        // Only exact Integer and String values are appended as text; Long, Float
                        // and all others go through JSON, so prettyLog("a", 3, null) gives "a | 3
                        // | null | ".
                        if (object.getClass().equals(Integer.class) || object.getClass().equals(String.class)) {
                            builder.append(object).append(" | ");
                        } else {
                            String text = GsonUtils.toJson(object);
                            builder.append(text).append(" | ");
                        }
                    } catch (Exception e) {
                        // A value the serializer rejects is written as its toString plus the error
                        // message, so one bad argument does not drop the whole line.
                        builder.append("{当前字段无法序列化 / ")
                                .append(object.toString())
                                .append(" / ")
                                .append(e.getMessage())
                                .append("}")
                                .append(" | ");
                    }
                }
            }
            Log.d(DEFAULT_TAG, builder.toString());
            printLine(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void printLine(String text) {
    }

    /**
     * Writes one plain line, as prettyLog does for tips without params.
     */
    public static void writeLog(String text) {
        prettyLog(text);
    }

    /**
     * 格式化输出日志
     * @param pattern 占位符格式
     * @param arguments 入参
     */
    public static void logFormatted(String pattern, Object... arguments) {
        if (!enabled) {
            return;
        }
        Logger.error(pattern, arguments);
    }

    /**
     * 初始化Logger
     */
    public static void initLogger() {
        if (!enabled) {
            return;
        }
        Logger.addSink(new ForwardingLogSink());
    }

}
