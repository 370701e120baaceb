// Task untuk menjalankan MIDI di backgound
final class MidiPlayTask implements Runnable {

    GameCanvas game;
    int i;

    public MidiPlayTask(GameCanvas game, int i) {
        this.game = game;
        this.i = i;
    }

    /**
     * Each run replaces the shared static player without closing the old one; any failure is
     * swallowed and leaves whatever player was assigned.
     */
    public final void run() {
        try {
            java.io.ByteArrayInputStream is = new java.io.ByteArrayInputStream(GameCanvas.midiData[i]);
            GameCanvas.player = javax.microedition.media.Manager.createPlayer(is, "audio/midi");
            GameCanvas.player.realize();
            GameCanvas.player.prefetch();
            is.close();
            GameCanvas.player.setMediaTime(0);
            javax.microedition.media.control.VolumeControl vc =
                    (javax.microedition.media.control.VolumeControl)
                    ((javax.microedition.media.Controllable) GameCanvas.player).getControl("VolumeControl");
            if (vc != null) {
                // Level is on a 0 to 100 scale; devices without a volume control play at their
                // default.
                vc.setLevel(45);
            }
            GameCanvas.player.start();
        } catch (Exception e) {
        }
    }
}
