package unnamed;

import com.evdavel.essentials.GameCanvas;

import javax.microedition.lcdui.Image;

/**
 * The mode 0 score and high score, drawn by GamePlayScreen over their two button images.
 */
public final class Hud {

	public GameCanvas canvas;
	public int score, highScore;
	public Image scoreImage, highScoreImage;

	public Hud(GameCanvas canvas){
		this.canvas = canvas;
	}

	/**
	 * Starts a new score and reads the high score back from the record store.
	 */
	public void reset(){
		score = 0;
		String hs = RecordStoreUtil.readValue("highScore");
		// A store that can't be read (null) means no high score yet.
		highScore = hs == null ? 0 : Integer.parseInt(hs);
	}
}
