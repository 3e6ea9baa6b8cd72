/*
 * Shows one icon per game mode in a horizontal strip, the selected mode large at the centre with
 * its number and the others small on either side, between optional top and bottom ad rows. restart
 * resets the selection, recomputes the vertical range from ad visibility and starts a 100 ms
 * repaint timer; loadImages must succeed before paint draws anything. Left and right move through
 * modes only on the mode row, and up and down wrap through the ad rows. OK either stores the mode
 * with Locker and hands over to the memory cleaner for the level screen or opens the store link,
 * while the back key and back button hand over to it for the menu.
 */
package com.evdavel.essentials;

import unnamed.CustomFont;
import unnamed.GameUtils;

import com.evdavel.resource_manager.Locker;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Mode picker with rows by CurrentItemY (0 top ad, 1 mode strip, 2 bottom ad) and columns by
 * CurrentItemX over modes 0 to Locker.Mode_Size - 1. Every mode is open.
 */
public class ModeCanvas extends Canvas {

    public Midlet midlet;
    /**
     * Repaint period in milliseconds for this canvas's own timer.
     */
    public int AppTimerSpeed = 100;
    public Timer timer;
    /**
     * True until loadImages succeeds; while true, paint leaves the screen untouched, not even
     * filled white.
     */
    private boolean ImagesDumped = true;
    /**
     * menuicons holds the large frames for the selected mode and menuicons1 the small ones; both
     * cut the same sheet, one frame per mode index.
     */
    public Sprite menuicons, menuicons1;
    /**
     * MaxRangeX is read from Locker.Mode_Size when the canvas is built, so a later change to
     * Mode_Size is not seen here.
     */
    public int MinRangeY = 0, MaxRangeY = 2, MaxRangeX = Locker.Mode_Size - 1;
    public int CurrentItemY = 1, CurrentItemX = 0;
    /**
     * Used only for the mode number over the large icon.
     */
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

    protected void sizeChanged(int w, int h) {
        GameUtils.setRunning(GameUtils.screenWidth, GameUtils.screenHeight, w, h);
    }

    public ModeCanvas(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
    }

    /**
     * With ads off both ad rows drop out and up and down stay on the mode row.
     */
    public void GetRange() {
        // With ads hidden, row 1 is the only row left, so up and down keep CurrentItemY at 1.
        if (GameUtils.visible) {
            MinRangeY = 0;
            MaxRangeY = 2;
        } else {
            MinRangeY = 1;
            MaxRangeY = 1;
        }
    }

    public void loadImages() {
        try {
            int shortSide = Math.min(GameUtils.screenWidth, GameUtils.screenHeight);
            int longSide = Math.max(GameUtils.screenWidth, GameUtils.screenHeight);
            // One frame per mode side by side. Small icons are 10% of the longer side; the large
            // one fills what is left of the shorter side after both ad bands and two small icons.
            int small = (int) (longSide * 0.1);
            // On 240x320 with AdHeight 32, small is 32 and large is 240 - 64 - 64 = 112.
            int large = shortSide - 2 * Midlet.AdHeight - 2 * small;
            // The sheet is scaled to Mode_Size frames wide, so frame i of either sprite shows mode
            // i.
            Image temp = GameUtils.scaleImage(Image.createImage("/images/game/mode/modes.png"), small * Locker.Mode_Size, small);
            menuicons1 = new Sprite(temp, small, small);
            temp = GameUtils.scaleImage(Image.createImage("/images/game/mode/modes.png"), large * Locker.Mode_Size, large);
            menuicons = new Sprite(temp, large, large);
            // Set only after both sprites are built.
            ImagesDumped = false;
            System.out.println("LOADED MODE IMAGES");
        } catch (IOException ex) {
            System.out.println("CANVAS MODE IMAGE ERROR");
        }
    }

    public void unloadImages() {
        // Repaints stop before the sprites are cleared.
        stopTimer();
        ImagesDumped = true;
        menuicons1 = null;
        menuicons = null;
        System.out.println("DUMPED MODE IMAGES");
    }

    public void restart() {
        // Each time Midlet.Display_Canvas_Mode shows this canvas, the selection returns to the
        // first mode on the mode row.
        CurrentItemY = 1;
        CurrentItemX = 0;
        GetRange();
        startTimer();
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // Each tick repaints and waits for the paint to finish, like the menu timer.
            timer.schedule(new TimerTask() {
                public void run() {
                    repaint();
                    serviceRepaints();
                }
            }, 50, AppTimerSpeed);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected void paint(Graphics g) {
        if (!ImagesDumped) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, getWidth(), getHeight());
            if (GameUtils.running) {
                // Reuses the menu's shared background, which MenuCanvas loads in its constructor.
                g.drawImage(MenuCanvas.background, GameUtils.screenWidth / 2, GameUtils.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                paint_Menu(g);
                if (GameUtils.visible) {
                    paint_Ads_Vertical(g);
                }
                // The back button is drawn over the bottom band's right corner on every frame;
                // pointerReleased treats that corner as back.
                g.drawImage(midlet.backButton, GameUtils.screenWidth, GameUtils.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            } else {
                CustomFont.drawString(g, "SIZE", getWidth() / 2, (getHeight() / 2) - GameUtils.FontLargeH, 5, 1, 0, 2);
                CustomFont.drawString(g, "NOT SUPPORTED", getWidth() / 2, (getHeight() / 2) + GameUtils.FontLargeH, 5, 1, 0, 2);
            }
        }
    }

    private void paint_Menu(Graphics g) {
        // Top-left corner of the large icon, centred on the screen.
        int CenterX = (GameUtils.screenWidth - menuicons.getWidth()) / 2;
        int CenterY = (GameUtils.screenHeight - menuicons.getHeight()) / 2;
        int SmallCenterY = (GameUtils.screenHeight - menuicons1.getHeight()) / 2;
        // Gap between icons, 1% of the screen width, for example 2 px on a 240 px screen.
        int space = (int) (GameUtils.screenWidth * 0.01);
        for (int i = 0; i <= MaxRangeX; i++) {
            if (i == CurrentItemX) {
                menuicons.setFrame(i);
                menuicons.setPosition(CenterX, CenterY);
                menuicons.paint(g);
            } else {
                menuicons1.setFrame(i);
                // distance counts the places from the selected mode; a negative value means the
                // icon is to its right.
                int distance = CurrentItemX - i;
                if (distance < 0) {
                    // Right of the selection: with CenterX 64, large 112, small 32 and space 2,
                    // distance -1 gives 64 + 112 + 2 = 178, just past the large icon's right edge
                    // at 176, and distance -2 gives 212.
                    menuicons1.setPosition((CenterX - (distance + 1) * menuicons1.getWidth() + menuicons.getWidth()) - (distance * space), SmallCenterY);
                } else {
                    // Left of the selection with the same sizes: distance 1 gives 64 - 32 - 2 = 30
                    // and distance 2 gives 64 - 64 - 4 = -4, partly off screen.
                    menuicons1.setPosition((CenterX - (distance * menuicons1.getWidth())) - (distance * space), SmallCenterY);
                }
                menuicons1.paint(g);
            }
        }
        // The mode number, shown 1-based, in the middle of the large icon.
        g.setColor(0, 0, 0);
        g.setFont(font);
        g.drawString((CurrentItemX + 1) + "", GameUtils.screenWidth / 2, (GameUtils.screenHeight - font.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
        // Arrows are drawn only on touch devices, in the bottom corners just above the bottom ad
        // band.
        if (Midlet.TouchPad) {
            MenuCanvas.direction.setFrame(0);
            MenuCanvas.direction.setTransform(Sprite.TRANS_NONE);                //RIGHT
            MenuCanvas.direction.setPosition(GameUtils.screenWidth - MenuCanvas.direction.getWidth(), GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight());
            MenuCanvas.direction.paint(g);
            // The shared sprite stays mirrored after this; the TRANS_NONE set before the right
            // arrow undoes that on the next paint.
            MenuCanvas.direction.setTransform(Sprite.TRANS_MIRROR);                //LEFT
            MenuCanvas.direction.setPosition(0, GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight());
            MenuCanvas.direction.paint(g);
        }
    }

    private void paint_Ads_Vertical(Graphics g) {
        // Both ads are drawn unconditionally because paint calls this only while GameUtils.visible
        // is true.
        midlet.ShowAd(g, 0);
        midlet.ShowAd(g, 2);
        if (CurrentItemY == 0) {
            g.drawImage(midlet.adSelected, GameUtils.screenWidth / 2, Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
        } else if (CurrentItemY == 2) {
            g.drawImage(midlet.adSelected, GameUtils.screenWidth / 2, GameUtils.screenHeight - Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);
        }
    }

    protected void keyPressed(int keyCode) {
        if (GameUtils.running) {
            // -5 is OK, -4 right, -3 left, -2 down, -1 up and -7 the right soft key; other codes
            // are ignored.
            switch (keyCode) {
                case -5:
                    handleOkPressed();
                    break;
                case -4:
                    handleRightPressed();
                    break;
                case -3:
                    handleLeftPressed();
                    break;
                case -2:
                    handleDownPressed();
                    break;
                case -1:
                    handleUpPressed();
                    break;
                case -7:
                    rightSoftKeyPressed();
                    break;
                default:
                    break;
            }
        }
    }

    private void handleOkPressed() {
        // Any row other than 1 is an ad row, so OK there opens the store link.
        if (CurrentItemY == 1) {
            // The chosen mode is stored before the memory cleaner starts.
            Locker.Locker_Set_Mode(CurrentItemX);
            midlet.Display_Canvas_MemoryCleaner(Midlet.LEVEL_SCREEN);
        } else {
            midlet.ClickAd();
        }
    }

    private void handleLeftPressed() {
        if (CurrentItemX > 0 && CurrentItemY == 1) {
            CurrentItemX--;
        }
        // The sound is stopped and replayed on every left or right press, even at either end of
        // the strip where the mode does not change.
        midlet.sound.stop(Sound.PreGame);
        midlet.sound.play(Sound.PreGame);
    }

    private void handleRightPressed() {
        if (CurrentItemX < MaxRangeX && CurrentItemY == 1) {
            CurrentItemX++;
        }
        midlet.sound.stop(Sound.PreGame);
        midlet.sound.play(Sound.PreGame);
    }

    private void handleDownPressed() {
        CurrentItemY++;
        // With ads on, down from 2 wraps to 0; with ads off both bounds are 1, so the row stays 1.
        if (CurrentItemY > MaxRangeY) {
            CurrentItemY = MinRangeY;
        }
    }

    private void handleUpPressed() {
        CurrentItemY--;
        if (CurrentItemY < MinRangeY) {
            CurrentItemY = MaxRangeY;
        }
    }

    private void rightSoftKeyPressed() {
        midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
    }

    protected void pointerReleased(int x, int y) {
        if (GameUtils.running) {
            if (y < Midlet.AdHeight) {
                midlet.ClickAd();
            } else if (y > GameUtils.screenHeight - Midlet.AdHeight) {
                // The back button is AdHeight wide at the bottom right, so that corner of the
                // bottom band goes back instead of opening the ad.
                if (x > GameUtils.screenWidth - midlet.backButton.getWidth()) {
                    rightSoftKeyPressed();
                } else {
                    midlet.ClickAd();
                }
            } else {
                // A touch between the bands works on the mode row.
                CurrentItemY = 1;
                // Arrow zones match the direction sprite's size in each bottom corner above the ad
                // band and are checked before the centre icon.
                if (x < MenuCanvas.direction.getWidth() && y > GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight()) {
                    handleLeftPressed();
                } else if (x > GameUtils.screenWidth - MenuCanvas.direction.getWidth() && y > GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight()) {
                    handleRightPressed();
                } else if (x > (GameUtils.screenWidth - menuicons.getWidth()) / 2 && x < (GameUtils.screenWidth + menuicons.getWidth()) / 2) {
                    handleOkPressed();
                }
            }
        }
    }
}
