package unnamed;

import com.evdavel.essentials.GameCanvas;

import javax.microedition.lcdui.Image;

/**
 * The help picture GameCanvas shows before a game; GameCanvas.loadImages fills helpImage.
 */
public final class HelpScreen {

	public GameCanvas canvas;
	public Image helpImage;

	public HelpScreen(GameCanvas canvas){
		this.canvas = canvas;
	}

	/**
	 * Nothing to lay out: the image is scaled to the screen when GameCanvas loads it.
	 */
	public void init(){
	}
}
