package unnamed;

import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Locker;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

//This is the user interface bar that shows game speed and score.
//The speed is increased or decreased by changing the game timer delay.  
public final class ScoreMeter{

	private GameCanvas game;

	//Background image meter
	private Image meterBackground;

	//Game speed meter
	private Sprite speedometer;

	//Speed indicator sprite numbers
	private int spriteRows = 2;
	/**
	 * The speedometer image is cut into spriteColumns by spriteRows frames, 8 in all.
	 */
	private int spriteColumns = 4;

	//Speed indicator frame index, counter and delay.
	private int frameIndex, speedCounter, stepDelay;

	//Indicates if game is accelerating, ie, game speed is increasing
	public boolean accelerating;

	//A way to track highscore.
	static int score = 0, highScore = 0;  
	
	//This indicates the next index milestone for score
	private int nextMilestone = 1;

	public ScoreMeter(GameCanvas game) {

		this.game = game;

	}

	public final void loadImages() {
		try {
			meterBackground = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/meterback.png"), GameUtils.screenWidth, GameUtils.screenWidth/4);
			int w = GameUtils.screenWidth;
			int h = GameUtils.screenWidth /2;

			// Sprite frames must divide the image exactly, so both sizes are rounded down to
			// multiples of the grid. Example: screenWidth 250 gives 248 by 124, with frames of 62
			// by 62.
			if(w % spriteColumns != 0){
				w = w-(w % spriteColumns);
			}
			if(h % spriteRows != 0){
				h = h-(h % spriteRows);
			}
			Image img = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/speedometer.png"), w, h);
			speedometer = new Sprite(img, img.getWidth()/spriteColumns,
					img.getHeight()/spriteRows);
			System.out.println("PLAYER GET IMAGE");
		} catch (IOException e) {
			System.out.println("ERROR PLAYER GET IMAGE");
		}
	}

	/**
	 * dump image method.
	 */
	public final void releaseImages() {
		// Empty all images
		meterBackground = null;

		System.out.println("DUMPED SCORE BOARD IMAGE");
	}

	/**
	 * Resets pick value sprite to 0.
	 * Also sets the delay for rate at which pick frame progresses.
	 */
	public final void resetMeter() {
		//Start the speedster from 0
		frameIndex = 0;

		//Not accelerating while reset
		accelerating = false;

		//Reset the counter
		speedCounter = 0;

		//Set the delay between frame changes.
		stepDelay = 1000/GameCanvas.frameDelay;

		//Reset score and milestone
		score = 0;
		nextMilestone = 1;
		
		String hs;

		// An empty stored value, or a store that can't be read, means no high score yet, so
		// highScore starts at 0.
		if((hs = RecordStoreUtil.readValue("highScore")) != null && !(hs = hs.trim()).equals("")){
			highScore = Integer.parseInt(hs);
		}else{
			highScore = 0;
		}
	}

	/**
	 * Paint the various components of the Meter.
	 * This includes background image, and speed indicator sprite.
	 */
	public final void paintMeter(Graphics g) {
		//The background image
		g.drawImage(meterBackground, GameUtils.screenWidth/2,
				GameUtils.screenHeight,
				Graphics.BOTTOM | Graphics.HCENTER);

		// Draw the speed counter bar
		g.setColor(255, 0, 0);
		// stepDelay is 1000 / frameDelay ticks, for example 20 at frameDelay 50. The bar reaches
		// the outline width, screenWidth/4, when speedCounter equals stepDelay. With screenWidth
		// 240 and stepDelay 20, a speedCounter of 10 fills 30 of 60 pixels.
		int colorWidth = (GameUtils.screenWidth) * speedCounter/(4*stepDelay);
		g.fillRoundRect(GameUtils.screenWidth-GameUtils.screenWidth/4-Midlet.AdHeight/2, Midlet.AdHeight/2, colorWidth,
				Midlet.AdHeight/2, 10, 10);
		g.setColor(255, 255, 255);
		g.drawRoundRect(GameUtils.screenWidth-GameUtils.screenWidth/4-Midlet.AdHeight/2, Midlet.AdHeight/2, (GameUtils.screenWidth/4),
				Midlet.AdHeight/2, 10, 10);
		g.setColor(255, 255, 255);
		g.setFont(game.midlet.fontBoldM);

		//The speedometer sprite.
		speedometer.getFrame();
		speedometer.setPosition(GameUtils.screenWidth/2-speedometer.getWidth()/2,
				GameUtils.screenHeight-speedometer.getHeight());
		speedometer.paint(g);

		g.setColor(255, 0, 255);
		g.setFont(game.midlet.fontBoldM);
		g.drawString("HighScore "+highScore, 0, 0, 0);
		
		g.drawString("Score "+score, 0, game.midlet.fontBoldM.getHeight(), 0);

	}

	/*
	 * This is button pressed event.
	 * This function handles button pressed for acceleration
	 */
	public final void onKeyDown(int keyCode) {
		// Key -7 accelerates while held. Key -5 has no effect here.
		switch (keyCode) {
		case -7:
			accelerating = true;
			break;

		case -5:
			break;
		}
	}

	/*
	 * This is button released event.
	 * This function handles buttons released for acceleration
	 */
	public final void onKeyUp(int keyCode) {
		switch (keyCode) {
		case -7:
			accelerating = false;
			break;

		case -5:
			break;
		}
	}

	/*
	 * This is OnScreen button pressed event.
	 * This function handles button pressed for acceleration
	 */
	public final void accelerate() {
		accelerating = true;
	}

	/*
	 * This is OnScreen button released event.
	 * This function handles buttons released for acceleration
	 */
	public final void brake() {
		accelerating = false;
	}

	/*
	 * This handles updation of game speed
	 * and frame of speedometer sprite accordingly, alongwith scorekeeping.
	 * 
	 * Speedfactor is calculated in terms of counter field and step delay.
	 * 
	 */
	public final void updateMeter() {
		// Each call adds 10 + 10 * speedCounter points, for example 110 at a counter of 10.
		speedometer.setFrame(frameIndex);		
		if (accelerating) {
			// While accelerating, the counter fills to stepDelay, then the frame steps up and the
			// counter restarts. At the last frame the counter holds at stepDelay.
			if (speedCounter >= stepDelay) {
				//If speed is not at max, increase it
				if (frameIndex < speedometer.getFrameSequenceLength() - 1) {
					adjustGameSpeed(accelerating);
					frameIndex++;
					//Also reset the counter
					speedCounter = 0;
				}        
			} else {
				speedCounter++;
			}
		} else {
			// Without acceleration, the frame and the counter each drop by one per tick.
			if (frameIndex > 0) {
				adjustGameSpeed(accelerating);
				//Reduce speed
				frameIndex--;
			}

			//Slow down if counter is not at minimum(0)
			if (speedCounter > 0) {
				speedCounter--;
			}
		}
		/*
		 * calculate score based on speed counter value.
		 */
		addScore(10 + (speedCounter * 10));
	}


	/*
	 * Adjust game speed according to presses
	 */
	private void adjustGameSpeed(boolean faster) {
		// Adjust game speed accordingly
		if(GameCanvas.frameDelay - 30 > GameCanvas.minTimerDelay && faster){
			// The timer is restarted so the new delay takes effect. Speeding up requires
			// frameDelay to stay more than 30 above minTimerDelay, and each step changes it by 10.
			game.stopFrameTimer();
			GameCanvas.frameDelay -= 10;
			game.startFrameTimer();
		}
		else if(GameCanvas.frameDelay < GameCanvas.maxTimerDelay && !faster){
			game.stopFrameTimer();
			GameCanvas.frameDelay += 10;
			game.startFrameTimer();
		}
	}

	/*
	 * scorekeeping
	 */
	public final void addScore(int sc) {
		// score and highScore are static, so all ScoreMeter instances share them.
		score += sc;
		
		if(score > highScore){
			highScore = score;
			// The high score is written to the record store on every call that beats it.
			RecordStoreUtil.writeValue("highScore", ""+highScore);
		}
		
		for (int i = 0; i < Locker.Level_Size; i++) {
			// Locker_Update_Level(i) is called for every 30000 points passed, again on each later call.
			if (score > 30000 * (i + 1)) {
				Locker.Locker_Update_Level(i);
			}
			
			// Every 5000 points lowers maxTimerDelay by 10 and, while frameDelay is above
			// minTimerDelay, speeds up the timer. nextMilestone makes each milestone fire once and
			// in order.
			if (score > (i+1)* 5000 && nextMilestone == i+1) {
				nextMilestone = i+2;
				GameCanvas.maxTimerDelay -= 10;
				if(GameCanvas.frameDelay > GameCanvas.minTimerDelay){
					game.stopFrameTimer();
					GameCanvas.frameDelay -= 10;
					game.startFrameTimer();
				}
			}
		}

	}
}
