/*
 * Stand-in for the phone's media device (MMAPI Manager): a plain stand-in for the audio device.
 * MicroEmulator's own Manager answers null for the content types the game asks for and gives no
 * VolumeControl, and the machines the game is built and tried on have no sound device. This one
 * hands out a SilentPlayer for any stream and type: it keeps the player state, loop count, media
 * time, volume and listeners, and plays nothing.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {

	private Manager() {}

	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		return new SilentPlayer(type);
	}

	/**
	 * MicroEmulator's own tone player calls this; there is no device to sound the tone on.
	 */
	public static void playTone(int note, int duration, int volume) throws MediaException {}
}
