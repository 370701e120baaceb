/*
 * Runs on a background thread and builds a MIDI player from one entry of GameCanvas.midiData. It
 * stores the player in the shared static GameCanvas.player, sets its volume and starts playback.
 */
import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

// Task untuk menjalankan MIDI di backgound
final class MidiPlayTask implements Runnable {

    GameCanvas game;
    int tuneIndex;

    public MidiPlayTask(GameCanvas game, int tuneIndex) {
        this.game = game;
        this.tuneIndex = tuneIndex;
    }

    public final void run() {
        try {
            // tuneIndex selects which MIDI byte array to play and must be a valid index into
            // midiData.
            ByteArrayInputStream is = new ByteArrayInputStream(GameCanvas.midiData[tuneIndex]);
            GameCanvas.player = Manager.createPlayer(is, "audio/midi");
            GameCanvas.player.realize();
            GameCanvas.player.prefetch();
            is.close();
            GameCanvas.player.setMediaTime(0);
            VolumeControl vc = (VolumeControl) GameCanvas.player.getControl("VolumeControl");
            if (vc != null) {
                // VolumeControl levels run from 0 to 100, so 45 is a bit under half volume.
                vc.setLevel(45);
            }
            // Any exception along the way ends the task without playback.
            GameCanvas.player.start();
        } catch (Exception e) {
        }
    }
}
