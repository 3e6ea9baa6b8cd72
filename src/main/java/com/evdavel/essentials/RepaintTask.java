package com.evdavel.essentials;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {

    /** Pre-menu canvas */
	private PreMenuCanvas canvas;
	
    /** Number of ticks elapsed since the task was initialized */
    private int elapsed = 0;
    /** Number of ticks after which the pre-menu's ad is marked as ready */
    private int limit = 2;
    
    /**
     * Creates a new instance of the RepaintTask class.
     * @param canvas the pre-menu canvas to be visualized
     */
    RepaintTask(PreMenuCanvas canvas) {
    	
        this.canvas = canvas;
       	
        // ticks that fit into two seconds
        limit = 2000/this.canvas.timerPeriod;
    }
    
    /**
     * Counts ticks until the limit, then marks the pre-menu's ad as ready; repaints on every tick.
     */
    public final void run() {
    	
    	// Once the limit is reached, adReady is set again on every later tick.
    	if(elapsed < limit) elapsed ++;
    	
    	else this.canvas.adReady = true;
        
        canvas.repaint();
        canvas.serviceRepaints();
    }
}
