/*
 * Draws three blocks of wrapped text (about, help, disclaimer) that scroll upward on the option
 * screen, and handles that screen's key and pointer input. Each paint re-wraps the strings and
 * stacks the blocks one below another, starting 50 pixels above the bottom. Every y is shifted up
 * by ReduceHieghtBy, which grows by one per paint while MenuCanvas.CURRENT_SCREEN is
 * OPTION_SCREEN. Input either returns to the menu by writing shared MenuCanvas state or forwards
 * to the midlet's ad click.
 */
package com.evdavel.essentials;

import unnamed.GameUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Options {

    MenuCanvas menuCanvas;
    int Aboutj, Abouty , Helpj , Helpy,Disclaimerj,Disclaimery;
    int ReduceHieghtBy = 0;
    String AboutText, HelpText, Disclaimer, AboutArry[], Helparray[] , DisclaimerArray[];
    Font font;

    public Options(MenuCanvas menuCanvas) {
        AboutText = "[ABOUT U S] ! ! Jet Pac k ! Rider ! Version 1.0. 0 ! B y ! Sample Studio";
        HelpText = "[ HELP  ] ! ! 1. Launch application by clicking the app ico n. ! 2. Press Ok or touch to fl y. ! 3. Collect coins to make scor e. ! 4. Take boost to increase your speed.";
        Disclaimer = "[ DISCLAIMER  ] ! This is app is just for fun and ententainmen t. !We take no responsibility of the data within.";
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.menuCanvas = menuCanvas;
    }

    /**
     * The scroll offset restarts at the ad height, not zero, so the first frame already starts
     * shifted up by one ad band.
     */
    public void reset() {
        ReduceHieghtBy = Midlet.AdHeight;
    }

    public void paint(Graphics g) {

        // The wrap width is the screen minus four margins of 8% each; on a 240 px screen the
        // margin is 19 (19.2 truncated) and the wrap width is 240 - 76 = 164.
        int WidthSPACE = (int) (GameUtils.screenWidth * 0.08);

        AboutArry = GameUtils.wrapText(AboutText, font, GameUtils.screenWidth - 4 * WidthSPACE);
        Helparray = GameUtils.wrapText(HelpText, font, GameUtils.screenWidth - 4 * WidthSPACE);
        DisclaimerArray = GameUtils.wrapText(Disclaimer, font, GameUtils.screenWidth - 4*WidthSPACE);

        Abouty = GameUtils.screenHeight - 50;
        Aboutj = 0;

        g.setColor(25, 25, 25);
        // The clip leaves out a band of AdHeight at both the top and the bottom, so scrolling text
        // is never painted over the ad areas.
        g.setClip(0, Midlet.AdHeight, GameUtils.screenWidth, GameUtils.screenHeight - 2 * Midlet.AdHeight);

        for (; Aboutj < AboutArry.length; Aboutj++) {
            g.drawString(AboutArry[Aboutj], GameUtils.screenWidth / 2, Abouty - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
            Abouty += font.getHeight();
        }
        // Aboutj equals AboutArry.length after the loop, so the gap before the help block is the
        // line count squared; 3 about lines give a 9 px gap.
        Helpy = Abouty + AboutArry.length * Aboutj;
        for (Helpj = 0; Helpj < Helparray.length; Helpj++) {
            if (Helpj == 0) {
                g.drawString(Helparray[Helpj], GameUtils.screenWidth / 2, Helpy - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
            } else {
                // Lines after the heading are left-aligned at x 2; anchor 0 is treated as
                // TOP|LEFT.
                g.drawString(Helparray[Helpj], 2, Helpy - ReduceHieghtBy, 0);
            }
            Helpy += font.getHeight();
        }
        
        Disclaimery = Helpy + Helparray.length * Helpj;
     for (Disclaimerj = 0; Disclaimerj < DisclaimerArray.length; Disclaimerj++) {
            if (Disclaimerj == 0) {
                g.drawString(DisclaimerArray[Disclaimerj], GameUtils.screenWidth / 2, Disclaimery - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawString(DisclaimerArray[Disclaimerj], 2, Disclaimery - ReduceHieghtBy, 0);
            }
            Disclaimery += font.getHeight();
        }

        // The text only advances while the option screen is current, so painting it elsewhere
        // leaves it still.
        if (MenuCanvas.CURRENT_SCREEN == MenuCanvas.OPTION_SCREEN) {
            ReduceHieghtBy++;
        }

        // Once the bottom of the disclaimer rises above y 50, the offset returns to zero and the
        // scroll starts over from the bottom.
        if (Disclaimery - ReduceHieghtBy < 50) {
            ReduceHieghtBy = 0;
            Abouty = GameUtils.screenHeight - 50;
        }
        // The full-screen clip is restored so that later drawing in the same frame is not cut to
        // the text area.
        g.setClip(0, 0, GameUtils.screenWidth, GameUtils.screenHeight);
    }

    /**
     * Code -5 triggers the ad click and -7 returns to the menu; any other code is ignored.
     */
    public void OptionkeyPressed(int keyCode) {
        switch (keyCode) {
            case -5:
                this.HandleOK();
                break;
            case -7:
                gotoMenuScreen();
                break;
        }
    }

    void HandleOK() {
        menuCanvas.midlet.ClickAd();
    }

    public void keyReleased(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    /**
     * The back-button corner is tested first, so a release there returns to the menu even when it
     * falls inside the bottom ad band.
     */
    public void pointerReleased(int x, int y) {
        if (x > GameUtils.screenWidth - menuCanvas.midlet.backButton.getWidth()
                && y > GameUtils.screenHeight - menuCanvas.midlet.backButton.getHeight()) {
            gotoMenuScreen();
        } else if (y < Midlet.AdHeight && menuCanvas.AdOnChecker[0] == true) {
            this.menuCanvas.midlet.ClickAd();     // Click On Advertisement Image
        } else if (y >= GameUtils.screenHeight - Midlet.AdHeight && menuCanvas.AdOnChecker[1] == true) {
            this.menuCanvas.midlet.ClickAd();     // Click On Advertisement Image
        }
    }

    /**
     * Returning also resets the menu's CurrentItemY to 1.
     */
    private void gotoMenuScreen() {
        MenuCanvas.CURRENT_SCREEN = MenuCanvas.MENU_SCREEN;
        menuCanvas.CurrentItemY = 1;
    }
}
