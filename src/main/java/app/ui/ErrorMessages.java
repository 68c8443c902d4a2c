/*
 * Turns a throwable into a message string by handing it to ErrorMessages2.
 */
package app.ui;

public class ErrorMessages {
    public static String errorMessage(Throwable e) {
        return ErrorMessages2.toMessage(e);
    }
}
