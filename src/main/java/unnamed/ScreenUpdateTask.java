package unnamed;

import com.evdavel.essentials.Canvas_LevelSelector;
import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.MenuCanvas;
import com.evdavel.essentials.Midlet;
import com.evdavel.essentials.ModeCanvas;
import com.evdavel.essentials.PreMenuCanvas;

import java.util.TimerTask;

/**
 * Exactly one screen timer runs for each CURRENT_SCREEN value from 1 to 5. Other values, or
 * GameUtils.running being false, change nothing.
 */
public final class ScreenUpdateTask extends TimerTask {

	private Midlet midlet;
	private PreMenuCanvas titleScreen;
	private MenuCanvas playScreen;
	private GameCanvas gameOverScreen;
	private Canvas_LevelSelector highScoreScreen;
	private ModeCanvas helpScreen;
	
	private int billboardInterval;
	private int tickCounter = 0;


	public ScreenUpdateTask(Midlet midlet, PreMenuCanvas intro, MenuCanvas menuScreen, GameCanvas gameScreen, 
			Canvas_LevelSelector gameScreen1, ModeCanvas gameCompletedScreen) {

		this.midlet = midlet;
		titleScreen = intro;
		playScreen = menuScreen;
		gameOverScreen = gameScreen;
		highScoreScreen = gameScreen1;
		helpScreen = gameCompletedScreen;
	}

	/**
	 * Starts the timer of the current screen and stops the others.
	 * While the game screen runs, a mid billboard is shown periodically.
	 */
	public final void run() {
		if(GameUtils.running){
			if (Midlet.CURRENT_SCREEN == Midlet.PREMENU_SCREEN) {
				// Intro Screen
				titleScreen.startTimer();
				playScreen.stopTimer();
				gameOverScreen.stopFrameTimer();
				highScoreScreen.endRefreshScreen();
				helpScreen.stopTimer();

			} else if (Midlet.CURRENT_SCREEN == Midlet.MENU_SCREEN) {
				// Menu Screen
				playScreen.startTimer();
				gameOverScreen.stopFrameTimer();
				titleScreen.stopTimer();
				highScoreScreen.endRefreshScreen();
				helpScreen.stopTimer();

			} else if (Midlet.CURRENT_SCREEN == Midlet.GAME_SCREEN) {

				// Game Screen
				gameOverScreen.startFrameTimer();
				titleScreen.stopTimer();
				playScreen.stopTimer();
				highScoreScreen.endRefreshScreen();
				helpScreen.stopTimer();

				// show interstitials billboards
				billboardInterval = (120 * 1000)/Midlet.AppTimerSpeed;
				if(tickCounter < billboardInterval){
					tickCounter++;
				}
				else{
					// The game is paused before the billboard is shown, then counting restarts
					// from zero.
					GameCanvas.state = GameCanvas.STATE_PAUSE;

					midlet.showMidBillboard();

					tickCounter = 0;
				}

			} else if (Midlet.CURRENT_SCREEN == Midlet.LEVEL_SCREEN) {

				highScoreScreen.startRefreshScreen();
				gameOverScreen.stopFrameTimer();
				titleScreen.stopTimer();
				playScreen.stopTimer();
				helpScreen.stopTimer();
	
			} else if (Midlet.CURRENT_SCREEN == Midlet.MODE_SCREEN) {
	
				helpScreen.startTimer();
				gameOverScreen.stopFrameTimer();
				titleScreen.stopTimer();
				playScreen.stopTimer();
				highScoreScreen.endRefreshScreen();
	
			} 
		}
	}
}
