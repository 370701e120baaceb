/*
 * Tests ResourceLoader against resource files. Some tests use the image pack and midi tune already
 * on the classpath; others first write their own files beside the test classes. Each test checks
 * the loaded values and the null or IOException returned on missing or out-of-range input. One
 * test reloads ResourceLoader in a fresh class loader, so that it reads a generated pack from a
 * jar and from a folder.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ResourceLoaderTest {

    /** A resource file beside the test classes, where the loader's getResourceAsStream finds it. */
    private static DataOutputStream create(String name) throws Exception {
        // The test-classes root is turned into a File, which works only while the classes sit in a
        // directory rather than a jar.
        File classes = new File(ResourceLoaderTest.class.getResource("/").toURI());
        return new DataOutputStream(new FileOutputStream(new File(classes, name)));
    }

    @Test
    public void loadImageReadsThePackAndFailsPastItsLastImage() throws Exception {
        // The emulated MIDlet is started first, so the lcdui Image calls run inside MicroEmulator.
        TestPhone.start();
        Image image = ResourceLoader.loadImage(0);
        assertEquals(64, image.getWidth());
        assertEquals(64, image.getHeight());
        try {
            // Index 1 must raise IOException because the pack on the classpath holds a single
            // image.
            ResourceLoader.loadImage(1);
            fail("image 1 of a one-image pack");
        } catch (IOException expected) {
        }
    }

    /**
     * A pack of three 100x100 noise images, read from a jar, whose entry inflates a piece per
     * read, and from a folder, whose buffered stream skips only what it holds.
     */
    @Test(timeout = 30000)
    public void loadImageReadsAPackThatArrivesInPieces() throws Exception {
        TestPhone.start();
        ByteArrayOutputStream pack = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(pack);
        // Pack layout: a short image count, then for each image a short byte length followed by
        // its PNG bytes.
        data.writeShort(3);
        // The fixed seed gives the same pack on every run, and the random pixels keep each PNG
        // near its raw 30000 bytes, so reading past one takes many stream reads.
        Random random = new Random(1);
        for (int n = 0; n < 3; n++) {
            BufferedImage noise = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 100 * 100; i++) {
                noise.setRGB(i % 100, i / 100, random.nextInt());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(noise, "png", png);
            // The length is stored in 16 bits, so each PNG must stay under 65536 bytes.
            data.writeShort(png.size());
            png.writeTo(data);
        }
        File classes = new File(ResourceLoaderTest.class.getResource("/").toURI());
        File folder = new File(classes, "pieces");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "data"))) {
            pack.writeTo(out);
        }
        File jar = new File(classes, "pieces.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("data"));
            pack.writeTo(out);
        }
        // Asking for index 2 makes the loader skip the first two images in each source before
        // decoding the third.
        for (File source : new File[] {jar, folder}) {
            // Reflection is needed because this ResourceLoader class is a separate copy; the cast
            // to Image still holds because Image is delegated to the parent loader.
            Image image = (Image) readingFrom(source).getMethod("loadImage", int.class).invoke(null, 2);
            assertEquals(100, image.getWidth());
        }
    }

    /** ResourceLoader loaded anew, finding its resources in source. */
    private static Class<?> readingFrom(File source) throws Exception {
        // The directory or jar holding ResourceLoader, from which the new loader defines its own
        // copy.
        URL main = ResourceLoader.class.getProtectionDomain().getCodeSource().getLocation();
        return new URLClassLoader(new URL[] {source.toURI().toURL(), main}, ResourceLoaderTest.class.getClassLoader()) {
            // Defining ResourceLoader here, rather than delegating it, makes its resource lookups
            // go through this loader.
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                return name.equals("ResourceLoader") ? findClass(name) : super.loadClass(name, resolve);
            }

            // Only this loader's own URLs are searched, with source listed before main, so the
            // generated pack is found instead of the parent's resource of the same name.
            public URL getResource(String name) {
                return findResource(name);
            }
        }.loadClass("ResourceLoader");
    }

    @Test
    public void readBytesGivesTheFirstBytesOrNull() throws Exception {
        try (DataOutputStream out = create("five")) {
            out.write(new byte[] {1, 2, 3, 4, 5});
        }
        // Three of five bytes come back; asking for more than the file holds gives null, as does a
        // missing file.
        assertArrayEquals(new byte[] {1, 2, 3}, ResourceLoader.readBytes("/five", 3));
        assertNull(ResourceLoader.readBytes("/five", 6));
        assertNull(ResourceLoader.readBytes("/missing", 1));
    }

    @Test
    public void readStringsGivesTheTableInOrderOrNull() throws Exception {
        try (DataOutputStream out = create("strings")) {
            // String table format: a count byte, then each string in DataOutput's modified UTF-8.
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
        // A standard MIDI file starts with the "MThd" header chunk.
        assertEquals("MThd", new String(tunes[0], 0, 4, "US-ASCII"));
        assertNull(ResourceLoader.readByteArrays("/missing"));
    }
}
