/*
 * Walks from the menu through the mode screen and the level selector on a fresh phone. The walk
 * leaves both screens with back, starts mode 1, and tries a locked level. It then starts the first
 * level and checks the game screen and the current level.
 */
package com.evdavel.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.evdavel.resource_manager.Locker;

import unnamed.GameUtils;

public class SelectScreensTest {

	@Test
	public void aModeThenAnOpenLevelStartsItsGameALockedLevelIsRefusedAndBackReturnsToTheMenu() {
		Phone.toMenu();
		Phone.key(Phone.OK);
		Phone.waitForScreen(ModeCanvas.class);
		// The right soft key on the mode screen goes back to the menu.
		Phone.key(Phone.RIGHT_SOFT);
		Phone.waitForScreen(MenuCanvas.class);

		Phone.key(Phone.OK);
		Phone.waitForScreen(ModeCanvas.class);
		Phone.key(Phone.OK);
		Phone.waitForScreen(Canvas_LevelSelector.class);
		// A tap near the bottom-right corner, the back button, leaves the level selector for the
		// menu.
		Phone.tap(GameUtils.screenWidth - 2, GameUtils.screenHeight - 2);
		Phone.waitForScreen(MenuCanvas.class);

		Phone.key(Phone.OK);
		Phone.waitForScreen(ModeCanvas.class);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.OK);
		Phone.waitForScreen(Canvas_LevelSelector.class);
		// One RIGHT on the mode screen selected mode 1, the second mode.
		assertEquals(1, Locker.Current_ModeNumber);

		Phone.key(Phone.RIGHT);
		assertEquals(1, Phone.midlet.levelCanvas.CurrentItemX);
		Phone.key(Phone.OK);
		// A locked level gives no screen to wait for, so a fixed pause has to show that none came.
		Phone.pause(300);
		assertTrue(Phone.current() instanceof Canvas_LevelSelector);

		Phone.key(Phone.LEFT);
		Phone.key(Phone.OK);
		Phone.waitForScreen(GameCanvas.class);
		// Zero is the first level, the one LEFT came back to.
		assertEquals(0, Locker.Current_LevelNumber);
		assertEquals(Midlet.GAME_SCREEN, Midlet.CURRENT_SCREEN);
	}
}
