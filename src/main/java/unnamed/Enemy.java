package unnamed;

import com.evdavel.essentials.GameCanvas;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The mode 0 enemy, rising with the bricks. GamePlayScreen sizes its frames from the screen sides,
 * moves it and steps its frames.
 */
public final class Enemy {

	public GameCanvas canvas;
	public Image image;
	public Sprite sprite;
	// The enemy sheet is two rows of two frames.
	public int frameCols = 2;
	public int frameRows = 2;
	public int[] frameSequence = {0,1,2,3};
	public int x, y;
	/**
	 * True from a collision with the player until it can collide again.
	 */
	public boolean hit;
	public int frameCounter, frameInterval;
	public int smallerSide, largerSide;

	public Enemy(GameCanvas canvas){
		this.canvas = canvas;
	}
}
