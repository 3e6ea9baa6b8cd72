package com.evdavel.essentials;

import java.util.TimerTask;

final class Canvas_LevelTimer extends TimerTask {

    /** Level selector canvas */
    private Canvas_LevelSelector canvas;

    Canvas_LevelTimer(Canvas_LevelSelector canvas) {
        this.canvas = canvas;
    }

    /**
     * Repaints the level selector on every tick.
     */
    public final void run() {
        canvas.refreshScreen();
    }
}
