/*
 * Pairs one MIME type string with one extension; toString joins them, e.g. "MimeTypeEntry:
 * text/html, htm", which the tests compare against.
 */
package app.mimetypes;

public class MimeTypeEntry {
    private final String type;
    private final String extension;

    public MimeTypeEntry(String type, String extension) {
        this.type = type;
        this.extension = extension;
    }

    @Override
    public String toString() {
        return "MimeTypeEntry: " + type + ", " + extension;
    }
}
