/*
 * Drives the two-item result menu (CONTINUE, EXIT), with optional ad slots above and below it.
 * CurrentItem is shared by keys, touch and painting: 0 marks the top ad, 1 and 2 the menu rows,
 * and MaxRange the bottom ad, while GetRange decides which ad ends can be reached. Up and down
 * wrap within MinRange..MaxRange, OK or a tap acts on the current slot, and Paint highlights it.
 * MenuItemSpace stays 0 until After_GetImages runs, so Paint and menutouch need that call first.
 */
package com.evdavel.game;

import unnamed.GameUtils;
import unnamed.CustomFont;

import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Result {

    public GameCanvas cg;

    /**
     * result menu
     */
    public int CurrentItem = 1,  MaxItems = 2;
    /**
     * Bounds of CurrentItem: MinRange is 0 when the top ad is on, else 1; MaxRange is MaxItems+1
     * (3) when the bottom ad is on, else MaxItems (2), where it coincides with EXIT.
     */
    public int MinRange,  MaxRange;
    public int MenuItemSpace;
    /**
     * for Ad
     */
     public boolean[] AdOnChecker = {true, true};
     /**
     * images
     */
    public Image[] frameArray = new Image[2];

    /**
     * Row labels in painting order; a row's CurrentItem is its index plus one, and each label's
     * length sets the width of its frame.
     */
    public String[] ItemsName ={
        "CONTINUE","EXIT",
    };
    /**
     * CONSTRUCTOR
     */
     public Result(GameCanvas cg){
        this.cg = cg;
     }
     
    public void Before_GetImages() {
        GetRange();
    }
    public void GetRange() {
        if (AdOnChecker[0]) {
            MinRange = 0;
        } else {
            MinRange = 1;
        }
        if (AdOnChecker[1]) {
            MaxRange = MaxItems + 1;
        } else {
            MaxRange = MaxItems;
        }
    }
    /**
     * Scales one frame to each label: width is the label length plus one font cells, height is two
     * cells, so with cells 10 wide and 12 high CONTINUE gets a 90x24 frame and EXIT a 50x24 one.
     */
    public void GetImages() {
        try {
            Image frame = Image.createImage("/images/essentials/frame.png");
            for (int i = 0; i < 2; i++) {
                frameArray[i] = GameUtils.scaleImage(frame, (ItemsName[i].length()+1) * CustomFont.sprite2.getWidth(), CustomFont.sprite2.getHeight() * 2);
            }
        } catch (IOException e) {
            System.out.println("REsult image error");
        }
    }
    public void DumpImages() {
        for (int i = 0; i < 2; i++) {
            frameArray[i] = null;
        }

    }
    /**
     * Resets the selection to CONTINUE and sets the row spacing to a tenth of the screen height,
     * for example 32 pixels on a screen 320 high.
     */
    public void After_GetImages() {
        CurrentItem = 1;
        MenuItemSpace = (int) (GameUtils.screenHeight * 0.1);
    }
    public void Paint(Graphics g) {
        int StartMarkY, StartMarkX;

        g.drawImage(com.evdavel.essentials.MenuCanvas.background, GameUtils.screenWidth / 2, GameUtils.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        // Rows start one spacing plus one font height above the middle: with height 320, spacing
        // 32 and font height 16 that is 112, then 144 for EXIT. menutouch repeats this formula, so
        // both must change together.
        StartMarkY = (GameUtils.screenHeight / 2) - MenuItemSpace - CustomFont.sprite2.getHeight();
        StartMarkX = GameUtils.screenWidth / 2;
        for (int i = 0; i < MaxItems; i++) {
            if ((CurrentItem - 1) == i) {
                // The frame is raised by half a font cell so the label text lands inside it.
                g.drawImage(frameArray[i], StartMarkX, StartMarkY - CustomFont.Font2_3_CELLW / 2, Graphics.TOP | Graphics.HCENTER);
                CustomFont.drawString(g, ItemsName[i], StartMarkX, StartMarkY,5,1,0,2);
            } else {
                CustomFont.drawString(g, ItemsName[i], StartMarkX, StartMarkY,5,1,0,3);
            }
            StartMarkY = StartMarkY + MenuItemSpace;
        }
        paint_AdSelection(g);
    }

    private void paint_AdSelection(Graphics g) {

        if (CurrentItem == 0) {
            g.drawImage(cg.midlet.adSelected, GameUtils.screenWidth / 2, Midlet.AdHeight, Graphics.HCENTER | Graphics.TOP);

        } else if (CurrentItem == MaxRange) {
            g.drawImage(cg.midlet.adSelected, GameUtils.screenWidth / 2, GameUtils.screenHeight - Midlet.AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }
    public void key(int keyCode) {
        switch (keyCode) {
            case -3:
                handleLeftPressed();
                break;
            case -2:
                handleDownPressed();
                break;
            case -1:
                handleUpPressed();
                break;
            case -4:
                handleRightPressed();
                break;
            case -5:
                handleOkPressed();
                break;

            case -7:
                rightSoftKeyPressed();
                break;

        }
    }
    private void handleOkPressed() {
        // The checks run in this order, so when the bottom ad is off and MaxRange is 2, slot 2 is
        // handled as EXIT before the ad branch is reached.
        if (CurrentItem == 0) {//AD if on top of screen
            cg.midlet.ClickAd();
        } else if (CurrentItem == 1) {//CONTINUE IS PRESED
            cg.midlet.Display_Canvas_Game();
            cg.midlet.sound.play(Sound.THEME_SOUND);
        } else if (CurrentItem == 2) {//EXIT IS PRESSED
            cg.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        } else if (CurrentItem == MaxRange) {//AD at bottom of screen
            cg.midlet.ClickAd();
        }
    }

    private void handleLeftPressed() {
    }

    private void handleRightPressed() {
    }

    /**
     * Wraps past MaxRange back to MinRange; with both ads on, 3 goes to 0.
     */
    private void handleDownPressed() {
        CurrentItem++;
        if (CurrentItem > MaxRange) {
            CurrentItem = MinRange;
        }
    }

    /**
     * Wraps below MinRange to MaxRange; with both ads on, 0 goes to 3.
     */
    private void handleUpPressed() {
        CurrentItem--;
        if(CurrentItem<MinRange){
            CurrentItem=MaxRange;
        }
    }

    private void rightSoftKeyPressed() {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        if (y < (Midlet.AdHeight)) {//ad on top
            cg.midlet.ClickAd();
        // bottom bar: back button on the right, ad elsewhere
        } else if (y > GameUtils.screenHeight - Midlet.AdHeight) {
            if (x >( GameUtils.screenWidth - cg.midlet.backButton.getWidth())) {
                cg.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
            } else {
                cg.midlet.ClickAd();
            }
        } else {
            menutouch(x, y);
        }


    }

    void menutouch(int x, int y) {

        int StartMarkY, StartMarkX;
        StartMarkY = (GameUtils.screenHeight / 2) - MenuItemSpace - CustomFont.sprite2.getHeight();
        StartMarkX = GameUtils.screenWidth / 2;
        for (int i = 0; i < MaxItems; i++) {
            // Every row uses a hit box as wide as the first label in large-font cells, centred on
            // the screen and one spacing tall from the row's top. A hit selects that row and runs
            // the OK action at once.
            if (x > StartMarkX - (ItemsName[0].length() * GameUtils.FontLargeW / 2) && x < StartMarkX + (ItemsName[0].length() * GameUtils.FontLargeW / 2) && y > StartMarkY && y < StartMarkY + MenuItemSpace) {
                CurrentItem = i + 1;
                handleOkPressed();
            }
            StartMarkY = StartMarkY + MenuItemSpace;
        }
    }
}
