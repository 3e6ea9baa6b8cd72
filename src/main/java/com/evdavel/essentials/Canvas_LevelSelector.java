/*
 * Shows a level picker: the selected level is drawn large in the centre with a lock overlay and
 * its number, and the other levels are drawn smaller on either side. CurrentItemY picks a row (0
 * is the top ad, 1 is the level strip, 2 is the bottom ad), and GetRange removes ad rows when ads
 * are off. The calls run in order: the constructor records the screen size and ranges, GetImages
 * builds the sprites, After_GetImages resets the selection, fetches lock data and starts the
 * timer, and DumpImages stops the timer and drops the sprites. Key presses and pointer releases go
 * through the same handlers, and OK on a level with lock value 1 moves to the game screen.
 */
package com.evdavel.essentials;

import unnamed.CustomFont;
import unnamed.GameUtils;

import com.evdavel.resource_manager.Locker;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Canvas_LevelSelector extends Canvas {

    public Midlet midlet;
    /**
     * Period in milliseconds for the Timer task; it is only read when startRefreshScreen creates a
     * new Timer.
     */
    public int AppTimerSpeed = 100;
    /**
     * Index 0 is the top ad and index 1 is the bottom ad; GetRange clears both when
     * GameUtils.visible is false.
     */
    public boolean[] AdOnChecker = new boolean[]{true, true};
    private boolean ButtonPressedState;
    /**
     * Starts true, so paint draws nothing until GetImages has built every sprite.
     */
    private boolean ImagesDumped = true;
//================================================
    public Sprite menuicons, menuicons1, locker;
    //===================================================================================================
    //TIMER
    public Timer refreshScreenTimer;
    //===================================================================================================
    //VALUES
    public int MinRangeY = 0, MinRangeX = 0;
    /**
     * MaxRangeX is the last level index; MaxRangeY is the bottom row, which GetRange lowers when
     * the bottom ad is off.
     */
    public int MaxRangeY = 2, MaxRangeX = Locker.Level_Size - 1;
    /**
     * Frame grid of the stages sheet; GetImages scales the sheet to these counts and cuts frames
     * from it.
     */
    public int TotalRows = 1, TotalCols = 1;
    /**
     * Rows are 0 for the top ad, 1 for the level strip and 2 for the bottom ad.
     */
    public int CurrentItemY = 1, CurrentItemX = 0;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

    protected void sizeChanged(int w, int h) {
        // The stored screenWidth/screenHeight are passed with the new size; this method does not update
        // them.
        GameUtils.setRunning(GameUtils.screenWidth, GameUtils.screenHeight, w, h);
    }

    public Canvas_LevelSelector(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
        Before_GetImages();
    }

    private void Before_GetImages() {
        // The size goes into shared GameUtils fields, which the layout and painting code read
        // later instead of getWidth and getHeight.
        GameUtils.screenWidth = getWidth();
        GameUtils.screenHeight = getHeight();
        GetRange();

    }

    /**
     * With ads hidden, MinRangeY becomes 1 and MaxRangeY drops from 2 to 1, so up and down keep
     * the selection on the level row.
     */
    public void GetRange() {
        // smaller screens get a lower ad banner
        if (GameUtils.screenHeight < 240) {
            Midlet.AdHeight = 35;
        } else {
            Midlet.AdHeight = 50;
        }
        if (!GameUtils.visible) {
            AdOnChecker[0] = false;
            AdOnChecker[1] = false;
        }
        if (AdOnChecker[0]) {
            MinRangeY = 0;
        } else {
            MinRangeY = 1;
        }
        if (AdOnChecker[1]) {
            MaxRangeY = MaxRangeY;
        } else {
            MaxRangeY--;
        }
        MinRangeX=0;
        
    }

    public void GetImages() {
        try {
            int shortSide, longSide;
            // The sides are kept as short and long, so icon sizes come out the same in either
            // orientation.
            if (GameUtils.screenWidth > GameUtils.screenHeight) {
                shortSide = GameUtils.screenHeight;
                longSide = GameUtils.screenWidth;
            } else {
                shortSide = GameUtils.screenWidth;
                longSide = GameUtils.screenHeight;
            }
            // Each small icon frame is 10% of the long side; on a 320x240 screen that gives 32 px
            // square frames.
            Image temp = GameUtils.scaleImage(Image.createImage("/images/game/level/stages.png"), (int) (longSide * 0.1) * TotalCols, (int) (longSide * 0.1) * TotalRows);
            menuicons1 = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);
            // The lock sheet holds two frames side by side, each the same size as a small icon,
            // and Locker.level_lock picks between them.
            temp = GameUtils.scaleImage(Image.createImage("/images/game/level/lock.png"), (int) (longSide * 0.1 * 2), (int) (longSide * 0.1));
            locker = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());
            // The large icon fills the short side minus both ad bands and two small icon heights;
            // at 320x240 with AdHeight 50 that is 240 - 100 - 64 = 76 px.
            int largeSize;
            if (shortSide < 360) {
                largeSize = shortSide - 2 * Midlet.AdHeight - 2 * menuicons1.getHeight();
            } else {
                largeSize = shortSide - 2 * Midlet.AdHeight - 2 * menuicons1.getHeight();
            }
            temp = GameUtils.scaleImage(Image.createImage("/images/game/level/stages.png"), largeSize * TotalCols, largeSize * TotalRows);
            menuicons = new Sprite(temp, temp.getWidth() / TotalCols, temp.getHeight() / TotalRows);
            // Cleared only after all three sprites exist, so an IOException leaves the flag as it
            // was.
            ImagesDumped = false;
            System.out.println("LOADED LEVEL IMAGES");
        } catch (IOException ex) {
            System.out.println("CANVAS MENU IMAGE ERROR");
        }
    }

    public void DumpImages() {
        // The flag is set before the sprites are nulled, and paint checks it, so the menu is not
        // drawn from null sprites.
        endRefreshScreen();
        ImagesDumped = true;
        menuicons1 = null;
        menuicons = null;
        System.out.println("DUMPED LEVEL IMAGES");
    }

    /**
     * Each entry starts on the first level in the level row.
     */
    public void After_GetImages() {
        CurrentItemY = 1;
        CurrentItemX = 0;
        ButtonPressedState = false;
        Locker.Locker_Fetch_Level_Data();
        startRefreshScreen();
    }

    public void startRefreshScreen() {
        // The null check keeps only one Timer running, and its first run comes 50 ms after it is
        // scheduled.
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            refreshScreenTimer.schedule(new Canvas_LevelTimer(this), 50, AppTimerSpeed);
        }
    }

    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            // A cancelled java.util.Timer can't be scheduled again, so the field is cleared and
            // the next start builds a new one.
            refreshScreenTimer.cancel();
            refreshScreenTimer = null;
        }
    }

    protected void paint(Graphics g) {
        if (!ImagesDumped) {
            paint_DefaultBackground(g);
            if (GameUtils.running) {
                paint_Menu(g);
                if (GameUtils.visible) {
                    paint_Ads_Vertical(g);
                }
                paint_Back(g);
            } else {
                CustomFont.drawString(g, "SIZE", getWidth() / 2, (getHeight() / 2) - GameUtils.FontLargeH, 5, 1, 0, 2);
                CustomFont.drawString(g, "NOT SUPPORTED", getWidth() / 2, (getHeight() / 2) + GameUtils.FontLargeH, 5, 1, 0, 2);

            }
        }
    }

    private void paint_DefaultBackground(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (GameUtils.running) {
            g.drawImage(MenuCanvas.background, GameUtils.screenWidth / 2, GameUtils.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    private void paint_Menu(Graphics g) {
        // The large icon is centred on the screen, and the small icons share its horizontal anchor
        // but are centred on their own height.
        int CenterX = (GameUtils.screenWidth - menuicons.getWidth()) / 2;
        int CenterY = (GameUtils.screenHeight - menuicons.getHeight()) / 2;
        int SmallCenterY = (GameUtils.screenHeight - menuicons1.getHeight()) / 2;
        int SmallCenterX = (GameUtils.screenWidth - menuicons1.getHeight()) / 2;
        int space = (int) (GameUtils.screenWidth * 0.01);
        // Every level is positioned, even ones that fall off screen; they are placed relative to
        // the selected one, so the strip scrolls as CurrentItemX changes.
        for (int i = 0; i <= MaxRangeX; i++) {
            if (i == CurrentItemX) {
                menuicons.setFrame(0);
                menuicons.setPosition(CenterX, CenterY);
                menuicons.paint(g);
                locker.setFrame(Locker.level_lock[i]);
                locker.setPosition(CenterX + menuicons.getWidth() - locker.getWidth(), CenterY + menuicons.getHeight() - locker.getHeight());
                locker.paint(g);
            } else {
                menuicons1.setFrame(0);
                // distance counts the places from the selected level, and a negative value means
                // the icon is to its right. At -1 the icon sits at CenterX + large width + space;
                // at 1 it sits at CenterX - small width - space.
                int distance = CurrentItemX - i;
                // At distance -2 the icon sits at CenterX + small width + large width + 2 * space.
                if (distance < 0) {
                    menuicons1.setPosition((CenterX - (distance + 1) * menuicons1.getWidth() + menuicons.getWidth()) - (distance * space), SmallCenterY);
                } else {
                    menuicons1.setPosition((CenterX - (distance * menuicons1.getWidth())) - (distance * space), SmallCenterY);
                }
                menuicons1.paint(g);
            }
        }
        g.setColor(0, 0, 0);
        g.setFont(font);
        // The label is 1-based and padded to two digits, so index 4 shows as "05". Anchor 0 means
        // top-left, and the x offset of one "0" width roughly centres two monospace digits.
        int temp = CurrentItemX + 1;
        if (temp < 10) {
            g.drawString("0" + temp, CenterX + menuicons.getWidth() / 2 - font.stringWidth("0"), CenterY + menuicons.getHeight() / 2, 0);
        } else {
            g.drawString(temp + "", CenterX + menuicons.getWidth() / 2 - font.stringWidth("0"), CenterY + menuicons.getHeight() / 2, 0);
        }
        Paint_Touch_Keys(g);
    }

    private void Paint_Touch_Keys(Graphics g) {
        // Both arrows share one sprite and are given the same frame from ButtonPressedState.
        if (Midlet.TouchPad) {
            if (ButtonPressedState) {
                MenuCanvas.direction.setFrame(1);
            } else {
                MenuCanvas.direction.setFrame(0);
            }
            MenuCanvas.direction.setTransform(Sprite.TRANS_NONE);                //RIGHT
            MenuCanvas.direction.setPosition(GameUtils.screenWidth - MenuCanvas.direction.getWidth(), GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight());
            MenuCanvas.direction.paint(g);

            if (ButtonPressedState) {
                MenuCanvas.direction.setFrame(1);
            } else {
                MenuCanvas.direction.setFrame(0);
            }
            // The transform stays on the sprite, which is why the right arrow sets TRANS_NONE
            // again first.
            MenuCanvas.direction.setTransform(Sprite.TRANS_MIRROR);                //LEFT
            MenuCanvas.direction.setPosition(0, GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight());
            MenuCanvas.direction.paint(g);
        }
    }

    /**
     * Ad slots 0 and 2 are top and bottom; when an ad row is selected, a highlight image is drawn
     * against that ad's inner edge.
     */
    private void paint_Ads_Vertical(Graphics g) {
        if (AdOnChecker[0]) {
            midlet.ShowAd(g, 0);
        }
        if (AdOnChecker[1]) {
            midlet.ShowAd(g, 2);
        }
        if (AdOnChecker[0]) {
            if (CurrentItemY == 0) {
                g.drawImage(midlet.adSelected, GameUtils.screenWidth / 2, Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
            }
        }
        if (AdOnChecker[1]) {
            if (CurrentItemY == MaxRangeY) {
                g.drawImage(midlet.adSelected, GameUtils.screenWidth / 2, GameUtils.screenHeight - Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    private void paint_Back(Graphics g) {
        g.drawImage(midlet.backButton, GameUtils.screenWidth, GameUtils.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected void keyPressed(int keyCode) {
        if (GameUtils.running) {
            key(keyCode);
        }
    }

    /**
     * Any code not listed is ignored.
     */
    private void key(int keyCode) {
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

    /**
     * Rows 0 and 2 both click the ad. In row 1 the level starts only when its lock value is 1; any
     * other value does nothing.
     */
    private void handleOkPressed() {
        if (CurrentItemY == 0) {
            midlet.ClickAd();
        } else if (CurrentItemY == 1) {
            if (Locker.level_lock[CurrentItemX] == 1) {
                Locker.Locker_Set_Level(CurrentItemX);
                midlet.Display_Canvas_MemoryCleaner(Midlet.GAME_SCREEN);
            }
        } else if (CurrentItemY == 2) {
            midlet.ClickAd();
        }
    }

    /**
     * The selection moves only on the level row and never below MinRangeX, but the sound restarts
     * on every press, even at the edge or on an ad row.
     */
    private void handleLeftPressed() {
        if (CurrentItemX > MinRangeX) {
            if (CurrentItemY == 1) {
                CurrentItemX--;
            }
        }
        midlet.sound.stop(Sound.PreGame);
        midlet.sound.play(Sound.PreGame);
    }

    private void handleRightPressed() {
        if (CurrentItemX < MaxRangeX) {
            if (CurrentItemY == 1) {
                CurrentItemX++;
            }
        }
        midlet.sound.stop(Sound.PreGame);
        midlet.sound.play(Sound.PreGame);
    }

    private void handleDownPressed() {
        // Wraps around: with both ads on, down from row 2 goes to row 0.
        CurrentItemY++;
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

    protected void pointerPressed(int x, int y) {
        if (GameUtils.running) {
        }
        refreshScreen();
    }

    /**
     * The top band clicks the ad. The bottom band hits the back button if the tap is within its
     * width from the right edge, and clicks the ad otherwise. Every other tap goes to menutouch.
     */
    protected void pointerReleased(int x, int y) {
        if (GameUtils.running) {
            if (y < Midlet.AdHeight) {
                midlet.ClickAd();
            } else if (y > GameUtils.screenHeight - Midlet.AdHeight) {
                if (x > GameUtils.screenWidth - midlet.backButton.getWidth()) {
                    rightSoftKeyPressed();
                } else {
                    midlet.ClickAd();
                }
            } else {
                menutouch(x, y);
            }
            refreshScreen();
        }
    }

    /**
     * The arrow areas are tested before the centre column. The centre test ignores y, so a tap
     * anywhere in that column acts as OK on the current row, which may be an ad row.
     */
    void menutouch(int x, int y) {
        if (x < MenuCanvas.direction.getWidth() && y > GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight()) {
            handleLeftPressed();
        } else if (x > GameUtils.screenWidth - MenuCanvas.direction.getWidth() && y > GameUtils.screenHeight - Midlet.AdHeight - MenuCanvas.direction.getHeight()) {
            handleRightPressed();
        } else if (x > (GameUtils.screenWidth - menuicons.getWidth()) / 2 && x < (GameUtils.screenWidth + menuicons.getWidth()) / 2) {
            handleOkPressed();
        }
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    /**
     * serviceRepaints blocks until the pending paint has finished, so the screen is up to date
     * when this returns.
     */
    public void refreshScreen() {
        repaint();
        serviceRepaints();
    }
}
