package unnamed;

import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.SettingsManager;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * SoundPlayer: Use this class to initialise, start and stop sounds.
 * 
 */
public final class SoundPlayer {

	/**
	 * Sound ids are 1 car (looping), 2 blast, 3 bell and 4 gems. Any other id is ignored by both
	 * playSound and stopSound.
	 */
	private Player gemsPlayer, carPlayer, blastPlayer, bellPlayer;


	public SoundPlayer(Midlet midlet) {
		// Each player is made and prefetched on its own, so a sound that fails to load stays
		// silent (its player stays null) and the others still work.
		try {
			carPlayer = Manager.createPlayer(getClass().getResourceAsStream(
					"/sound/car.mid"), "audio/x-midi");
		} catch (Exception e) {
		}
		try {
			blastPlayer = Manager.createPlayer(getClass().getResourceAsStream(
					"/sound/blast.wav"), "audio/wav");
		} catch (Exception e) {
		}
		try {
			bellPlayer = Manager.createPlayer(getClass().getResourceAsStream(
					"/sound/bell.wav"), "audio/wav");
		} catch (Exception e) {
		}
		try {
			gemsPlayer = Manager.createPlayer(getClass().getResourceAsStream(
					"/sound/gems.wav"), "audio/wav");
		} catch (Exception e) {
		}


		// Prefetching every player here acquires its resources up front, so a later start() begins
		// with less delay.
		try { carPlayer.prefetch(); } catch (Exception ex) {}
		try { blastPlayer.prefetch(); } catch (Exception ex) {}
		try { bellPlayer.prefetch(); } catch (Exception ex) {}
		try { gemsPlayer.prefetch(); } catch (Exception ex) {}

		// Set the loop count to infinite
		try { carPlayer.setLoopCount(-1); } catch (Exception ex) {}

	}

	/**
	 * Here we start sounds
	 * 
	 * @param id
	 */
	public final void playSound(int id) {
		// Only starting is gated by the sound setting. stopSound works regardless, so sounds can
		// still be stopped after sound is disabled.
		if(SettingsManager.isSoundOn()){

			if (id == 1) {
				try {
					carPlayer.start();
				} catch (Exception ex) {
				}
			}
			else if (id == 2) {
				try {
					blastPlayer.start();
				} catch (Exception ex) {
				}
			}
			else if (id == 3) {
				try {
					bellPlayer.start();
				} catch (Exception ex) {
				}
			}
			else if (id == 4) {
				try {
					gemsPlayer.start();
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Here stop playing a sound
	 * 
	 * @param id
	 */
	public final void stopSound(int id) {
		if (id == 1) {
			try {
				carPlayer.stop();
			} catch (Exception ex) {

			}
		}
		else if (id == 2) {
			try {
				blastPlayer.stop();
			} catch (Exception ex) {

			}
		}
		else if (id == 3) {
			try {
				bellPlayer.stop();
			} catch (Exception ex) {

			}
		}
		else if (id == 4) {
			try {
				gemsPlayer.stop();
			} catch (Exception ex) {

			}
		}
	}


}
