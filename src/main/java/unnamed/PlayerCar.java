package unnamed;

import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.Midlet;

import javax.microedition.lcdui.game.Sprite;

public final class PlayerCar {

	/**
	 * Variable for reference of main GameCanvas
	 */
	public GameCanvas game;

	//max lanes == 4
	public int maxLanes = 4;
	//position of car
	public int lane = 1, x, y;

	// The car and fire sheets are cut into frameColumns by frameRows frames.
	public int frameColumns = 3, frameRows = 2;

	// Sprites for the car and its exhaust fire.
	public Sprite carSprite ,fireSprite;

	// Frame sequence for the car sprite.
	public int frameSequence[] = { 0,1,2,3,2,1,};

	private boolean jumping;
	// jump height
	private int jumpHeight;
	//current progress n jump
	private int jumpProgress;

	/**
	 * Constructor of PlayerCar Class
	 * @param game : the game canvas
	 */
	public PlayerCar(GameCanvas game) {
		this.game = game;
	}

	/**
	 * This function will reset PlayerCar
	 */
	public final void reset(){
		x = GameUtils.screenWidth/2;
		y = GameUtils.screenHeight/2;
		jumpProgress = 0;
		jumping = false;
	}

	public final void onKeyEvent(int keyCode) {
		switch (keyCode) {
		case -7:
			break;
		case -6:
			break;
		// Only -5, which starts a jump, has an effect.
		case -5:
			startJump();
			break;
		case -4:
			break;
		case -3:
			break;
		case -2:
			break;
		case -1:
			break;
		}
	}

	public final void startJump() {
		// Ignored while already jumping. jumpHeight is the takeoff y minus the car height.
		if (!jumping) {
			jumpHeight = y - carSprite.getHeight();
			jumping = true;
		}
	}


	/**
	 * Advances the sprite frames and moves the car
	 * while sliding or jumping.
	 */
	public final void updatePosition() {

		// Advance to next frame of sprite.
		carSprite.nextFrame();
		fireSprite.nextFrame();

        //Sliding left or right according to position
		if(!jumping){
			// Sliding is disabled mid-jump. Each tick moves the car diagonally by 5% of tempSize
			// within the bounds checked here, for example 12 pixels on both axes at tempSize 240.
			if(LaneState.moveDirection == LaneState.DIR_LEFT && x > 0 && y < (GameUtils.screenHeight - ((GameUtils.screenHeight-Midlet.tempSize)/2))-carSprite.getHeight()){
				x -= (int)(Midlet.tempSize * 0.05);
				y += (int)(Midlet.tempSize * 0.05);
			}
			else if(LaneState.moveDirection == LaneState.DIR_RIGHT && x < (Midlet.tempSize-carSprite.getWidth()) && y > carSprite.getHeight()){
				x += (int)(Midlet.tempSize * 0.05);
				y -= (int)(Midlet.tempSize * 0.05);
			}
		}

		/*
		 * Jumping movement
		 */
		if (jumping) {
			// The car rises by 30% of its height per tick while jumpProgress, growing by
			// jumpHeight/6 (at least 1), is below jumpHeight. It then falls until y reaches
			// jumpHeight plus the car height, which is the takeoff y.
			if (jumpProgress < jumpHeight) {
				jumpProgress += Math.max(1, jumpHeight/6);
				y -= (int)(carSprite.getHeight() * 0.3);
			} else if ((jumpHeight+carSprite.getHeight()) > y) {
				y += (int)(carSprite.getHeight() * 0.3);
			}
			
			else {
				jumpProgress = 0;
				jumping = false;
			}
		}     
		
	}

}
