/*
 * Formats a template with arguments by passing both straight to String.format.
 */
package app.util;

public final class MessageFormatter {
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
