/*
 * Shows a splash sequence while the game canvas is built, then switches the display to the game.
 * The constructor loads "/MASYAKA.png" on black, falling back to "/splash.png" on white. startApp
 * calls initGame, which creates GameCanvas once and paces the remaining splash steps with timed
 * waits. The statics loading and splashStep are shared with SplashCanvas, which draws a loading
 * label while loading is true.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SFWG extends MIDlet
{

    public static int minSplashTime = 3*1000;
    public static int logoDelay = 2*1000;

    private GameCanvas gameCanvas;
    private SplashCanvas splashCanvas;
    private static long startTime;
    public static boolean loading;
    public static int splashStep;
    
    private static boolean hasLogo;

    public SFWG()
    {
        loading = true;
        
        // pilih MASYAKA.png, selanjutnya splash.png
        // kalau gagal, langsung splash.png
        
        System.gc();

        splashCanvas = new SplashCanvas(this);

        // With the logo, splashStep ends at 1 and initGame shows two stages. Without it,
        // splashStep ends at 2, so only the splash.png stage remains.
        splashStep = 0;
        hasLogo = splashCanvas.loadLogo("/MASYAKA.png", 0x000000);
        splashStep++;
        if (!hasLogo) {
            splashStep++;
            splashCanvas.loadLogo("/splash.png", 0xFFFFFF);
        } else {
            // While the first logo shows, the loading label is hidden.
            loading = false;
        }
        Display.getDisplay(this).setCurrent(splashCanvas);
        
        // startTime marks when the splash appeared, so initGame can subtract the time already
        // spent loading.
        startTime = System.currentTimeMillis();

        System.gc();
    }

    public final void initGame() {
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas(this);
            gameCanvas.init();
            loading = false;

            try {
                // Say init took 1200 ms: sleeptime is 3000 - 1200 = 1800. If it took 2800 ms, the
                // result of 200 is raised to the 500 floor.
                long usedTime = System.currentTimeMillis() - startTime;
                long sleeptime = minSplashTime - usedTime;

                if (sleeptime < 500) {
                    sleeptime = 500;
                }

                // With the logo: step 1 waits sleeptime, loads splash.png and sets the next wait
                // to logoDelay, then step 2 waits 2000 ms, and the loop exits at 3. Without the
                // logo, step 2 waits once.
                while (splashStep <= 2) {
                    splashCanvas.repaint();
                    splashCanvas.serviceRepaints();
                    // wait needs this object's monitor, or it throws IllegalMonitorStateException.
                    synchronized (this) {
                        this.wait(sleeptime);
                    }
                    splashCanvas.repaint();
                    splashCanvas.serviceRepaints();

                    if (splashStep == 1) {
                        sleeptime = logoDelay;
                        splashCanvas.loadLogo("/splash.png", 0xFFFFFF);
                    }
                    splashStep++;
                }
            } catch (Exception e) {
            }
        }

        if (splashCanvas != null) {
            // logo is static, so it must be cleared separately from the canvas reference for the
            // image to be collected.
            SplashCanvas.logo = null;
            splashCanvas = null;
            System.gc();
        }
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    public final void destroyApp(boolean unconditional) {
        // shutdown runs only if initGame got far enough to create the game.
        if (gameCanvas != null) {
            gameCanvas.shutdown();
        }
        Display.getDisplay(this).setCurrent(null);
        notifyDestroyed();
    }

    protected final void pauseApp() {
        notifyPaused();
    }

    protected final void startApp() {
        // splash is released after the first start, so a resume skips it
        if (splashCanvas != null) {
            splashCanvas.repaint();
            splashCanvas.serviceRepaints();
        }
        System.gc();
        initGame();
    }
}
