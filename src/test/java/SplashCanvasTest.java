/*
 * Checks SplashCanvas against the running emulator: loadLogo must change the static logo and
 * colour only on success, and paint's output is read back pixel by pixel from an off-screen image.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SplashCanvasTest {

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masking drops the alpha byte, so comparisons use RGB only.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void loadLogoChangesLogoAndColourOnlyWhenTheFileLoads() {
        SplashCanvas splash = new SplashCanvas(TestPhone.start());
        Image before = Image.createImage(1, 1);
        // A known logo and colour are preset so the failed load can be shown to leave both
        // unchanged; finally resets the logo to null, which SFWGTest expects.
        SplashCanvas.logo = before;
        SplashCanvas.bgColor = 0x123456;
        try {
            assertFalse(splash.loadLogo("/missing.png", 0x000000));
            assertSame(before, SplashCanvas.logo);
            assertEquals(0x123456, SplashCanvas.bgColor);
            assertTrue(splash.loadLogo("/splash.png", 0x654321));
            assertNotSame(before, SplashCanvas.logo);
            assertEquals(0x654321, SplashCanvas.bgColor);
        } finally {
            SplashCanvas.logo = null;
        }
    }

    @Test
    public void paintCentresTheLogoAndShowsTheCaptionOnTheMeasuredScreen() {
        SplashCanvas splash = new SplashCanvas(TestPhone.start());
        int w = splash.getWidth(), h = splash.getHeight();
        Image screen = Image.createImage(w, h);
        splash.loadLogo("/splash.png", 0xFFFFFF);
        // The loading flag is set so that paint draws the caption; it is cleared in finally
        // because SFWGTest asserts it is false.
        SFWG.loading = true;
        try {
            splash.paint(screen.getGraphics());
        } finally {
            SFWG.loading = false;
        }
        Image logo = SplashCanvas.logo;
        SplashCanvas.logo = null;
        // The centring offsets: for example, a 100x50 logo on a 176x220 screen gives x 38 and y
        // 85.
        int x = (w - logo.getWidth()) / 2, y = (h - logo.getHeight()) / 2;
        int bottom = y + logo.getHeight();
        assertEquals(pixel(logo, 0, 0), pixel(screen, x, y));
        // The pixel just above and to the left of the logo must show the 0xFFFFFF background
        // passed to loadLogo.
        assertEquals(0xFFFFFF, pixel(screen, x - 1, y - 1));
        // the black caption, between the logo and the bottom edge
        int[] below = new int[w * (h - bottom)];
        // Scans every row from the logo's bottom edge to the screen's bottom for any black pixel.
        screen.getRGB(below, 0, w, 0, bottom, w, h - bottom);
        boolean caption = false;
        for (int i = 0; i < below.length; i++) {
            caption |= (below[i] & 0xFFFFFF) == 0;
        }
        assertTrue("caption drawn on the " + w + "x" + h + " screen", caption);
    }
}
