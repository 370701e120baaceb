import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per JVM in MicroEmulator, at the default device's 176x220, with the
 * tests' own classes; startApp has returned, after the splash, when start() returns.
 */
final class TestPhone {

    static SFWG midlet;

    /**
     * Synchronized so concurrent first calls start only one emulator.
     */
    static synchronized SFWG start() {
        if (midlet == null) {
            // The system class loader makes the MIDlet share these tests' classes and static
            // fields.
            Headless.main(new String[] {"--appclassloader", "system", "SFWG"});
            midlet = (SFWG) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    /** What the screen shows once the display events queued so far have run. */
    static Object current() throws InterruptedException {
        Display display = Display.getDisplay(start());
        CountDownLatch shown = new CountDownLatch(1);
        display.callSerially(shown::countDown);
        // A timeout is not checked; the current screen is returned anyway.
        shown.await(5, TimeUnit.SECONDS);
        return display.getCurrent();
    }
}
