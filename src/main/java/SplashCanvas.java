/*
 * Full-screen canvas that fills a solid background colour and centres the current logo on it.
 * While SFWG.loading is true, it also draws a "<LOADING>" label near the bottom. logo and bgColor
 * are static and swapped by loadLogo, and SFWG clears logo once the game is shown.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends FullCanvas
{

    public static int screenWidth = 240;
    public static int screenHeight = 320;
    
    SFWG midlet;
    public static Image logo;
    public static int bgColor;
    public static Font font =
            Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public SplashCanvas(SFWG m) {
        super();
        midlet = m;

        bgColor = 0xFFFFFF;
    }
    
    /**
     * bgColor changes only when the image loads, so after a failure the previous logo and colour
     * stay. Returns whether loading succeeded.
     */
    public final boolean loadLogo(String filename, int c) {
        boolean success = false;
        try {
            logo = Image.createImage(filename);
            bgColor = c;
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    protected final void paint(Graphics g) {
        int screenW = getWidth(), screenH = getHeight();
        g.setColor(bgColor);
        g.fillRect(0, 0, screenW, screenH);
        if (logo != null) {
            // Say the screen is 240 wide and the logo 100 wide: x is (240 - 100) / 2 = 70. Logos
            // larger than the screen get negative offsets and are cropped evenly.
            g.drawImage(logo, (screenW - logo.getWidth()) / 2, (screenH - logo.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
        if (SFWG.loading) {
            g.setFont(font);
            g.setColor(0x000000);
            // The label is anchored at its top, at screenH minus the font height minus 4, so its
            // bottom sits 4 pixels above the screen edge.
            g.drawString("<LOADING>", screenW / 2, screenH - font.getHeight() - 4, Graphics.HCENTER | Graphics.TOP);
        }
    }
}
