package unnamed;

import com.evdavel.essentials.GameScreen;
import com.evdavel.essentials.HelpScreen;
import com.evdavel.essentials.HighScoreScreen;
import com.evdavel.essentials.IntroScreen;
import com.evdavel.essentials.MenuScreen;
import com.evdavel.essentials.Midlet;

import java.util.TimerTask;

/**
 * Exactly one screen timer runs for each CURRENT_SCREEN value from 1 to 5. Other values, or
 * GameUtils.running being false, change nothing.
 */
public final class ScreenUpdateTask extends TimerTask {

	private Midlet midlet;
	private IntroScreen titleScreen;
	private MenuScreen playScreen;
	private GameScreen gameOverScreen;
	private HighScoreScreen highScoreScreen;
	private HelpScreen helpScreen;
	
	private int billboardInterval;
	private int tickCounter = 0;


	public ScreenUpdateTask(Midlet midlet, IntroScreen intro, MenuScreen menuScreen, GameScreen gameScreen, 
			HighScoreScreen gameScreen1, HelpScreen gameCompletedScreen) {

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
			if (Midlet.CURRENT_SCREEN == 1) {
				// Intro Screen
				titleScreen.startTimer();
				playScreen.stopTimer();
				gameOverScreen.stopTimer();
				highScoreScreen.stopTimer();
				helpScreen.stopTimer();

			} else if (Midlet.CURRENT_SCREEN == 2) {
				// Menu Screen
				playScreen.startTimer();
				gameOverScreen.stopTimer();
				titleScreen.stopTimer();
				highScoreScreen.stopTimer();
				helpScreen.stopTimer();

			} else if (Midlet.CURRENT_SCREEN == 3) {

				// Game Screen
				gameOverScreen.startTimer();
				titleScreen.stopTimer();
				playScreen.stopTimer();
				highScoreScreen.stopTimer();
				helpScreen.stopTimer();

				// show interstitials billboards
				billboardInterval = (120 * 1000)/Midlet.AppTimerSpeed;
				if(tickCounter < billboardInterval){
					tickCounter++;
				}
				else{
					// The game is paused before the billboard is shown, then counting restarts
					// from zero.
					GameScreen.state = GameScreen.pausedState;

					midlet.showMidBillboard();

					tickCounter = 0;
				}

			} else if (Midlet.CURRENT_SCREEN == 4) {

				highScoreScreen.startTimer();
				gameOverScreen.stopTimer();
				titleScreen.stopTimer();
				playScreen.stopTimer();
				helpScreen.stopTimer();
	
			} else if (Midlet.CURRENT_SCREEN == 5) {
	
				helpScreen.startTimer();
				gameOverScreen.stopTimer();
				titleScreen.stopTimer();
				playScreen.stopTimer();
				highScoreScreen.stopTimer();
	
			} 
		}
	}
}
