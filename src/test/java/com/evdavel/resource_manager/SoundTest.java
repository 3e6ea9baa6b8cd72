/*
 * Checks Sound on the menu's phone by the MMAPI Player states of its sounds. play starts a sound
 * only while the sound setting is on. stop returns every sound to PREFETCHED. playOnce rewinds a
 * sound to its start and starts it again.
 */
package com.evdavel.resource_manager;

import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

import com.evdavel.essentials.Phone;

public class SoundTest {

	@BeforeClass
	public static void phone() {
		Phone.toMenu();
	}

	@Test
	public void soundsPlayOnlyWhileSoundIsOnAndStopAllStopsThem() throws Exception {
		Sound sound = Phone.midlet.sound;
		sound.play(Sound.Blast);
		sound.play(Sound.THEME_SOUND);
		assertEquals(Player.STARTED, sound.Blast_Sound.getState());
		assertEquals(Player.STARTED, sound.sound_theme.getState());
		sound.stop();
		// stop leaves the players prefetched rather than closed, so they can start again.
		assertEquals(Player.PREFETCHED, sound.Blast_Sound.getState());
		assertEquals(Player.PREFETCHED, sound.sound_theme.getState());

		// With sound off, play must leave the player prefetched.
		SettingsManager.setSoundOn(false);
		sound.play(Sound.Blast);
		assertEquals(Player.PREFETCHED, sound.Blast_Sound.getState());
		// The setting is restored for the other test in this JVM.
		SettingsManager.setSoundOn(true);
	}

	@Test
	public void playOnceStartsTheSoundAgainFromItsStart() throws Exception {
		Sound sound = Phone.midlet.sound;
		sound.play(Sound.Gems);
		// Media time is in microseconds, so this moves just past the start.
		sound.Gems_Sound.setMediaTime(400);
		sound.playOnce(Sound.Gems);
		// playOnce rewinds to 0 before it starts.
		assertEquals(0, sound.Gems_Sound.getMediaTime());
		assertEquals(Player.STARTED, sound.Gems_Sound.getState());
	}
}
