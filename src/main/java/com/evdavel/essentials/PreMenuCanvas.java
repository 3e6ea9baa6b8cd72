/*
 * Shows a full-screen splash before the menu. paint fills the screen grey and centres the logo, or
 * the ad image once adReady is true. After that, a select key press or a pointer release opens the
 * menu screen. Between startTimer and stopTimer, a Timer runs a RepaintTask on this canvas.
 */
package com.evdavel.essentials;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameUtils;

final public class PreMenuCanvas extends Canvas {

    /**
     * Read only when startTimer schedules the task, so changing it later takes effect only on the
     * next start.
     */
    public int timerPeriod = 50; /* Time Period Speed */
    public Timer timer;
    private Midlet midlet;

    /**
     * Passes the stored screen size and the new size to GameUtils.setRunning.
     */
    protected final void sizeChanged(int w, int h) {
        GameUtils.setRunning(GameUtils.screenWidth, GameUtils.screenHeight, w,
                h);
    }

    public PreMenuCanvas(Midlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        // paint centres its image on these stored values, not on getWidth and getHeight.
        GameUtils.screenWidth = this.getWidth();
        GameUtils.screenHeight = this.getHeight();
    }
    /* Start the pre-menu timer only once */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // The first run comes after 50 ms, then one every timerPeriod ms; with the default,
            // that is every 50 ms.
            timer.schedule(new RepaintTask(this), 50, timerPeriod);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so clearing the field lets startTimer build
            // a new one.
            timer = null;
        }
    }

    public boolean adReady = false;
    /**
     * Starts true, so paint draws nothing until this is cleared.
     */
    public boolean suspended = true;

    protected final void paint(Graphics g) {
        if (!suspended) {
            g.setColor(116, 115, 110);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());

            if (false == adReady) {
                g.drawImage(midlet.I_Logo,
                        GameUtils.screenWidth / 2, GameUtils.screenHeight / 2,
                        Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(116, 115, 110);

            } else {
                g.drawImage(this.adImage,
                        GameUtils.screenWidth / 2, GameUtils.screenHeight / 2,
                        Graphics.HCENTER | Graphics.VCENTER);
            }

        }

    }
    public Image adImage;

    protected final void keyPressed(int key) {
        // Keys are ignored until initAdLayout has set this flag.
        if (GameUtils.running) {
            switch (key) {
                case -5: { /* select */
                    if (adReady) {
                        // Records that the menu was reached by key; a pointer release sets it to
                        // true instead.
                        Midlet.TouchPad = false;
                        midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
                    }
                    break;
                }
                case -4: /* right */
                    break;
                case -2: /* down */
                    break;
                case -3: /* left */
                    break;
                case -1: /* up */
                    break;
                case -7: /* right soft key */
                    break;
                default:
                    break;
            }

        }
    }

    protected final void pointerPressed(int x, int y) {
    }

    protected final void pointerReleased(int x, int y) {
        // Touches before adReady are ignored, like the select key.
        if (adReady) {
            Midlet.TouchPad = true;
            midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        }

    }

    protected final void hideNotify() {
        super.hideNotify();
    }
}
