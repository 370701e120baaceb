/*
 * Drives the single shared MIDlet through start, pause and resume, then destroy. The tests run in
 * name order because each continues from the state the previous one left in the emulator.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SFWGTest {

    @Test
    public void test1StartShowsGameAfterSplashWithTunePlaying() throws Exception {
        TestPhone.start();
        assertTrue(TestPhone.current() instanceof GameCanvas);
        assertEquals(3, SFWG.splashStep);
        assertFalse(SFWG.loading);
        assertNull(SplashCanvas.logo);
        assertEquals(1, GameCanvas.midiData.length);
        assertEquals(Player.STARTED, GameCanvas.player.getState());
    }

    @Test
    public void test2ResumeShowsSameGameWithoutSplash() throws Exception {
        Object game = TestPhone.current();
        // Pauses and restarts the same MIDlet through the emulator's lifecycle access.
        MIDletBridge.getMIDletAccess(TestPhone.start()).pauseApp();
        long before = System.currentTimeMillis();
        MIDletBridge.getMIDletAccess(TestPhone.start()).startApp();
        assertSame(game, TestPhone.current());
        // Returning sooner than the logo delay shows that the splash was not shown again.
        assertTrue(System.currentTimeMillis() - before < SFWG.logoDelay);
    }

    @Test
    public void test3ExitClosesPlayerAndEndsMidlet() throws Exception {
        SFWG midlet = TestPhone.start();
        MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        assertEquals(Player.CLOSED, GameCanvas.player.getState());
        // After destroyApp, the emulator no longer reports this MIDlet as current.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
