package lib;

import java.util.TimerTask;

final class AdCanvasTask extends TimerTask {

	/** Ad canvas */
	private AdCanvas canvas;

	/**
	 * Creates a new instance of the AdCanvasTask class.
	 * @param canvas the ad canvas to be repainted
	 */
	AdCanvasTask(AdCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Repaints the ad canvas, so a newly arrived ad image shows.
	 */
	public final void run() {
		canvas.repaint();
	}
}
