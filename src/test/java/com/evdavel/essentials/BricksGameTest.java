/*
 * Drives mode 0 through the Phone helper. One test plays from the help image, through a coin and a
 * fall, to game over and back to the menu. The others freeze the frame loop with stillGame, place
 * the player, a coin, a brick or the enemy by hand, and paint GamePlayScreen onto a 176x220 image
 * to check scoring, the saved high score, the scroll speed, standing on a brick and the faded look
 * after a hit. Private fields are reached by name through Phone.get, and backToTheMenu runs after
 * each test.
 */
package com.evdavel.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

import unnamed.Brick;
import unnamed.Coin;
import unnamed.Enemy;
import unnamed.GamePlayScreen;
import unnamed.GameUtils;
import unnamed.Player;
import unnamed.RecordStoreUtil;

/** Mode 0, the bricks game: GamePlayScreen inside GameCanvas. */
public class BricksGameTest {

	@Test
	public void playsFromTheHelpImageToGameOverAndBackToTheMenu() throws Exception {
		Phone.toGame(0);
		Phone.pause(300);
		assertEquals("the help image stays until a key", 1, GameCanvas.state);
		assertEquals(colour("/images/game/game_Help/help.png"), Phone.pixel(88, 110));
		play();

		final GamePlayScreen game = game();
		Player player = (Player) Phone.get(game, "player");
		Coin coin = ((Coin[]) Phone.get(game, "coins"))[0];
		// A coin placed on the player is picked up on the running game's next frame.
		coin.x = player.x;
		coin.y = player.y;
		Phone.waitFor("a coin", new Phone.Condition() {
			public boolean holds() {
				return game.hud.score > 0;
			}
		});
		player.y = 5 * GameUtils.screenHeight; // below the screen and every brick
		Phone.waitFor("game over", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.state == GameCanvas.STATE_GAME_OVER;
			}
		});
		// GameView copies the HUD scores in update, so after game over they match.
		assertEquals(game.hud.score, Phone.midlet.gameCanvas.mainView.score.hits);
		assertEquals(game.hud.highScore, Phone.midlet.gameCanvas.mainView.score.bestHits);
		Phone.key(Phone.OK); // as the screen says: OK leaves it, as a tap does (CarsGameTest)
		Phone.waitForScreen(MenuCanvas.class);
	}

	@Test
	public void aCoinScoresOneAndOnlyABetterScoreIsSavedForTheNextGame() {
		GamePlayScreen game = stillGame();
		Player player = (Player) Phone.get(game, "player");
		Coin coin = ((Coin[]) Phone.get(game, "coins"))[0];
		// With 41 as both score and best, the coin's point makes a new best of 42, which is
		// written to the record store.
		game.hud.score = game.hud.highScore = 41;
		coin.x = player.x;
		coin.y = player.y;
		// The coin is scored inside paint, so no update call is needed.
		paint(game);
		assertEquals(42, game.hud.score);
		assertEquals("42", RecordStoreUtil.readValue("highScore"));
		// a collected coin scores no more, even painted again before update respawns it
		paint(game);
		assertEquals(42, game.hud.score);

		coin.collected = false;
		// 49 plus one coin is 50. That is below the best of 100, so the stored value stays 42,
		// while the speed steps from 3 to 4.
		game.hud.score = 49;
		game.hud.highScore = 100;
		coin.x = player.x;
		coin.y = player.y;
		paint(game);
		assertEquals(50, game.hud.score);
		assertEquals("42", RecordStoreUtil.readValue("highScore"));
		assertEquals("50 points speed the game up", 4, GamePlayScreen.scrollSpeed);

		// restart reads the best back from the store, so it is 42, not the 100 set only in memory.
		Phone.midlet.gameCanvas.restart();
		assertEquals(42, game.hud.highScore);
		assertEquals("the next game starts at the first speed", 3, GamePlayScreen.scrollSpeed);
	}

	@Test
	public void thePlayerStandsOnAnyBrickNotOnlyTheLast() {
		GamePlayScreen game = stillGame();
		Player player = (Player) Phone.get(game, "player");
		Brick brick = ((Brick[]) Phone.get(game, "bricks"))[0];
		brick.x = player.x;
		// The sprite is moved too, so paint sees the player where x and y put it.
		brick.y = player.y + player.hitSprite.getHeight() - 4; // under the feet
		player.hitSprite.setPosition(player.x, player.y);
		paint(game);
		assertEquals(5, Player.verticalState);
		assertEquals(brick.y - player.hitSprite.getHeight(), player.y);
	}

	@Test
	public void anEnemyHitFadesThePlayerUntilTheEnemyCanHitAgain() {
		GamePlayScreen game = stillGame();
		Player player = (Player) Phone.get(game, "player");
		Enemy enemy = (Enemy) Phone.get(game, "enemy");
		enemy.x = player.x;
		enemy.y = player.y + player.hitSprite.getHeight() - 4; // overlaps the feet, not the middle
		int cx = player.x + player.hitSprite.getWidth() / 2, cy = player.y + player.hitSprite.getHeight() / 2;
		// Pixels are read at the player's centre in the 176 px wide image. The enemy overlaps only
		// the feet, so the centre shows the player.
		int plain = paint(game)[cy * 176 + cx];
		assertTrue(enemy.hit);
		assertFalse(player.hit);
		int faded = paint(game)[cy * 176 + cx];
		// Moving the player away gives the pixel underneath, so each colour channel of the faded
		// pixel can be checked as the plain one blended at 127/255 over it, within 2.
		player.x = -1000;
		int under = paint(game)[cy * 176 + cx];
		for (int shift = 0; shift < 24; shift += 8) {
			int p = plain >> shift & 0xFF, u = under >> shift & 0xFF;
			assertEquals("half alpha", u + (p - u) * 127 / 255, faded >> shift & 0xFF, 2);
		}

		// After spawnTicks updates the enemy can hit again; one short of that, both flags must be
		// unchanged.
		int spawnTicks = ((Integer) Phone.get(game, "spawnTicks")).intValue();
		for (int i = 1; i < spawnTicks; i++)
			game.update();
		assertTrue(enemy.hit);
		assertFalse(player.hit);
		game.update();
		assertFalse("the enemy can hit again", enemy.hit);
		assertTrue("the plain look is back", player.hit);
	}

	@After
	public void backToTheMenu() {
		Phone.toMenu();
	}

	/** Leaves the help image with a key. */
	private static void play() {
		Phone.key(Phone.OK);
		assertEquals(GameCanvas.STATE_PLAYING, GameCanvas.state);
	}

	private static GamePlayScreen game() {
		return (GamePlayScreen) Phone.get(Phone.midlet.gameCanvas.mainView, "gamePlayScreen");
	}

	/**
	 * A game in play whose frame timer only repaints white (state 0), with the player drawn plain
	 * near the top, the enemy able to hit it, and every brick, coin and the enemy far below.
	 */
	private static GamePlayScreen stillGame() {
		Phone.toGame(0);
		play();
		// State 0 stops the frame timer from running the game, so only the test calls paint and
		// update.
		GameCanvas.state = 0;
		Phone.pause(200); // lets a frame already under way finish
		GamePlayScreen game = game();
		Player player = (Player) Phone.get(game, "player");
		player.x = 60;
		player.y = 20;
		player.hit = true;
		Enemy enemy = (Enemy) Phone.get(game, "enemy");
		enemy.hit = false;
		enemy.y = 4 * GameUtils.screenHeight;
		Coin[] coins = (Coin[]) Phone.get(game, "coins");
		for (int i = 0; i < coins.length; i++) {
			coins[i].y = 4 * GameUtils.screenHeight;
			coins[i].collected = false;
		}
		Brick[] bricks = (Brick[]) Phone.get(game, "bricks");
		for (int i = 0; i < bricks.length; i++)
			bricks[i].y = 4 * GameUtils.screenHeight;
		return game;
	}

	private static int[] paint(GamePlayScreen game) {
		// The size matches the cy * 176 + cx indexing above.
		Image screen = Image.createImage(176, 220);
		game.paint(screen.getGraphics());
		int[] rgb = new int[176 * 220];
		screen.getRGB(rgb, 0, 176, 0, 0, 176, 220);
		return rgb;
	}

	private static int colour(String png) throws Exception {
		int[] rgb = new int[1];
		Image.createImage(png).getRGB(rgb, 0, 1, 0, 0, 1, 1);
		// Alpha is masked off so the value compares with a screen pixel read by Phone.pixel.
		return rgb[0] & 0xFFFFFF;
	}
}
