/*
 * Draws and drives the main menu: five text rows, optional top and bottom ad rows, and an Options
 * page that takes over painting and input while CURRENT_SCREEN is OPTION_SCREEN. restart resets
 * the page and selection, recomputes the reachable row range with GetRange and starts a repaint
 * timer. loadImages must succeed before paint draws more than a white fill. Keys move CurrentItemY
 * with wrap-around and OK acts by row; touches in the ad bands open the store link, and other
 * touches are hit-tested against the row layout paint_Menu draws. ModeCanvas also reads the static
 * background and direction sprite.
 */
package com.evdavel.essentials;

import unnamed.CustomFont;
import unnamed.GameUtils;

import com.evdavel.resource_manager.SettingsManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Main menu with rows by CurrentItemY: 0 top ad, 1 to MaxItems the items, MaxItems + 1 bottom ad.
 * CURRENT_SCREEN tells whether the items or the Options text are shown.
 */
public class MenuCanvas extends Canvas {

    public static final int MENU_SCREEN = 1;
    public static final int OPTION_SCREEN = 2;
    /**
     * restart sets this back to MENU_SCREEN, and OK on row 4 switches it to OPTION_SCREEN; being
     * static, it is shared by every instance.
     */
    public static int CURRENT_SCREEN = MENU_SCREEN;
    /**
     * Shared with the other screens, so they are loaded once and never dumped.
     */
    public static Image background;
    /**
     * Holds two frames from the constructor; ModeCanvas paints them as its left and right arrows
     * and sizes its touch zones from them.
     */
    public static Sprite direction;

    public Midlet midlet;
    public Options options;
    /**
     * Repaint period in milliseconds for this canvas's own timer, separate from
     * Midlet.AppTimerSpeed.
     */
    public int AppTimerSpeed = 50;
    public Timer timer;
    /**
     * Index 0 is the top ad row and index 1 the bottom one; GetRange clears both when ads are
     * hidden, and nothing here sets them back to true.
     */
    public boolean[] AdOnChecker = new boolean[]{true, true};
    /**
     * Starts true, so paint draws only the white fill until loadImages succeeds.
     */
    private boolean ImagesDumped = true;
    public Image frame;

    /**
     * CurrentItemY starts on PLAY; MaxItems must not exceed the length of ItemsName, since
     * paint_Menu reads ItemsName[0] to ItemsName[MaxItems - 1].
     */
    public int CurrentItemY = 1, MaxItems = 5;
    /**
     * Bounds for CurrentItemY, filled by GetRange; they hold meaningful values only after restart
     * has run.
     */
    public int MinRange, MaxRange;
    public int MenuItemSpace;
    public String[] ItemsName = {
        "PLAY", "SOUND", "VIBRATION", "OPTIONS", "EXIT"
    };

    /**
     * Passes the stored screen size and the new size to GameUtils.setRunning; paint and input both
     * depend on GameUtils.running.
     */
    protected void sizeChanged(int w, int h) {
        GameUtils.setRunning(GameUtils.screenWidth, GameUtils.screenHeight, w, h);
    }

    public MenuCanvas(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
        options = new Options(this);
        // The row pitch is a tenth of the screen height, e.g. 32 px on a 320 px screen.
        MenuItemSpace = (int) (GameUtils.screenHeight * 0.1);
        try {
            background = GameUtils.scaleImage(Image.createImage("/images/essentials/menu_background.png"), GameUtils.screenWidth, GameUtils.screenHeight);
            // Two square frames side by side, idle and pressed, 15% of the shorter side.
            int size = (int) (Math.min(GameUtils.screenWidth, GameUtils.screenHeight) * 0.15);
            Image temp = GameUtils.scaleImage(Image.createImage("/images/essentials/direction.png"), size * 2, size);
            direction = new Sprite(temp, size, size);
        } catch (IOException e) {
            // A failed load is only printed, and background or direction then remains null.
            System.out.println("CANVAS MENU SHARED IMAGE ERROR");
        }
    }

    /**
     * 0..MaxItems + 1 with both ads on, 1..MaxItems with both off.
     */
    public void GetRange() {
        // Once ads are hidden the flags stay cleared, so later calls also leave the ad rows out.
        if (!GameUtils.visible) {
            AdOnChecker[0] = false;
            AdOnChecker[1] = false;
        }
        if (AdOnChecker[0]) {
            MinRange = 0;
        } else {
            MinRange = 1;
        }
        if (AdOnChecker[1]) {
            // With MaxItems 5 the bottom ad is row 6.
            MaxRange = MaxItems + 1;
        } else {
            MaxRange = MaxItems;
        }
    }

    public void loadImages() {
        try {
            // One frame fits the longest label, "VIBRATION OFF", plus one glyph, and one row pitch.
            frame = GameUtils.scaleImage(Image.createImage("/images/essentials/frame.png"), ("VIBRATION OFF".length() + 1) * CustomFont.sprite2.getWidth(), MenuItemSpace);
            // Cleared only after the scale succeeds, so after a failed load paint keeps skipping
            // the menu.
            ImagesDumped = false;
            System.out.println("LOADED MENU IMAGES");
        } catch (IOException ex) {
            System.out.println("CANVAS MENU IMAGE ERROR");
        }
    }

    public void unloadImages() {
        // The timer is stopped first so no more repaints are queued for the dumped screen.
        stopTimer();
        ImagesDumped = true;
        frame = null;
        System.out.println("DUMPED MENU IMAGES");
    }

    public void restart() {
        CURRENT_SCREEN = MENU_SCREEN;
        CurrentItemY = 1;
        // The range is set before startTimer, whose first repaint comes 50 ms later.
        GetRange();
        startTimer();
    }

    public void startTimer() {
        // Guards against a second timer; stopTimer nulls the field so a later call builds a fresh
        // Timer, since a cancelled java.util.Timer cannot schedule again.
        if (timer == null) {
            timer = new Timer();
            // Repaints keep the Options text scrolling.
            timer.schedule(new TimerTask() {
                public void run() {
                    repaint();
                    // Waits for the queued paint to finish before the tick returns.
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
        // Cleared on every paint, so with images dumped the screen is plain white.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (!ImagesDumped) {
            if (GameUtils.running) {
                g.drawImage(background, GameUtils.screenWidth / 2, GameUtils.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                if (CURRENT_SCREEN == OPTION_SCREEN) {
                    // Options wraps its text with its own font but does not set it.
                    g.setFont(options.font);
                    options.paint(g);
                } else {
                    paint_Menu(g);
                }
                if (GameUtils.visible) {
                    paint_Ads_Vertical(g);
                }
                // The back button appears only on Options, drawn after the ads so it sits over the
                // bottom band's right corner.
                if (CURRENT_SCREEN == OPTION_SCREEN) {
                    g.drawImage(midlet.backButton, GameUtils.screenWidth, GameUtils.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                }
            } else {
                // Shown while GameUtils.running is false, in place of the whole menu.
                CustomFont.drawString(g, "SIZE", getWidth() / 2, (getHeight() / 2) - GameUtils.FontLargeH, 5, 1, 0, 2);
                CustomFont.drawString(g, "NOT SUPPORTED", getWidth() / 2, (getHeight() / 2) + GameUtils.FontLargeH, 5, 1, 0, 2);
            }
        }
    }

    /**
     * SOUND and VIBRATION show their setting.
     */
    private String ItemName(int i) {
        // i is the array index, so 1 is SOUND and 2 is VIBRATION, not the row numbers 2 and 3 that
        // CurrentItemY uses.
        if (i == 1) {
            return ItemsName[i] + (SettingsManager.isSoundOn() ? " ON" : " OFF");
        } else if (i == 2) {
            return ItemsName[i] + (SettingsManager.isVibrateOn() ? " ON" : " OFF");
        }
        return ItemsName[i];
    }

    private void paint_Menu(Graphics g) {
        // The rows are centred on the screen, one pitch each; menutouch uses the same marks.
        int StartMarkY = (GameUtils.screenHeight - MaxItems * MenuItemSpace) / 2;
        int StartMarkX = GameUtils.screenWidth / 2;
        // Centres the glyph inside one pitch; a 32 px pitch and 16 px glyph give an offset of 8.
        int TextOffsetY = (MenuItemSpace - CustomFont.sprite2.getHeight()) / 2;
        // On a 320 px screen with a 32 px pitch, rows start at (320 - 160) / 2 = 80 and sit at 80,
        // 112, 144, 176 and 208.
        for (int i = 0; i < MaxItems; i++) {
            // CurrentItemY counts menu rows from 1, while the array index counts from 0.
            if ((CurrentItemY - 1) == i) {
                g.drawImage(frame, StartMarkX, StartMarkY, Graphics.TOP | Graphics.HCENTER);
                CustomFont.drawString(g, ItemName(i), StartMarkX, StartMarkY + TextOffsetY, 5, 1, 0, 2);
            } else {
                // Unselected rows get no frame and differ from the selected text only in the last
                // style argument.
                CustomFont.drawString(g, ItemName(i), StartMarkX, StartMarkY + TextOffsetY, 5, 1, 0, 3);
            }
            StartMarkY = StartMarkY + MenuItemSpace;
        }
    }

    private void paint_Ads_Vertical(Graphics g) {
        if (AdOnChecker[0]) {
            midlet.ShowAd(g, 0);
            // The highlight strip, ExtraAdSpace tall, sits on the inner edge of the ad band.
            if (CurrentItemY == 0) {
                g.drawImage(midlet.adSelected, GameUtils.screenWidth / 2, Midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
            }
        }
        if (AdOnChecker[1]) {
            midlet.ShowAd(g, 2);
            // Here MaxRange is the bottom ad row, because AdOnChecker[1] makes it MaxItems + 1.
            if (CurrentItemY == MaxRange) {
                g.drawImage(midlet.adSelected, GameUtils.screenWidth / 2, GameUtils.screenHeight - Midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    protected void keyPressed(int keyCode) {
        if (GameUtils.running) {
            // While Options is shown, keys go to it and the menu selection does not change.
            if (CURRENT_SCREEN == OPTION_SCREEN) {
                options.OptionkeyPressed(keyCode);
            } else {
                key(keyCode);
            }
        }
    }

    private void key(int keyCode) {
        switch (keyCode) {
            // Only -5, -2 and -1 are handled here; every other key code is ignored.
            case -5:
                handleOkPressed();
                break;
            case -2:
                handleDownPressed();
                break;
            case -1:
                handleUpPressed();
                break;
            default:
                break;
        }
    }

    /**
     * With the bottom ad off, MaxRange equals EXIT's row, which is tested first.
     */
    private void handleOkPressed() {
        if (CurrentItemY == 0) {
            midlet.ClickAd();
        } else if (CurrentItemY == 1) {
            // PLAY goes to the memory cleaner, with MODE_SCREEN as its target.
            midlet.Display_Canvas_MemoryCleaner(Midlet.MODE_SCREEN);
        } else if (CurrentItemY == 2) {
            SettingsManager.setSoundOn(!SettingsManager.isSoundOn());
        } else if (CurrentItemY == 3) {
            SettingsManager.setVibrateOn(!SettingsManager.isVibrateOn());
        } else if (CurrentItemY == 4) {
            // options.reset runs before the switch, so the next paint already draws the reset
            // page.
            options.reset();
            CURRENT_SCREEN = OPTION_SCREEN;
        } else if (CurrentItemY == 5) {
            midlet.exitApp();
        } else if (CurrentItemY == MaxRange) {
            midlet.ClickAd();
        }
    }

    private void handleDownPressed() {
        // With both ads on, MaxRange is 6 and down from 6 wraps to 0; with ads off, down from 5
        // wraps to 1.
        CurrentItemY++;
        if (CurrentItemY > MaxRange) {
            CurrentItemY = MinRange;
        }
    }

    private void handleUpPressed() {
        // Up mirrors down: below MinRange it wraps to MaxRange.
        CurrentItemY--;
        if (CurrentItemY < MinRange) {
            CurrentItemY = MaxRange;
        }
    }

    protected void pointerReleased(int x, int y) {
        if (GameUtils.running) {
            if (CURRENT_SCREEN == OPTION_SCREEN) {
                options.pointerReleased(x, y);
            } else if (y < Midlet.AdHeight) {
                midlet.ClickAd();
            } else if (y > GameUtils.screenHeight - Midlet.AdHeight) {
                midlet.ClickAd();
            } else {
                // A touch between the bands that misses every row does nothing.
                menutouch(x, y);
            }
        }
    }

    void menutouch(int x, int y) {
        int StartMarkY = (GameUtils.screenHeight - MaxItems * MenuItemSpace) / 2;
        int StartMarkX = GameUtils.screenWidth / 2;
        for (int i = 0; i < MaxItems; i++) {
            // A row's hit area is its frame: one pitch tall, the frame's width across the centre.
            if (x > StartMarkX - frame.getWidth() / 2 && x < StartMarkX + frame.getWidth() / 2 && y >= StartMarkY && y < StartMarkY + MenuItemSpace) {
                // The touched row is selected before acting, so handleOkPressed sees it.
                CurrentItemY = i + 1;
                handleOkPressed();
                // Returns after the first hit, since handleOkPressed may already have switched
                // screens.
                return;
            }
            StartMarkY = StartMarkY + MenuItemSpace;
        }
    }
}
