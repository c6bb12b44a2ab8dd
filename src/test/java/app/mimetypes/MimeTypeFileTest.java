/*
 * Tests MimeTypeFile parsing from a file path and from a stream. The input covers plain "type ext
 * ext" lines, key=value lines with quotes and backslash continuations, comments and blank lines. A
 * last test checks that a bad entry is logged.
 */
package app.mimetypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class MimeTypeFileTest {
    /**
     * Six extensions in all, two per type; the comment and blank line add none.
     */
    private static final String TYPES = "# a comment line\n"
            + "text/html html htm\n"
            + "\n"
            + "type=image/png \\\n"
            + "  exts=png,apng\n"
            + "type=\"video/mp4\" exts=\"mp4,m4v\"\n";

    private static String typeOf(MimeTypeFile file, String ext) {
        // String.valueOf turns a missing extension into "null" instead of throwing, so the
        // assertion fails with a readable value.
        return String.valueOf(file.mimeTypes.get(ext));
    }

    @Test
    public void readsFileWithBothLineFormsCommentsAndContinuedLines() throws Exception {
        File path = File.createTempFile("mime", ".types");
        path.deleteOnExit();
        Files.write(path.toPath(), TYPES.getBytes(StandardCharsets.ISO_8859_1));
        MimeTypeFile file = new MimeTypeFile(path.getPath());
        // Each extension maps to its own entry, so "htm" shows htm, not html.
        assertEquals("MimeTypeEntry: text/html, htm", typeOf(file, "htm"));
        assertEquals("MimeTypeEntry: image/png, apng", typeOf(file, "apng"));
        assertEquals("MimeTypeEntry: video/mp4, m4v", typeOf(file, "m4v"));
        assertEquals(6, file.mimeTypes.size());
    }

    @Test
    public void readsStreamEndingInAContinuation() throws Exception {
        // The trailing backslash continues into the end of input; the line must still be parsed.
        String text = "application/pdf pdf \\";
        MimeTypeFile file = new MimeTypeFile(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)));
        assertEquals("MimeTypeEntry: application/pdf, pdf", typeOf(file, "pdf"));
        assertEquals(1, file.mimeTypes.size());
    }

    @Test
    public void badKeyValueEntryStopsItsLineAndIsLogged() throws Exception {
        // The same logger name MimeLogger uses; FINE makes its isLoggable true, so the message is
        // built and reaches the handler.
        Logger logger = Logger.getLogger("app.mimetypes");
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        logger.addHandler(handler);
        logger.setLevel(Level.FINE);
        try {
            String text = "type=text/plain exts=txt charset\n";
            MimeTypeFile file = new MimeTypeFile(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)));
            assertEquals("MimeTypeEntry: text/plain, txt", typeOf(file, "txt"));
            // The bare word "charset" has no "=", so it ends the line's parsing instead of
            // becoming an extension.
            assertFalse(file.mimeTypes.containsKey("charset"));
            assertTrue(logged.contains("Bad .mime.types entry: type=text/plain exts=txt charset"));
        } finally {
            logger.removeHandler(handler);
            // A null level makes the logger inherit from its parent again, so other tests see the
            // default.
            logger.setLevel(null);
        }
    }
}
