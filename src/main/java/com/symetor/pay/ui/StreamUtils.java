/*
 * Reads an input stream to its end in 4 KB chunks, decodes the bytes as UTF-8 and closes the
 * stream once the read completes.
 */
package com.symetor.pay.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils
{
    /**
     * Reads the stream to its end and returns it as UTF-8 text.
     */
    public static String readStream(InputStream is) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        // The stream is closed here after a full read, so callers must not use it again.
        is.close();
        return out.toString("UTF-8");
    }
}
