/*
 * Pretty-prints and unescapes JSON-like text without parsing it. format walks the characters once,
 * breaking the line after opening brackets and commas and before closing brackets, with one tab
 * per nesting level. unescape turns backslash escapes into the characters they stand for.
 */
package app.logging;

import com.ai.photoart.fx.StringFogHelper;

public class JsonFormatter {

    public static String format(String json) {
        if (json == null || "".equals(json))
            return "";
        StringBuilder sb = new StringBuilder();
        // The previous character, used only to keep an escaped comma on its line.
        char last = '\0';
        char current = '\0';
        // Nesting depth; if closing brackets outnumber opening ones it goes below zero, which
        // appendIndent treats as no indent.
        int indent = 0;

        // Example: {"a":1,"b":[2]} becomes six lines: {, then tab "a":1, then tab "b":[, then two
        // tabs 2, then tab ], then }.
        for (int i = 0; i < json.length(); i++) {
            last = current;
            current = json.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma right after a backslash is written without a line break, so an
                    // escaped comma such as a\,b is not split.
                    if (last != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    private static void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    public static String unescape(String s) {
        int i = 0;
        int len = s.length();
        char c;
        // The output is never longer than the input, so len is enough capacity.
        StringBuffer sb = new StringBuffer(len);
        while (i < len) {
            c = s.charAt(i++);
            if (c == '\\') {
                // A lone backslash at the end reads past the string and throws
                // StringIndexOutOfBoundsException.
                c = s.charAt(i++);
                if (c == 'u') {
                    // four hex digits follow the \\u escape
                    int value = 0;
                    for (int j = 0; j < 4; j++) {
                        char hex = s.charAt(i++);
                        if (hex >= '0' && hex <= '9') {
                            // Each digit shifts the running value left by four bits; for "00e9"
                            // the value goes 0, 0, 14, 233.
                            value = (value << 4) + hex - '0';
                        } else if (hex >= 'A' && hex <= 'F') {
                            value = (value << 4) + 10 + hex - 'A';
                        } else if (hex >= 'a' && hex <= 'f') {
                            value = (value << 4) + 10 + hex - 'a';
                        } else {
                            throw new IllegalArgumentException(StringFogHelper.decode("", ""));
                        }
                    }
                    c = (char) value;
                } else {
                    // Other escaped characters, such as a quote, a backslash or b, pass through as
                    // themselves, without the backslash.
                    switch (c) {
                        case 'f':
                            c = '\f';
                            break;
                        case 'n':
                            c = '\n';
                            break;
                        case 'r':
                            c = '\r';
                            break;
                        case 't':
                            c = '\t';
                            break;
                    }
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
