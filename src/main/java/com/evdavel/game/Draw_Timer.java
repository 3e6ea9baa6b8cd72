package com.evdavel.game;

import java.util.TimerTask;

/**
 * Repaints the mode 2 game on every tick of DrawAll's refresh timer.
 */
class Draw_Timer extends TimerTask {

    DrawAll drawAll;

    Draw_Timer(DrawAll drawAll) {
        this.drawAll = drawAll;
    }

    public void run() {
        drawAll.mypaint();
    }
}
