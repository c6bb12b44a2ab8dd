/*
 * Reads tokens from one line on demand, using one position that each call moves forward.
 * hasMoreTokens skips whitespace before it reports, and nextToken calls it first, so no token
 * starts with a space.
 */
package app.mimetypes;

import java.util.NoSuchElementException;

// Splits a `key=value key="quoted value"` line into names, "=" and values (quotes removed, \ escapes taken).
public class EntryTokenizer {
    private final String line;
    private int position;

    public EntryTokenizer(String line) {
        this.line = line;
    }

    public boolean hasMoreTokens() {
        skipWhitespace();
        return position < line.length();
    }

    public String nextToken() {
        if (!hasMoreTokens()) {
            throw new NoSuchElementException();
        }
        int start = position;
        char c = line.charAt(position);
        if (c == '=') {
            position++;
            return "=";
        }
        if (c == '"') {
            StringBuilder value = new StringBuilder();
            for (position++; position < line.length(); position++) {
                c = line.charAt(position);
                if (c == '"') {
                    position++;
                    return value.toString();
                }
                // A backslash copies the next character as it is, so a\"b inside quotes gives a"b;
                // a backslash at the very end of the line is kept.
                if (c == '\\' && position + 1 < line.length()) {
                    c = line.charAt(++position);
                }
                value.append(c);
            }
            // With no closing quote, the raw rest of the line is returned, including the opening
            // quote and any backslashes.
            return line.substring(start);
        }
        // Unquoted tokens end at '=' or whitespace, so a=b yields a, =, b.
        while (position < line.length() && line.charAt(position) != '='
                && !Character.isWhitespace(line.charAt(position))) {
            position++;
        }
        return line.substring(start, position);
    }

    private void skipWhitespace() {
        while (position < line.length() && Character.isWhitespace(line.charAt(position))) {
            position++;
        }
    }
}
