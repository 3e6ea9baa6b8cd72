/*
 * Runs one lane-driving round with a score meter, a background set, one player car and two enemy
 * cars, loading and dropping their images and driving them each frame. Callers load images first,
 * then call start to reset state and respawn the enemies, then alternate update and paint. Key and
 * pointer events set the static moveDirection and pass input on to the meter and the player. A
 * crash into an enemy whose frame is not 0, 3, 4 or 5 ends the round, and update then waits about
 * three seconds of frames before switching the canvas to game over.
 */
package unnamed;

import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Locker;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LaneState
{
	private int carCount = 2;
	private GameCanvas app;
	public ScoreMeter controls;
	private BackgroundSet backgrounds;
	private PlayerCar player;
	/**
	 * Field initializers run in textual order, so carCount is already 2 when this array is built;
	 * declared below it, carCount would still be 0 and the array would be empty.
	 */
	private EnemyCar[] enemies = new EnemyCar[carCount];
	private Sprite arrowSprite;
	private Image blastImage;

	/**
	 * Static, so it keeps its value across rounds until start resets it to DIR_NONE.
	 */
	public static int moveDirection;
	private static int DIR_NONE 	= 0x0000;
	public static int DIR_LEFT 	= 0x0001;
	public static int DIR_RIGHT 	= 0x0002;
	private static int DIR_UP 	= 0x0003;
	private static int DIR_DOWN 	= 0x0004;
	private static int DIR_FIRE 	= 0x0005;

	/**
	 * False before start and after a crash; in the crashed state update counts tick frames instead
	 * of moving anything.
	 */
	private boolean running;
	private int delay;
	private int tick;

	public LaneState(GameCanvas app)
	{
		this.app = app;
		controls = new ScoreMeter(app);
		backgrounds = new BackgroundSet();
		player = new PlayerCar(app);

		for (int i = 0; i < carCount; i++)
		{

			enemies[i] = new EnemyCar(app);
		}
	}

	public final void loadImages()
	{
		try
		{
			controls.loadImages();

			for (int i = 0; i < backgrounds.count; i++)
			{
				try
				{
					// Each background is scaled to a tempSize square; a missing file is logged and
					// leaves that slot null without stopping the remaining loads.
					backgrounds.images[i] = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/background" + (i + 1) + ".png"), Midlet.tempSize, Midlet.tempSize);
				}
				catch (IOException e)
				{
					System.out.println("BACKGROUND GETIMAGES ERROR");
				}
			}

			try
			{
				// The sheet is scaled so each frame is tempSize/4 on a side, e.g. tempSize 200 and
				// frameColumns 2 give a 100-pixel-wide sheet cut into 50-pixel frames.
				Image carImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/level" + Locker.Current_LevelNumber + "/player.png"),
						Midlet.tempSize / 4 * player.frameColumns, Midlet.tempSize / 4 * player.frameRows);
				player.carSprite = new Sprite(carImage, carImage.getWidth() / player.frameColumns, carImage.getHeight() / player.frameRows);
				player.carSprite.setFrameSequence(player.frameSequence);

				// The fire sheet uses the same grid and frame sequence as the car so the two
				// sprites line up frame for frame.
				Image fireImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/level" + Locker.Current_LevelNumber + "/fire.png"),
						Midlet.tempSize / 4 * player.frameColumns, Midlet.tempSize / 4 * player.frameRows);
				player.fireSprite = new Sprite(fireImage, fireImage.getWidth() / player.frameColumns, fireImage.getHeight() / player.frameRows);
				player.fireSprite.setFrameSequence(player.frameSequence);
				System.out.println("ENEMY CARS GET IMAGE");
			}
			catch (IOException e)
			{
				System.out.println("ERROR PLAYER CARS GET IMAGE");
			}

			for (int i = 0; i < carCount; i++)
			{
				enemies[i].loadSprite();
			}
			
			// The arrow becomes a square one fifth of the screen width; an IOException from here
			// on skips the remaining images through the outer catch.
			Image arrowImage = Image.createImage("/images/game/game_Play/arrow.png");
			arrowImage = GameUtils.scaleImage(arrowImage, (int)(GameUtils.screenWidth * 0.2), (int)(GameUtils.screenWidth * 0.2));
			arrowSprite = new Sprite(arrowImage);

			Image toImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/game_Over.png"), Midlet.tempSize, Midlet.tempSize);

			blastImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/blast.png"), Midlet.tempSize / 4, Midlet.tempSize / 4);
			System.out.println("GAME HELP GET IMAGE");
		}
		catch (IOException e)
		{
			System.out.println("ERROR GAME HELP GET IMAGE");
		}
	}

	/**
	 * Only drops references; paint and update dereference these sprites, so loadImages must run
	 * again before either is called.
	 */
	public final void releaseImages()
	{
		controls.releaseImages();

		for (int i = 0; i < backgrounds.count; i++)
		{
			backgrounds.images[i] = null;
			System.out.println("DUMP BACKGROUND IMAGES");
		}

		player.carSprite = null;
		player.fireSprite = null;
		System.out.println("DUMPED ENEMY CARS IMAGE");

		for (int i = 0; i < carCount; i++)
		{
			enemies[i].sprite = null;
			System.out.println("DUMPED ENEMY CARS IMAGE");
		}

		arrowSprite = null;
		blastImage = null;
	}

	public final void start()
	{
		moveDirection = DIR_NONE;
		controls.resetMeter();
		backgrounds.reset();
		player.reset();

		for (int i = 0; i < carCount; i++)
		{
			// Enemies start staggered: enemy i gets a value from tempSize*(1 + i/2) up to that
			// plus tempSize, e.g. with tempSize 100 enemy 0 uses 100..200 and enemy 1 uses
			// 150..250.
			int minimum = Midlet.tempSize + (int) (Midlet.tempSize * (i * 0.5));
			enemies[i].respawn(GameUtils.randomInRange(minimum, minimum + Midlet.tempSize));
		}

		running = true;
	}

	/**
	 * Drawing order matters: the black masks cover the world layers, and the meter, arrows and
	 * blast are drawn afterwards so they stay visible on top.
	 */
	public final void paint(Graphics g)
	{
		backgrounds.paint(g);

		// Sprites are positioned by their top-left corner, so half the frame size is subtracted to
		// centre the car on player.x and player.y.
		player.carSprite.setPosition(player.x - player.carSprite.getWidth() / 2, player.y - player.carSprite.getHeight() / 2);
		player.carSprite.paint(g);

		// Exhaust fire is only drawn while boosting
		if (controls.accelerating)
		{
			player.fireSprite.setPosition(player.x - player.fireSprite.getWidth() / 2, player.y - player.fireSprite.getHeight() / 2);
			player.fireSprite.paint(g);
		}

		for (int i = 0; i < carCount; i++)
		{
			enemies[i].paint(g);
		}

		// Four black rectangles hide everything outside a centred tempSize square, e.g. a 240x320
		// screen with tempSize 200 leaves the square from (20,60) to (220,260).
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, GameUtils.screenWidth, GameUtils.screenHeight / 2 - Midlet.tempSize / 2);
		g.fillRect(0, GameUtils.screenHeight / 2 + Midlet.tempSize / 2, GameUtils.screenWidth, GameUtils.screenHeight);
		g.fillRect(0, 0, GameUtils.screenWidth / 2 - Midlet.tempSize / 2, GameUtils.screenHeight);
		g.fillRect(GameUtils.screenWidth / 2 + Midlet.tempSize / 2, 0, GameUtils.screenWidth, GameUtils.screenHeight );

		controls.paintMeter(g);

		// One arrow sprite is drawn twice, unmirrored at the right edge and then mirrored at the
		// left, both vertically centred; pointerPressed tests touches against these same boxes.
		if (Midlet.TouchPad && GameCanvas.state == GameCanvas.STATE_PLAYING)
		{
			arrowSprite.setTransform(Sprite.TRANS_NONE);
			arrowSprite.setPosition(GameUtils.screenWidth - arrowSprite.getWidth(), (GameUtils.screenHeight - arrowSprite.getHeight()) / 2);
			arrowSprite.paint(g);

			arrowSprite.setTransform(Sprite.TRANS_MIRROR);
			arrowSprite.setPosition(0, (GameUtils.screenHeight - arrowSprite.getHeight()) / 2);
			arrowSprite.paint(g);
		}

		if (!running)
		{
			g.drawImage(blastImage, player.x, player.y, Graphics.VCENTER | Graphics.HCENTER);
		}

	}

	public final void keyPressed(int keycode)
	{
		// Key codes outside -1..-5 leave moveDirection unchanged but are still passed to the meter
		// and the player.
		if (running)
		{
			// Raw device key codes
			switch (keycode)
			{
				case -1:
					moveDirection = DIR_UP;
					break;
				case -2:
					moveDirection = DIR_DOWN;
					break;
				case -3:
					moveDirection = DIR_LEFT;
					break;
				case -4:
					moveDirection = DIR_RIGHT;
					break;
				case -5:
					moveDirection = DIR_FIRE;
					break;
			}

			controls.onKeyDown(keycode);
			player.onKeyEvent(keycode);
		}
	}

	public final void keyReleased(int keycode)
	{

		if (running)
		{
			// Releasing any of the five direction or fire keys clears the direction, even if it is
			// not the key that set it.
			switch (keycode)
			{
				case -1:
					moveDirection = DIR_NONE;
					break;

				case -2:
					moveDirection = DIR_NONE;
					break;

				case -3:
					moveDirection = DIR_NONE;
					break;

				case -4:
					moveDirection = DIR_NONE;
					break;

				case -5:
					moveDirection = DIR_NONE;
					break;

				// Left soft key pauses the game
				case -6:
				GameCanvas.state = GameCanvas.STATE_PAUSE;
				app.midlet.sound.stop(Sound.Car_Sound);
					break;
			}

			controls.onKeyUp(keycode);
		}
	}

	public final void pointerPressed(int x, int y)
	{
		if (running)
		{
			// Touches in the bottom-left square of side 2*AdHeight are skipped here;
			// pointerReleased pauses for releases in the lower half of that square.
			if (x >= 2 * Midlet.AdHeight || y <= GameUtils.screenHeight - 2 * Midlet.AdHeight)
			{
				if (x > GameUtils.screenWidth - arrowSprite.getWidth() && y > (GameUtils.screenHeight - arrowSprite.getHeight()) / 2
				&& y < (GameUtils.screenHeight + arrowSprite.getHeight()) / 2)
				{
					moveDirection = DIR_RIGHT;
					return;
				}
				else if (x < arrowSprite.getWidth() && y > (GameUtils.screenHeight - arrowSprite.getHeight()) / 2
				&& y < (GameUtils.screenHeight + arrowSprite.getHeight()) / 2)
				{
					moveDirection = DIR_LEFT;
					return;
				}
				else if ((x > (GameUtils.screenWidth - arrowSprite.getWidth()) / 2 &&
				 x < (GameUtils.screenWidth + arrowSprite.getWidth()) / 2
				&& y < arrowSprite.getHeight()) ||
				(x > (GameUtils.screenWidth - arrowSprite.getWidth()) / 2 &&
				x < (GameUtils.screenWidth + arrowSprite.getWidth()) / 2
				&& y > GameUtils.screenHeight - arrowSprite.getHeight()))
				{
					// Top and bottom centre strips are ignored
					return;
				}
				else if (x > GameUtils.screenWidth - 2 * Midlet.AdHeight && y > GameUtils.screenHeight - 2 * Midlet.AdHeight)
				{
					controls.accelerate();
					return;
				}
				else
				{
					// Any touch not matched above starts a jump.
					player.startJump();
				}
			}
		}
	}

	public final void pointerReleased(int x, int y)
	{
		if (running)
		{
			if (x < 2 * Midlet.AdHeight && y > GameUtils.screenHeight - Midlet.AdHeight)
			{
				GameCanvas.state = GameCanvas.STATE_PAUSE;
				app.midlet.sound.stop(Sound.Car_Sound);
			}
			else
			{
				moveDirection = DIR_NONE;
			}
			// Called on every release while running, including the one that pauses.
			controls.brake();
		}
	}

	public final void update()
	{
		if (running)
		{
			backgrounds.update();
			controls.updateMeter();
			player.updatePosition();

			for (int i = 0; i < carCount; i++)
			{
				enemies[i].move();

				// The pixel-level test counts only when the enemy frame is not 0, 3, 4 or 5;
				// overlapping an enemy on one of those frames destroys it instead, and the loop
				// still moves the remaining enemies this frame.
				if (player.carSprite.collidesWith(enemies[i].sprite, true) 
				&& enemies[i].sprite.getFrame() != 0 
				&& enemies[i].sprite.getFrame() != 3 
				&& enemies[i].sprite.getFrame() != 4 
				&& enemies[i].sprite.getFrame() != 5)
				{
					running = false;
					app.midlet.sound.stop(Sound.Car_Sound);
					app.midlet.sound.play(Sound.Blast);
				}
				else if (player.carSprite.collidesWith(enemies[i].sprite, true))
				{
					enemies[i].destroy();
				}
			}
		}
		else
		{
			// Converts three seconds into updates, e.g. frameDelay 50 gives 60 ticks; tick is
			// reset to 0 before the state switch so a later crash waits the full time again.
			delay = 3000 / GameCanvas.frameDelay;
			
			if (tick < delay)
			{
				tick = tick + 1;
				return;
			}
			tick = 0;

			GameCanvas.state = GameCanvas.STATE_GAME_OVER;
			app.midlet.sound.stop(Sound.Car_Sound);
		}
		
	}
}
