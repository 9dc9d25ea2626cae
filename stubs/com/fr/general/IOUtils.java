// Stand-in for the maker's com.fr.general.IOUtils (fine-core), which cannot be had.
package com.fr.general;

import com.fr.log.FRLoggerFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import javax.imageio.ImageIO;

public final class IOUtils {
    private static final int BUFFER_SIZE = 8192;

    private IOUtils() {
    }

    public static BufferedImage readImage(InputStream in) throws IOException {
        return in == null ? null : ImageIO.read(in);
    }

    public static byte[] inputStream2Bytes(InputStream in) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            FRLoggerFactory.getLogger().error(e.getMessage(), e);
            return out.size() == 0 ? null : out.toByteArray();
        }
        return out.toByteArray();
    }

    public static void copyCharTo(Reader reader, Writer writer) throws IOException {
        char[] buffer = new char[BUFFER_SIZE];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
        }
        writer.flush();
    }
}
