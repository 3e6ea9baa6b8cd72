package unnamed;

import com.evdavel.essentials.GameCanvas;

import javax.microedition.lcdui.game.Sprite;

/**
 * One mode 0 coin. All coins share GamePlayScreen.pointSprite, cut from the 8x1 point sheet, so
 * paint sets each coin's own frame before drawing it.
 */
public final class Coin {

	public GameCanvas canvas;
	public Sprite sprite;
	public boolean collected;
	public int x, y;
	public int[] frameSequence = {0,1,2,3,4,5,6,7};
	public int frameInterval, frameCounter, frame;

	public Coin(GameCanvas canvas){
		this.canvas = canvas;
	}
}
