/*
 * Checks the pause menu of the GameCanvas games, in mode 0. Resume, Retry and Menu sit on row 1,
 * between two ad rows. The first test resumes, retries and then leaves for the menu. Retry passes
 * through MemoryCleaner and returns to the help image with the score at zero. The second test
 * moves between the rows and opens the store from an ad row. After each test the phone goes back
 * to the menu.
 */
package com.evdavel.essentials;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

import unnamed.GamePlayScreen;
import unnamed.MemoryCleaner;
import unnamed.PauseMenu;

/** The pause menu of the GameCanvas games (Resume, Retry, Menu between two ad rows), in mode 0. */
public class PauseMenuTest {

	/**
	 * The page an ad row must ask the phone to open.
	 */
	private static final String STORE = "http://store.ovi.com/publisher/Sample_Studio/";

	@Test
	public void pauseResumesRetriesThroughTheCleanerAndGoesToTheMenu() throws Exception {
		play();
		// The left soft key pauses a running game.
		state(Phone.LEFT_SOFT, GameCanvas.STATE_PAUSE);
		int[] rgb = new int[1];
		Image.createImage("/images/game/game_Pause/menuicons.png").getRGB(rgb, 0, 1, 0, 0, 1, 1);
		// The centre pixel of the paused screen must match the top-left pixel of the pause icon
		// sheet.
		assertEquals("the selected option's icon", rgb[0] & 0xFFFFFF, Phone.pixel(88, 110));
		state(Phone.OK, GameCanvas.STATE_PLAYING);

		// A tap at the bottom-left corner pauses the game as well.
		Phone.tap(1, 219);
		assertEquals(GameCanvas.STATE_PAUSE, GameCanvas.state);
		GamePlayScreen game = (GamePlayScreen) Phone.get(Phone.midlet.gameCanvas.mainView, "gamePlayScreen");
		// A score is set, so the retry can be seen to reset it.
		game.hud.score = 5;
		// RIGHT moves from Resume to Retry.
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.OK);
		Phone.waitForScreen(MemoryCleaner.class);
		Phone.waitForScreen(GameCanvas.class);
		// State 1 is the help image shown before play.
		assertEquals("the help image again", 1, GameCanvas.state);
		assertEquals(0, game.hud.score);

		state(Phone.OK, GameCanvas.STATE_PLAYING);
		state(Phone.LEFT_SOFT, GameCanvas.STATE_PAUSE);
		// Two RIGHTs move from Resume to Menu.
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.OK);
		Phone.waitForScreen(MenuCanvas.class);
	}

	@Test
	public void upAndDownWrapBetweenTheAdRowsWhereOkOpensTheStore() {
		play();
		state(Phone.LEFT_SOFT, GameCanvas.STATE_PAUSE);
		// UP from the option row, row 1, goes to the top ad row, row 0.
		row(Phone.UP, 0);
		final int opened = Phone.openedUrls.size();
		Phone.key(Phone.OK);
		Phone.waitFor("the store", new Phone.Condition() {
			public boolean holds() {
				return Phone.openedUrls.size() > opened;
			}
		});
		assertEquals(STORE, Phone.openedUrls.lastElement());
		// UP from row 0 wraps to the bottom ad row, and DOWN comes back the same way.
		row(Phone.UP, 2);
		row(Phone.DOWN, 0);
		row(Phone.DOWN, 1);
	}

	@After
	public void backToTheMenu() {
		Phone.toMenu();
	}

	private static void play() {
		Phone.toGame(0);
		state(Phone.OK, GameCanvas.STATE_PLAYING);
	}

	/**
	 * The key is fully handled before the state is read, because Phone.key waits for the event
	 * thread.
	 */
	private static void state(int key, int state) {
		Phone.key(key);
		assertEquals(state, GameCanvas.state);
	}

	private static void row(int key, int row) {
		Phone.key(key);
		assertEquals(row, ((PauseMenu) Phone.get(Phone.midlet.gameCanvas, "pauseMenu")).row);
	}
}
