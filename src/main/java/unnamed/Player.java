package unnamed;

import com.evdavel.essentials.GameCanvas;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The mode 0 player. GamePlayScreen loads its sheet, moves it and steps its frames; this class
 * keeps its state and turns the arrow keys into moves.
 */
public final class Player {

	public GameCanvas canvas;
	public int x, y;
	public Image image;
	/**
	 * hitSprite is the plain look, altSprite the faded one shown while the enemy can't hit it.
	 */
	public Sprite hitSprite, altSprite;
	public int frameCols = 3;
	public int frameRows = 3;
	/**
	 * Three frames of the sheet per set: set 0 still, set 1 moving right, set 2 moving left.
	 */
	public int[][] frames = { {0,1,2}, {3,4,5}, {6,7,8} };
	public int frameSet, frameIndex, frameCounter, frameInterval;
	/**
	 * True while the enemy can hit the player.
	 */
	public boolean hit;
	// 1: still, 2: moving right, 3: moving left
	public static int horizontalState = 1;
	// 4: falling, 5: standing on a brick
	public static int verticalState = 4;

	public Player(GameCanvas canvas){
		this.canvas = canvas;
	}

	public void moveLeft(){
		horizontalState = 3;
		frameSet = 2;
	}

	public void moveRight(){
		horizontalState = 2;
		frameSet = 1;
	}

	/**
	 * Ends the move: the player stops, hops up half its height and falls back.
	 */
	public void jump(){
		horizontalState = 1;
		frameSet = 0;
		verticalState = 4;
		y = y - hitSprite.getHeight() / 2;
	}
}
