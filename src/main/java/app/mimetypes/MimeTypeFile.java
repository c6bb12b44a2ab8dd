/*
 * Builds mimeTypes, a table from file extension to MimeTypeEntry, out of mime.types-style text.
 * Both constructors hand a BufferedReader to parseStream. parseStream joins backslash-continued
 * lines and passes each logical line to parseLine. A line holds either name=value pairs or a type
 * followed by its extensions. A later line that names an extension already present replaces the
 * earlier entry.
 */
package app.mimetypes;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class MimeTypeFile
{
    /**
     * Stays null when the object is built from a stream.
     */
    public String filePath = null;
    public Hashtable mimeTypes = new Hashtable();

    public MimeTypeFile(String fileName) throws IOException
    {
        filePath = fileName;

        File file = new File(filePath);
        FileReader fr = new FileReader(file);
        try
        {
            parseStream(new BufferedReader(fr));
        }
        finally
        {
            try
            {
                // Close runs even if parsing throws. A failure to close is dropped, so it cannot
                // replace the parse exception.
                fr.close();
            }
            catch (IOException ioEx)
            {
            }
        }
    }

    public final void parseStream(BufferedReader br) throws IOException
    {
        String line;
        // read the file line at a time
        String cont = null;
        while ((line = br.readLine()) != null)
        {
            // See if the line is continued on the next line.
            if (cont != null)
                line = cont + line;
            int len = line.length();
            // A trailing backslash is removed and the rest is put in front of the next line with
            // no space added, so text/plain \ followed by txt gives text/plain txt.
            if (len > 0 && line.charAt(len - 1) == '\\')
            {
                cont = line.substring(0, len - 1);
            } else
            {
                parseLine(line);
                cont = null;
            }
        }
        // the file could end with a continaution, so handle
        // whatever we've got
        if (cont != null)
            parseLine(cont);
    }

    /**
     * Parse a line and add to the Hashtable, if possible.
     */
    public final void parseLine(String curLine)
    {
        curLine = curLine.trim();
        if (curLine.length() == 0)
            return;
        // if the first char is '#' it's a comment
        if (curLine.charAt(0) == '#')
            return;
        // check if it's a key=value style mime line
        if (curLine.indexOf('=') > 0)
        {
            // An '=' at index 0 does not count, so such a line is read as a plain
            // type-and-extensions line.
            EntryTokenizer stk = new EntryTokenizer(curLine);
            String type = null;
            while (stk.hasMoreTokens())
            {
                String name = stk.nextToken();
                String value = null;
                // A pair missing its '=' or its value logs the line and stops it, but entries
                // added by earlier pairs on the same line stay.
                if (stk.hasMoreTokens() && stk.nextToken().equals("=") && stk.hasMoreTokens())
                    value = stk.nextToken();
                if (value == null)
                {
                    // bogus entry
                    if (MimeLogger.isLoggable())
                        MimeLogger.log("Bad .mime.types entry: " +
                                curLine);
                    break;
                }
                // Other names are ignored. exts uses the type read so far on this line, so type
                // must come first or the entries are made with a null type.
                if (name.equals("type"))
                    type = value;
                else if (name.equals("exts"))
                {
                    // The value splits on commas only, so htm,html yields htm and html.
                    StringTokenizer extst = new StringTokenizer(
                            value, ",");
                    while (extst.hasMoreTokens())
                    {
                        String ext = extst.nextToken();
                        MimeTypeEntry mt = new MimeTypeEntry(type,
                                ext);
                        mimeTypes.put(ext, mt);
                        if (MimeLogger.isLoggable())
                            MimeLogger.log("Added: " + mt.toString());
                    }
                }
            }
            return;
        }
        // otherwise it should be a type followed by its extensions
        StringTokenizer st = new StringTokenizer(curLine);
        if (st.countTokens() == 0)
            return;
        // The first token is the type and every later token is an extension, so a line with only a
        // type adds nothing.
        String mimeType = st.nextToken();
        while (st.hasMoreTokens())
        {
            String extn = st.nextToken();
            MimeTypeEntry mt = new MimeTypeEntry(mimeType, extn);
            mimeTypes.put(extn, mt);
            if (MimeLogger.isLoggable())
                MimeLogger.log("Added: " + mt.toString());
        }
    }

    public MimeTypeFile(InputStream itin) throws IOException
    {
        // ISO-8859-1 maps every byte to one char. The stream is not closed here; the caller keeps
        // it.
        parseStream(new BufferedReader(new InputStreamReader(itin, "iso-8859-1")));
    }
}
