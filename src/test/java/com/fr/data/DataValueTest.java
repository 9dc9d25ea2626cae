/*
 * Checks how DataUtils, DBDataValueResolver and HandlerDBUtils turn large database values into
 * display or download results. BLOB bytes become an Image when they decode as one and text
 * otherwise, and CLOBs become text. With an attachment cache provider registered, named downloads
 * become the provider's result instead. Providers are registered in StableFactory's marked-object
 * registry and cleared after each test.
 */
package com.fr.data;

import com.fr.data.cache.AttachmentCacheManagerProvider;
import com.fr.data.core.db.BinaryObject;
import com.fr.data.core.db.HandlerDBUtils;
import com.fr.data.core.db.handler.BlobDelegate;
import com.fr.data.core.db.handler.ClobDelegate;
import com.fr.file.WebImage;
import com.fr.general.FArray;
import com.fr.stable.Primitive;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.ImageParserProcessor;
import com.fr.stable.plugin.ExtraClassManagerProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import javax.imageio.ImageIO;
import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class DataValueTest {
    private static final String TEXT = "some longer text";
    /**
     * Identity token the test provider returns; assertSame against it proves a value became an
     * attachment rather than being converted.
     */
    private static final Object MARK = new Object();
    /**
     * Attachment names the test provider received, in call order.
     */
    private final List<String> names = new ArrayList<String>();
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        // Encodes a 2x2 RGB image so tests have genuine PNG bytes for the image path.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
    }

    @After
    public void tearDown() {
        // Both slots are cleared after every test, since a provider left registered would change
        // how later tests resolve values.
        StableFactory.registerMarkedObject(AttachmentCacheManagerProvider.class.getName(), null);
        StableFactory.registerMarkedObject(ExtraClassManagerProvider.XML_TAG, null);
    }

    /**
     * Registers a provider whose BlobDelegate overload forwards the delegate's bytes to the
     * byte-array overload, so both paths record the name and return MARK.
     */
    private void registerProvider() {
        StableFactory.registerMarkedObject(AttachmentCacheManagerProvider.class.getName(), new AttachmentCacheManagerProvider() {
            public Object addAttachment(String type, String name, BlobDelegate blob) {
                return addAttachment(type, name, blob.getValue());
            }

            public Object addAttachment(String type, String name, byte[] bytes) {
                names.add(name);
                return MARK;
            }
        });
    }

    /**
     * Display mode: download is false and no name is given; the image flag decides whether bytes
     * are tried as a picture.
     */
    private static Object show(Object value, boolean image) {
        return DataUtils.resolveOtherValue(value, image, false, null);
    }

    /**
     * Download mode with image parsing off; name may be a single name or an FArray of names
     * matching an FArray of values.
     */
    private static Object download(Object value, Object name) {
        return DataUtils.resolveOtherValue(value, false, true, name, false);
    }

    @Test
    public void resolvesDerbyBlobAndClob() throws Exception {
        Connection con = com.fr.TestDatabases.derby("datavalue");
        try {
            con.createStatement().execute("CREATE TABLE V (B BLOB, C CLOB)");
            PreparedStatement ps = con.prepareStatement("INSERT INTO V VALUES (?, ?)");
            ps.setBytes(1, png);
            ps.setString(2, TEXT);
            ps.executeUpdate();
            ResultSet rs = con.createStatement().executeQuery("SELECT B, C FROM V");
            rs.next();
            DBDataValueResolver r = new DBDataValueResolver();
            assertTrue(r.resolveOtherValue(rs.getBlob(1), true, false, null, true, null) instanceof Image);
            assertEquals(TEXT, r.resolveOtherValue(rs.getClob(2), false, false, null, true, null));
        } finally {
            con.close();
        }
    }

    @Test
    public void clobIsTextOrAttachment() throws Exception {
        SerialClob clob = new SerialClob(TEXT.toCharArray());
        assertEquals(TEXT, show(clob, false));
        assertEquals(TEXT, show(new ClobDelegate(clob), false));
        // Before this call the CLOB shows as text; afterwards download mode returns MARK for the
        // raw CLOB and for its delegate wrapper alike.
        registerProvider();
        assertSame(MARK, download(clob, "a"));
        assertSame(MARK, download(new ClobDelegate(clob), "b"));
    }

    @Test
    public void blobIsImageOrText() throws Exception {
        SerialBlob image = new SerialBlob(png);
        SerialBlob text = new SerialBlob(TEXT.getBytes());
        assertTrue(show(image, true) instanceof Image);
        assertTrue(show(new BlobDelegate(image), true) instanceof Image);
        // Image mode still falls back to text when the bytes are not a decodable image; with the
        // flag off a delegate's bytes go straight to text.
        assertEquals(TEXT, show(text, true));
        assertEquals(TEXT, show(new BlobDelegate(text), false));
    }

    @Test
    public void blobDownloadIsAttachmentOnlyWithProvider() throws Exception {
        SerialBlob text = new SerialBlob(TEXT.getBytes());
        assertEquals(TEXT, download(text, "a"));
        assertEquals(TEXT, download(new BlobDelegate(text), "b"));
        registerProvider();
        assertSame(MARK, download(text, "a"));
        assertSame(MARK, download(new BlobDelegate(text), "b"));
    }

    @Test
    public void binaryObjectAndDownloadArray() throws Exception {
        assertTrue(show(new BinaryObject(png), true) instanceof Image);
        assertEquals(TEXT, show(new BinaryObject(TEXT.getBytes()), true));
        registerProvider();
        FArray<Object> values = new FArray<Object>(new Object[]{new BinaryObject(png), new SerialClob(TEXT.toCharArray())});
        // The return value is ignored: each FArray element is expected to be replaced in place,
        // element i paired with name i, as the recorded names confirm.
        download(values, new FArray<String>(new String[]{"x.png", "y.txt"}));
        assertSame(MARK, values.elementAt(0));
        assertSame(MARK, values.elementAt(1));
        assertEquals(Arrays.asList("x.png", "y.txt"), names);
    }

    @Test
    public void webImageAndPlainValues() {
        WebImage web = new WebImage() {
            public Object presentationResult(PresentationType type) {
                return TEXT;
            }
        };
        assertEquals(TEXT, DataUtils.resolveOtherValue(web, false, false, null, true, null));
        assertSame(TEXT, download(TEXT, null));
        assertSame(Primitive.NULL, download(Primitive.NULL, null));
    }

    @Test
    public void imageParserPluginComesBeforeImageIO() {
        final Image parsed = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        final ImageParserProcessor processor = new ImageParserProcessor() {
            public Image parseImage(byte[] bytes) {
                return parsed;
            }
        };
        // The registry answers only the ImageParserProcessor tag; the returned image must be the
        // plugin's, proving it is consulted before ImageIO decoding.
        StableFactory.registerMarkedObject(ExtraClassManagerProvider.XML_TAG, new ExtraClassManagerProvider() {
            public Object getSingle(String tag) {
                return "ImageParserProcessor".equals(tag) ? processor : null;
            }
        });
        assertSame(parsed, HandlerDBUtils.bytes2Object(png, false, null, true));
    }

    @Test
    public void shortUnnamedTextDownloadStaysText() {
        registerProvider();
        // Even with a provider registered, this download of unnamed short text stays text, and the
        // empty name list shows no attachment was made.
        assertEquals("short", HandlerDBUtils.bytes2Object("short".getBytes(), true, null, false));
        assertTrue(names.isEmpty());
        assertEquals("", HandlerDBUtils.reader2String(null));
    }
}
