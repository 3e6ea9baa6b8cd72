package unnamed;

import com.evdavel.essentials.GameCanvas;

import javax.microedition.lcdui.Image;

/**
 * The images of GameCanvas's game over screen; GameCanvas.loadImages fills them.
 */
public final class GameOverView {

	public GameCanvas canvas;
	public Image gameOverImage, hitButton, bestHitButton, background;

	public GameOverView(GameCanvas canvas){
		this.canvas = canvas;
	}

	/**
	 * Nothing to lay out: GameCanvas scales the images when it loads them and places them when it
	 * paints.
	 */
	public void init(){
	}
}
