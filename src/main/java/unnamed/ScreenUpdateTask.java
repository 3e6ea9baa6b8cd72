/*
 * Timer task that keeps only the active screen's timer running. On each tick, while
 * GameUtils.running is true, it reads Midlet.CURRENT_SCREEN, starts that canvas's timer and stops
 * the other four. On the game screen it also counts ticks and, once an interval has passed, pauses
 * the game and asks the midlet to show a mid billboard. Nothing happens when running is false or
 * when the screen value matches none of the five.
 */
package unnamed;

import com.evdavel.essentials.Canvas_LevelSelector;
import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.MenuCanvas;
import com.evdavel.essentials.Midlet;
import com.evdavel.essentials.ModeCanvas;
import com.evdavel.essentials.PreMenuCanvas;

import java.util.TimerTask;

public final class ScreenUpdateTask extends TimerTask {

	private Midlet midlet;
	private PreMenuCanvas preMenuCanvas;
	private MenuCanvas menuCanvas;
	private GameCanvas gameCanvas;
	private Canvas_LevelSelector levelCanvas;
	private ModeCanvas modeCanvas;
	
	private int billboardInterval;
	/**
	 * Counts game-screen ticks since the last billboard. Only the game branch changes it, so it
	 * keeps its value while other screens are shown.
	 */
	private int tickCounter = 0;


	public ScreenUpdateTask(Midlet midlet, PreMenuCanvas preMenuCanvas, MenuCanvas menuCanvas, GameCanvas gameCanvas, 
			Canvas_LevelSelector levelCanvas, ModeCanvas modeCanvas) {

		this.midlet = midlet;
		this.preMenuCanvas = preMenuCanvas;
		this.menuCanvas = menuCanvas;
		this.gameCanvas = gameCanvas;
		this.levelCanvas = levelCanvas;
		this.modeCanvas = modeCanvas;
	}

	/**
	 * Starts the timer of the current screen and stops the others.
	 * While the game screen runs, a mid billboard is shown periodically.
	 */
	public final void run() {
		if(GameUtils.running){
			if (Midlet.CURRENT_SCREEN == Midlet.PREMENU_SCREEN) {
				// Intro Screen
				preMenuCanvas.startTimer();
				menuCanvas.stopTimer();
				gameCanvas.stopFrameTimer();
				levelCanvas.endRefreshScreen();
				modeCanvas.stopTimer();

			} else if (Midlet.CURRENT_SCREEN == Midlet.MENU_SCREEN) {
				// Menu Screen
				menuCanvas.startTimer();
				gameCanvas.stopFrameTimer();
				preMenuCanvas.stopTimer();
				levelCanvas.endRefreshScreen();
				modeCanvas.stopTimer();

			} else if (Midlet.CURRENT_SCREEN == Midlet.GAME_SCREEN) {

				// Game Screen
				gameCanvas.startFrameTimer();
				preMenuCanvas.stopTimer();
				menuCanvas.stopTimer();
				levelCanvas.endRefreshScreen();
				modeCanvas.stopTimer();

				// show interstitials billboards
				billboardInterval = (120 * 1000)/Midlet.AppTimerSpeed;
				if(tickCounter < billboardInterval){
					tickCounter++;
				}
				else{
					GameCanvas.state = GameCanvas.STATE_PAUSE;

					midlet.showMidBillboard();

					tickCounter = 0;
				}

			} else if (Midlet.CURRENT_SCREEN == Midlet.LEVEL_SCREEN) {

				levelCanvas.startRefreshScreen();
				gameCanvas.stopFrameTimer();
				preMenuCanvas.stopTimer();
				menuCanvas.stopTimer();
				modeCanvas.stopTimer();
	
			} else if (Midlet.CURRENT_SCREEN == Midlet.MODE_SCREEN) {
	
				modeCanvas.startTimer();
				gameCanvas.stopFrameTimer();
				preMenuCanvas.stopTimer();
				menuCanvas.stopTimer();
				levelCanvas.endRefreshScreen();
	
			} 
		}
	}
}
