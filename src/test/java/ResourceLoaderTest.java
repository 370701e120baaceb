import static org.junit.Assert.*;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ResourceLoaderTest {

    /** A resource file beside the test classes, where the loader's getResourceAsStream finds it. */
    private static DataOutputStream create(String name) throws Exception {
        File classes = new File(ResourceLoaderTest.class.getResource("/").toURI());
        return new DataOutputStream(new FileOutputStream(new File(classes, name)));
    }

    @Test
    public void loadImageReadsThePackAndFailsPastItsLastImage() throws Exception {
        TestPhone.start();
        Image image = ResourceLoader.loadImage(0);
        assertEquals(64, image.getWidth());
        assertEquals(64, image.getHeight());
        try {
            ResourceLoader.loadImage(1);
            fail("image 1 of a one-image pack");
        } catch (IOException expected) {
        }
    }

    @Test
    public void readBytesGivesTheFirstBytesOrNull() throws Exception {
        try (DataOutputStream out = create("five")) {
            out.write(new byte[] {1, 2, 3, 4, 5});
        }
        assertArrayEquals(new byte[] {1, 2, 3}, ResourceLoader.readBytes("/five", 3));
        assertNull(ResourceLoader.readBytes("/five", 6));
        assertNull(ResourceLoader.readBytes("/missing", 1));
    }

    @Test
    public void readStringsGivesTheTableInOrderOrNull() throws Exception {
        try (DataOutputStream out = create("strings")) {
            out.writeByte(2);
            out.writeUTF("one");
            out.writeUTF("two");
        }
        assertArrayEquals(new String[] {"one", "two"}, ResourceLoader.readStrings("/strings"));
        assertNull(ResourceLoader.readStrings("/missing"));
    }

    @Test
    public void readByteArraysGivesTheTuneOrNull() throws Exception {
        byte[][] tunes = ResourceLoader.readByteArrays("/midi");
        assertEquals(1, tunes.length);
        assertEquals("MThd", new String(tunes[0], 0, 4, "US-ASCII"));
        assertNull(ResourceLoader.readByteArrays("/missing"));
    }
}
