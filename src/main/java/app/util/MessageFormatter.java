package app.util;

public final class MessageFormatter {
    public static String format(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int start = 0;
        int at;
        for (Object arg : args) {
            if ((at = template.indexOf("%s", start)) < 0) {
                break;
            }
            out.append(template, start, at).append(arg);
            start = at + 2;
        }
        return out.append(template.substring(start)).toString();
    }
}
