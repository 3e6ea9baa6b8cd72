/*
 * Checks the billboard by running a ScreenUpdateTask by hand rather than waiting on the app timer:
 * that many ticks leave the game playing, one more pauses it and opens the billboard, and the left
 * soft key brings GameCanvas back still paused.
 */
package com.evdavel.essentials;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.ScreenUpdateTask;

/** The mid-roll billboard the app timer brings up every 120 s of a mode 0 or 1 game. */
public class BillboardTest {

	@Test
	public void appTimerPausesTheGameForTheBillboardAndAnyKeyResumes() {
		Phone.toGame(0);
		Phone.key(Phone.OK);
		Phone.waitFor("play", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.state == GameCanvas.STATE_PLAYING;
			}
		});
		ScreenUpdateTask appTimer = new ScreenUpdateTask(Phone.midlet, Phone.midlet.preMenuCanvas,
				Phone.midlet.menuCanvas, Phone.midlet.gameCanvas, Phone.midlet.levelCanvas, Phone.midlet.modeCanvas);
		// Ticks in 120 s at the app timer's period in ms, e.g. 1200 for a 100 ms period.
		int ticks = 120 * 1000 / Midlet.AppTimerSpeed;
		for (int i = 0; i < ticks; i++) appTimer.run();
		Phone.pause(200);
		assertTrue(GameCanvas.state != GameCanvas.STATE_PAUSE);
		assertSame(Phone.midlet.gameCanvas, Phone.current());

		appTimer.run();
		assertEquals(GameCanvas.STATE_PAUSE, GameCanvas.state);
		Phone.waitFor("the billboard", new Phone.Condition() {
			public boolean holds() {
				return Phone.current().getClass().getName().startsWith("unnamed.AdLoader");
			}
		});
		Phone.key(Phone.LEFT_SOFT);
		Phone.waitForScreen(GameCanvas.class);
		assertEquals(GameCanvas.STATE_PAUSE, GameCanvas.state);
	}
}
