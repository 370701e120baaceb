/*
 * Reads resources bundled with the application by looking them up through the class of a private
 * singleton. Images sit together in one "/data" file as length-prefixed blobs, and other files
 * hold raw bytes, a list of strings or a list of byte arrays. Each method opens its own stream and
 * closes it before returning. loadImage passes IOException to the caller, while the other readers
 * return null on any failure.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class ResourceLoader {

    private ResourceLoader() {
        System.gc();

    }

    /**
     * "/data" holds a short count and then each image as a short length followed by that many
     * bytes. For imgnum 2, the first two entries are skipped and the third is decoded.
     */
    public static Image loadImage(int imgnum) throws java.io.IOException {
        Image img = null;
        System.gc();
        DataInputStream dis = new DataInputStream(instance.getClass().getResourceAsStream("/data"));

        // The leading count is read only to reach the first entry, and imgnum is not checked
        // against it.
        dis.readShort(); //jml_gambar
        for (int i = 0; i < imgnum; i++) {
            dis.skipBytes(dis.readShort());
        }
        System.gc();
        byte b[] = new byte[dis.readShort()];
        dis.readFully(b);
        System.gc();
        img = Image.createImage(b, 0, b.length);

        dis.close();

        System.gc();
        return img;
    }
    
    /**
     * The static initializer runs before any static method, so instance is set before the readers
     * use it for its Class.
     */
    private static ResourceLoader instance = new ResourceLoader();
    public static final byte[] readBytes(String filename, int size) {
        try {
            DataInputStream is = new DataInputStream(instance.getClass().getResourceAsStream(filename));
            byte data[] = new byte[size];
            // A single read may return fewer bytes than asked, so the loop repeats until exactly
            // size bytes are stored.
            for (int acc = 0; data.length != (acc += is.read(data, acc, data.length - acc)););
            is.close();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static final String[] readStrings(String filename) {
    try {
        DataInputStream is = new DataInputStream(instance.getClass().getResourceAsStream(filename));
        // The count is one signed byte, so at most 127 strings fit. Each string carries its own
        // two-byte UTF length.
        String strings[] = new String[is.readByte()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = is.readUTF();
        }
        is.close();
        return strings;
    } catch (Exception e) {
        return null;
    }
}
    
    public static final byte[][] readByteArrays(String filename) {
        try {
            DataInputStream is = new DataInputStream(instance.getClass().getResourceAsStream(filename));
            // The format is a byte count, then for each array a short length and its bytes, filled
            // with the same read-until-full loop.
            byte arrays[][] = new byte[is.readByte()][];
            for (int i = 0; i < arrays.length; i++) {
                byte data[] = new byte[is.readShort()];
                for (int acc = 0; data.length != (acc += is.read(data, acc, data.length - acc)););
                arrays[i] = data;
            }
            is.close();
            return arrays;
        } catch (Exception e) {
            return null;
        }
    }

}
