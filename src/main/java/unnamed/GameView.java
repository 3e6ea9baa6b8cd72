package unnamed;

import com.evdavel.essentials.GameCanvas;
import com.evdavel.resource_manager.Locker;

import javax.microedition.lcdui.Graphics;

/**
 * GameCanvas's main view. It holds the mode 0 game (GamePlayScreen) and the mode 1 game
 * (LaneState) and hands each call to the one Locker.Current_ModeNumber chose.
 */
public final class GameView {

	/**
	 * Score and best score of the game in play, shown on the game over screen.
	 */
	public static final class Score {
		public int hits, bestHits;
	}

	private GamePlayScreen gamePlayScreen;
	public LaneState laneState;
	public Score score = new Score();

	public GameView(GameCanvas canvas){
		gamePlayScreen = new GamePlayScreen(canvas);
		laneState = new LaneState(canvas);
	}

	public void init(){
		// Mode 0 sizes its enemy from the screen sides; mode 1 has nothing to lay out.
		gamePlayScreen.layoutBounds();
	}

	public void loadImages(){
		if (Locker.Current_ModeNumber == 0) gamePlayScreen.loadImages();
		else if (Locker.Current_ModeNumber == 1) laneState.loadImages();
	}

	public void unloadImages(){
		if (Locker.Current_ModeNumber == 0) gamePlayScreen.unloadImages();
		else if (Locker.Current_ModeNumber == 1) laneState.releaseImages();
	}

	public void reset(){
		if (Locker.Current_ModeNumber == 0) gamePlayScreen.resetLevel();
		else if (Locker.Current_ModeNumber == 1) laneState.start();
	}

	public void paint(Graphics g){
		if (Locker.Current_ModeNumber == 0) gamePlayScreen.paint(g);
		else if (Locker.Current_ModeNumber == 1) laneState.paint(g);
	}

	public void keyPressed(int keyCode){
		if (Locker.Current_ModeNumber == 0) gamePlayScreen.onKeyPressed(keyCode);
		else if (Locker.Current_ModeNumber == 1) laneState.keyPressed(keyCode);
	}

	public void keyReleased(int keyCode){
		if (Locker.Current_ModeNumber == 0) gamePlayScreen.onKeyReleased(keyCode);
		else if (Locker.Current_ModeNumber == 1) laneState.keyReleased(keyCode);
	}

	public void pointerPressed(int x, int y){
		if (Locker.Current_ModeNumber == 0) gamePlayScreen.onPointerPressed(x, y);
		else if (Locker.Current_ModeNumber == 1) laneState.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y){
		if (Locker.Current_ModeNumber == 0) gamePlayScreen.onPointerReleased(x, y);
		else if (Locker.Current_ModeNumber == 1) laneState.pointerReleased(x, y);
	}

	/**
	 * Advances the game, then copies its score, which the game over screen shows once the game
	 * has ended in this or an earlier tick.
	 */
	public void update(){
		if (Locker.Current_ModeNumber == 0) {
			gamePlayScreen.update();
			score.hits = gamePlayScreen.hud.score;
			score.bestHits = gamePlayScreen.hud.highScore;
		} else if (Locker.Current_ModeNumber == 1) {
			laneState.update();
			score.hits = ScoreMeter.score;
			score.bestHits = ScoreMeter.highScore;
		}
	}
}
