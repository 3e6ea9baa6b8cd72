package com.evdavel.essentials;

import java.util.TimerTask;

final class FrameTask extends TimerTask {

    /** Game canvas */
    private GameCanvas canvas;

    /**
     * Creates a new instance of the FrameTask class.
     * @param canvas the game canvas to be advanced and repainted
     */
    FrameTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Advances the game canvas by one frame on every tick.
     */
    public final void run() {
        canvas.refresh();
    }
}
