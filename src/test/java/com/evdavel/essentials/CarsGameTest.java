/*
 * Drives mode 1, the cars game, on the running phone. One test plays a whole round by keys and
 * waits: it speeds up, destroys a car, crashes, reaches game over and then finds the second level
 * open. The other two tests stop the frame timer's game logic with state 0 and call LaneState and
 * its ScoreMeter directly, so each step is deterministic. The helpers read and write private
 * fields by reflection: park moves every enemy car far off, onto puts one car over the player with
 * a chosen frame, and set writes an int.
 */
package com.evdavel.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

import com.evdavel.resource_manager.Locker;

import unnamed.EnemyCar;
import unnamed.LaneState;
import unnamed.PlayerCar;
import unnamed.ScoreMeter;

/** Mode 1, the cars game: LaneState and its ScoreMeter inside GameCanvas. */
public class CarsGameTest {

	@Test
	public void speedsUpDestroysACarCrashesAndOpensTheNextLevel() throws Exception {
		Phone.toGame(1);
		final LaneState lanes = Phone.midlet.gameCanvas.mainView.laneState;
		EnemyCar[] enemies = park(lanes); // nothing moves before play
		PlayerCar car = (PlayerCar) Phone.get(lanes, "player");
		play();

		// The delay is read before the key goes down, so the wait below can only pass once
		// accelerating has actually shortened it.
		final int delay = GameCanvas.frameDelay;
		// The key is pressed through the display and not through Phone.key, so it stays held while
		// the wait runs and is only released after the meter check.
		Phone.display.keyPressed(Phone.RIGHT_SOFT);
		Phone.waitFor("a faster frame timer", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.frameDelay < delay;
			}
		});
		assertTrue("the meter fills", ((Integer) Phone.get(lanes.controls, "frameIndex")).intValue() > 0);
		Phone.display.keyReleased(Phone.RIGHT_SOFT);

		final EnemyCar target = enemies[0];
		// Frame 0 is one of the frames that destroy a car (0, 3, 4 and 5), so this contact scores
		// and does not crash.
		onto(target, car, 0);
		Phone.waitFor("a destroyed car", new Phone.Condition() {
			public boolean holds() {
				return !target.sprite.isVisible();
			}
		});
		assertTrue(running(lanes));

		set(lanes.controls, "score", 30000); // the next tick passes 30000
		// Frame 1 is not a destroying frame, so this contact is a crash, and its tick also carries
		// the score past 30000.
		onto(enemies[1], car, 1);
		Phone.waitFor("a crash", new Phone.Condition() {
			public boolean holds() {
				return !running(lanes);
			}
		});
		// The pixel at the player's x and y must match the top-left pixel of the blast image, with
		// alpha masked off in both.
		assertEquals("the blast", colour("/images/game/game_Play/blast.png"), Phone.pixel(car.x, car.y));
		Phone.waitFor("game over", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.state == GameCanvas.STATE_GAME_OVER;
			}
		});

		// A tap at the centre of the 176x220 screen leaves the game over screen.
		Phone.tap(88, 110);
		Phone.waitForScreen(MenuCanvas.class);
		// Row 1 is PLAY, the same row Phone.toGame selects.
		Phone.midlet.menuCanvas.CurrentItemY = 1;
		Phone.key(Phone.OK);
		Phone.waitForScreen(ModeCanvas.class);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.OK);
		Phone.waitForScreen(Canvas_LevelSelector.class);
		// Index 1 is the second level; its lock went to 1 when the score passed 30000 during the
		// round.
		assertEquals("level 2 is open", 1, Locker.level_lock[1]);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.OK);
		Phone.waitForScreen(GameCanvas.class);
		// The level number is zero-based, so 1 means the second level started.
		assertEquals(1, Locker.Current_LevelNumber);
	}

	@Test
	public void aCarInFrame0345IsWorth100AndAnyOtherFrameCrashesFor3Seconds() throws Exception {
		LaneState lanes = stillGame();
		PlayerCar car = (PlayerCar) Phone.get(lanes, "player");
		for (int frame = 0; frame < 9; frame++) {
			// start brings running back after the previous frame's crash, and the enemies are
			// parked again before one is moved onto the player.
			lanes.start();
			onto(park(lanes)[0], car, frame);
			lanes.paint(Image.createImage(176, 220).getGraphics());
			// The score is read after the paint and before the update, so the expected value
			// counts this one update only: 100 for the car plus 10 for the tick.
			int score = score(lanes);
			lanes.update();
			// Frames 1, 2, 6, 7 and 8 crash, and a crash leaves running false.
			boolean destroyed = frame == 0 || frame == 3 || frame == 4 || frame == 5;
			assertEquals("frame " + frame, destroyed, running(lanes));
			if (destroyed)
				assertEquals("frame " + frame, score + 100 + 10, score(lanes)); // 10: the tick at rest
		}
		// frame 8 crashed: the blast stays for 3 s of ticks
		for (int i = 3000 / GameCanvas.frameDelay; i > 0; i--)
			lanes.update();
		// With frameDelay at 80, the loop runs 3000/80 = 37 ticks, and the state is still 0
		// afterwards.
		assertEquals(0, GameCanvas.state);
		lanes.update();
		// The tick after the blast's 3 seconds switches the state to game over.
		assertEquals(GameCanvas.STATE_GAME_OVER, GameCanvas.state);
	}

	@Test
	public void milestonesFireOnceEach5000PointsAndSpeedingUpKeepsAboveTheMinimum() throws Exception {
		ScoreMeter meter = stillGame().controls;
		meter.resetMeter();
		// 5001 passes the first 5000-point milestone, and both delays drop from 80 to 70.
		meter.addScore(5001);
		assertEquals(70, GameCanvas.maxTimerDelay);
		assertEquals(70, GameCanvas.frameDelay);
		// The total is 9001, so no milestone is crossed and the delay stays at 70.
		meter.addScore(4000);
		assertEquals(70, GameCanvas.maxTimerDelay);
		// 10001 crosses 10000, the second milestone, and both delays drop by another 10.
		meter.addScore(1000);
		assertEquals(60, GameCanvas.maxTimerDelay);
		assertEquals(60, GameCanvas.frameDelay);

		// frameDelay goes back to 80, so accelerating is measured from a known start.
		GameCanvas.frameDelay = 80;
		meter.resetMeter();
		meter.accelerate();
		for (int i = 0; i < 150; i++) {
			meter.updateMeter();
			// Every meter update while accelerating must keep the delay at or above the minimum.
			assertTrue(GameCanvas.frameDelay >= GameCanvas.minTimerDelay);
		}
		assertTrue(GameCanvas.frameDelay < 80);
	}

	/** Frame timer speeds are statics that outlive a game; each test starts from 80 ms. */
	@After
	public void backToTheMenu() {
		Phone.toMenu();
		// Both delays are reset together, because a milestone lowers both of them.
		GameCanvas.frameDelay = GameCanvas.maxTimerDelay = 80;
	}

	/** A game in play whose frame timer only repaints white (state 0), the enemy cars parked. */
	private static LaneState stillGame() throws Exception {
		Phone.toGame(1);
		play();
		GameCanvas.state = 0;
		Phone.pause(200); // lets a frame already under way finish
		LaneState lanes = Phone.midlet.gameCanvas.mainView.laneState;
		// Parking comes after the pause, so a frame that was still running cannot move the cars
		// back.
		park(lanes);
		return lanes;
	}

	private static void play() {
		Phone.key(Phone.OK);
		// OK leaves the help image; the game must then be in its playing state.
		assertEquals(GameCanvas.STATE_PLAYING, GameCanvas.state);
	}

	/** Moves the enemy cars far off to the right, a long way from the player. */
	private static EnemyCar[] park(LaneState lanes) throws Exception {
		// enemies is a private array, and the same car objects are returned, so later moves act on
		// the game's own cars.
		EnemyCar[] enemies = (EnemyCar[]) Phone.get(lanes, "enemies");
		for (int i = 0; i < enemies.length; i++)
			set(enemies[i], "x", 10000);
		return enemies;
	}

	/** Puts an enemy car showing the given frame over the player's car. */
	private static void onto(EnemyCar enemy, PlayerCar car, int frame) throws Exception {
		set(enemy, "frame", frame);
		set(enemy, "y", car.y - car.carSprite.getHeight() / 2);
		set(enemy, "x", car.x);
	}

	private static boolean running(LaneState lanes) {
		return ((Boolean) Phone.get(lanes, "running")).booleanValue();
	}

	private static int score(LaneState lanes) {
		return ((Integer) Phone.get(lanes.controls, "score")).intValue();
	}

	private static void set(Object owner, String name, int value) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so a field declared in a
		// superclass is not found, and setInt needs an int field.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.setInt(owner, value);
	}

	private static int colour(String png) throws Exception {
		int[] rgb = new int[1];
		Image.createImage(png).getRGB(rgb, 0, 1, 0, 0, 1, 1);
		// The mask drops alpha, matching Phone.pixel, so an image pixel and a screen pixel can be
		// compared directly.
		return rgb[0] & 0xFFFFFF;
	}
}
