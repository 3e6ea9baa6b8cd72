/*
 * Drives mode 2, the flying game in DrawAll, with its own timers still running. Before each test
 * the game is restarted or entered from the menu, and every point, enemy and nitrous is parked off
 * to the right. A test then places one object just ahead of the player resting on the bottom, so
 * the game's own motion carries it into a collision. Progress is read from statics such as
 * DrawAll.STATE, DrawableObjects.score and the life flags, by polling waits.
 */
package com.evdavel.essentials;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.evdavel.game.DrawAll;
import com.evdavel.game.DrawableObjects;
import com.evdavel.game.Player;
import com.evdavel.game.Points;

import unnamed.RecordStoreUtil;

/** Mode 2, DrawAll: the flying game, driven with its real timers. */
public class FlyingGameTest {

	/**
	 * drawableObjects is private to canvas_Game, so it is read by reflection.
	 */
	static Object game() {
		return Phone.get(Phone.midlet.canvas_Game, "drawableObjects");
	}

	/**
	 * kind is the name of one of the object array fields: points, enemies or nitrous.
	 */
	static Object[] all(String kind) {
		return (Object[]) Phone.get(game(), kind);
	}

	static Player player() {
		return ((DrawableObjects) game()).player;
	}

	static void waitState(final int state) {
		Phone.waitFor("STATE " + state, new Phone.Condition() {
			public boolean holds() {
				return DrawAll.STATE == state;
			}
		});
	}

	/** Moves every point, enemy and nitrous far off to the right (only while nothing moves). */
	static void park() {
		String[] kinds = { "points", "enemies", "nitrous" };
		for (int k = 0; k < kinds.length; k++)
			for (int i = 0; i < all(kinds[k]).length; i++) move(all(kinds[k])[i], 10000, 0);
	}

	static void move(Object o, int x, int y) {
		try {
			// getField finds public fields only, inherited ones included, so posX, posY and
			// collision must be public.
			o.getClass().getField("posX").setInt(o, x);
			o.getClass().getField("posY").setInt(o, y);
			// Each move also clears collision, so an object that hits again after being moved, as
			// the enemy in the lives test does, starts un-hit.
			o.getClass().getField("collision").setBoolean(o, false);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Once the player rests on the bottom, puts o just ahead of it, so it slides over the player. */
	static void hit(Object o) {
		Phone.waitFor("the player on the bottom", new Phone.Condition() {
			public boolean holds() {
				Player p = player();
				// The player rests on the bottom when its top is at 220 minus the ad band minus
				// its own height.
				return p.posY == 220 - Midlet.AdHeight - p.spritePlayer.getHeight();
			}
		});
		Player p = player();
		// The object overlaps the player's rightmost column and sits 2 pixels below its top.
		move(o, p.posX + p.spritePlayer.getWidth() - 1, p.posY + 2);
	}

	@Before
	public void newGame() {
		Phone.start();
		// The phone is kept between the tests of this class, so if a game is already showing,
		// afterGetImages restarts it in place instead of going through the menu.
		if (Phone.current() instanceof DrawAll) Phone.midlet.canvas_Game.afterGetImages();
		else Phone.toGame(2);
		park();
	}

	@Test
	public void pointsLevelUpAndBillboard() {
		int[] rgb = new int[1];
		DrawAll.imageReady.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		Phone.pause(200);
		assertEquals(DrawAll.INTRO_STATE, DrawAll.STATE);
		// Right after start the centre pixel must be the intro image's top-left pixel, alpha
		// masked off.
		assertEquals(rgb[0] & 0xFFFFFF, Phone.pixel(88, 110));
		Phone.key(Phone.RIGHT);
		waitState(DrawAll.RESUME_STATE);

		hit(all("points")[0]);
		Phone.waitFor("a point", new Phone.Condition() {
			public boolean holds() {
				return DrawableObjects.score == 2;
			}
		});
		// The point is parked right away so it cannot be counted a second time.
		move(all("points")[0], 10000, 0);

		// 98 puts the score just below the level-up, so the next point triggers it.
		DrawableObjects.score = 98;
		hit(all("points")[1]);
		waitState(DrawAll.LEVEL_UP);
		billboardThenPaused();
		assertEquals(2, DrawableObjects.level);
		assertEquals(3, all("enemies").length);
		// The new level's second nitrous must start at or beyond x 176, off the 176-wide screen.
		assertTrue("the new level's nitrous waits off to the right", ((Points) all("nitrous")[1]).posX >= 176);
		Phone.tap(88, 110);
		waitState(DrawAll.RESUME_STATE);
	}

	@Test
	public void nitrousLivesGameOverAndReplay() {
		Phone.key(Phone.OK);
		hit(all("nitrous")[0]);
		Phone.waitFor("the boost", new Phone.Condition() {
			public boolean holds() {
				// Power state 2 is the boost given by the nitrous.
				return Player.PLAYER_POWER_STATE == 2;
			}
		});
		assertTrue(((Integer) Phone.get(game(), "nosWidth")).intValue() > 0);

		// 40 is the score that game over must store as the high score.
		DrawableObjects.score = 40;
		final Object enemy = all("enemies")[0];
		for (int lost = 1; lost <= 5; lost++) {
			final int n = lost;
			hit(enemy);
			Phone.waitFor(n + " lives lost", new Phone.Condition() {
				public boolean holds() {
					// After n losses, flag n-1 is false and flag n is still true; after the fifth
					// loss no later flag is checked.
					return !DrawableObjects.life[n - 1] && (n == 5 || DrawableObjects.life[n]);
				}
			});
			move(enemy, 10000, 0);
		}
		// Five lost lives still leave the game running; the next hit ends it.
		assertEquals(DrawAll.RESUME_STATE, DrawAll.STATE);
		hit(enemy);
		waitState(DrawAll.GAME_OVER);
		assertEquals(40, DrawableObjects.HIGH_SCORE);
		// The high score is kept in the record store as text.
		assertEquals("40", RecordStoreUtil.readValue("HIGH_SCORE"));

		// OK on game over replays the game, with the billboard shown first.
		Phone.key(Phone.OK);
		billboardThenPaused();
		assertEquals(0, DrawableObjects.score);
		assertEquals(40, DrawableObjects.HIGH_SCORE);
		assertTrue(DrawableObjects.life[0]);
		Phone.key(Phone.LEFT_SOFT);
		waitState(DrawAll.RESUME_STATE);
	}

	/** The billboard comes; a key ends it, and the game waits paused. */
	static void billboardThenPaused() {
		Phone.waitFor("the billboard", new Phone.Condition() {
			public boolean holds() {
				// The check is a name prefix, so any class whose name starts with AdLoader, inner
				// classes included, counts as the billboard.
				return Phone.current().getClass().getName().startsWith("unnamed.AdLoader");
			}
		});
		Phone.key(Phone.DOWN);
		Phone.waitForScreen(DrawAll.class);
		// The pause gives the game time to settle before its state is checked.
		Phone.pause(200);
		assertEquals(DrawAll.PAUSE_STATE, DrawAll.STATE);
	}

	@Test
	public void pauseKeyAndBackToMenu() {
		Phone.key(Phone.OK);
		waitState(DrawAll.RESUME_STATE);
		Phone.key(Phone.LEFT_SOFT);
		waitState(DrawAll.PAUSE_STATE);
		Phone.key(Phone.LEFT_SOFT);
		waitState(DrawAll.RESUME_STATE);
		Phone.key(Phone.RIGHT_SOFT);
		Phone.waitForScreen(MenuCanvas.class);
		// Leaving for the menu must drop the screen refresh timer.
		assertNull(Phone.midlet.canvas_Game.refreshScreenTimer);
	}
}
