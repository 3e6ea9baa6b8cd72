package unnamed;

import com.evdavel.essentials.GameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The mode 0 scrolling floor. GamePlayScreen draws image i at y - i*height and moves y up, back to
 * the screen height once it passes 0, so two screen-sized copies of one image cover the screen
 * with no seam.
 */
public final class Floor {

	public GameCanvas canvas;
	public int imageCount = 2;
	public Image[] images = new Image[imageCount];
	public int y;

	public Floor(GameCanvas canvas){
		this.canvas = canvas;
	}

	public void loadImages(){
		try {
			Image image = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/floor.png"), GameUtils.screenWidth, GameUtils.screenHeight);
			for (int i = 0; i < imageCount; i++){
				images[i] = image;
			}
		} catch (IOException e) {
			System.out.println("ERROR FLOOR GET IMAGE");
		}
	}
}
