/*
 * Game screen that reads the tune data and the first image in init, then starts a MidiPlayTask
 * thread; paint clears to black and draws the image only if it loaded, and shutdown closes the
 * static player if one was set.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * Game screen: plays the background tune and draws the game's first image.
 */
public final class GameCanvas extends FullCanvas
{

    public static byte[][] midiData;
    public static Player player;

    SFWG midlet;
    Image image;

    public GameCanvas(SFWG m) {
        super();
        midlet = m;
    }

    public final void init() {
        midiData = ResourceLoader.readByteArrays("/midi");
        try {
            // A failed load is swallowed, leaving image null, so paint then shows only black.
            image = ResourceLoader.loadImage(0);
        } catch (Exception e) {
        }
        new Thread(new MidiPlayTask(this, 0)).start();
    }

    protected final void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (image != null) {
            g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void shutdown() {
        if (player != null) {
            player.close();
        }
    }
}
