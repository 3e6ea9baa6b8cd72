package unnamed;

import com.evdavel.essentials.Midlet;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Loading screen between two screens: prepare dumps every screen's images, start runs a
 * TransitionTask that loads the next screen's images and then shows it. state is the screen
 * to go to: 1 pre-menu, 2 menu, 3 game, 4 level screen, 5 mode screen.
 */
public final class MemoryCleaner extends Canvas {

	public Midlet app;
	public static int state;
	/** Width of the loading bar, moved by the TransitionTask. */
	public int position = 10;
	public TransitionTask task;
	/** Timers live as long as the canvas: TransitionTask cancels only itself. */
	private Timer timer = new Timer();
	private Timer repaintTimer = new Timer();

	public MemoryCleaner(Midlet app) {
		setFullScreenMode(true);
		this.app = app;
	}

	public void prepare() {
		app.menuCanvas.unloadImages();
		app.levelCanvas.DumpImages();
		app.modeCanvas.unloadImages();
		app.gameCanvas.unloadImages();
		app.canvas_Game.DumpImages();
		// The splash is loaded again by the TransitionTask, which also clears suspended.
		app.preMenuCanvas.suspended = true;
		app.preMenuCanvas.adImage = null;
		System.out.println("DUMPED PREMENU IMAGES");
	}

	public void start(int type) {
		state = type;
		position = 10;
		task = new TransitionTask(this);
		timer.schedule(task, 50, 50);
		// Repaints on its own timer, so the bar also shows while the task is loading images.
		repaintTimer.schedule(new TimerTask() {
			public void run() {
				if (task == null) {
					cancel();
				}
				repaint();
			}
		}, 0, 50);
	}

	protected void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(app.I_loading, GameUtils.screenWidth / 2, GameUtils.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		// The bar runs from the left edge just under the loading image.
		g.setColor(25, 25, 25);
		g.fillRect(0, (GameUtils.screenHeight + app.I_loading.getHeight()) / 2, position, 4);
	}
}
