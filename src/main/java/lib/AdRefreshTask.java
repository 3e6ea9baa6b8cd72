package lib;

import java.util.TimerTask;

final class AdRefreshTask extends TimerTask {

	/** Handler that requests the ads */
	private AdHandler handler;

	/** Number of ticks elapsed since the last ad request */
	private int elapsed = 0;
	/** Ticks of the 100 ms period AdHandler schedules that fit into 30 seconds */
	private int limit = 30000 / 100;

	/**
	 * Creates a new instance of the AdRefreshTask class.
	 * @param handler the handler to ask for new ads
	 */
	AdRefreshTask(AdHandler handler) {
		this.handler = handler;
	}

	/**
	 * Counts ticks, and every 30 seconds asks the handler for a new ad.
	 */
	public final void run() {
		elapsed++;
		if (elapsed >= limit) {
			elapsed = 0;
			handler.onAdRequested();
		}
	}
}
