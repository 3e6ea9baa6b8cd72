package unnamed;

import com.evdavel.essentials.GameCanvas;

import javax.microedition.lcdui.game.Sprite;

/**
 * One mode 0 brick. All bricks share GamePlayScreen.brickSprite; frame picks the cell of the 4x2
 * brick sheet.
 */
public final class Brick {

	public Sprite sprite;
	public int x, y, frame;

	public Brick(GameCanvas canvas){
	}
}
