package com.evdavel.essentials;

import Main.Common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Options {

    Canvas_Menu MS;
    int Aboutj, Abouty , Helpj , Helpy,Disclaimerj,Disclaimery;
    int ReduceHieghtBy = 0;
    String AboutText, HelpText, Disclaimer, AboutArry[], Helparray[] , DisclaimerArray[];
    Font font;

    public Options(Canvas_Menu MS) {
        AboutText = "[ABOUT U S] ! ! Jet Pac k ! Rider ! Version 1.0. 0 ! B y ! Sample Studio";
        HelpText = "[ HELP  ] ! ! 1. Launch application by clicking the app ico n. ! 2. Press Ok or touch to fl y. ! 3. Collect coins to make scor e. ! 4. Take boost to increase your speed.";
        Disclaimer = "[ DISCLAIMER  ] ! This is app is just for fun and ententainmen t. !We take no responsibility of the data within.";
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.MS = MS;
    }

    public void reset() {
        // The first frame is drawn AdHeight pixels higher than the plain layout.
        ReduceHieghtBy = Midlet.AdHeight;
    }

    public void paint(Graphics g) {

        // Side margin is 8% of the width, and text wraps to the width minus four margins. At 240
        // px wide, that is a 19 px margin and a 164 px wrap width.
        int WidthSPACE = (int) (Common.DeviceW * 0.08);

        // The three texts are re-wrapped on every paint, so a font or width change shows up
        // without calling reset.
        AboutArry = Common.Text_Row_Conversion(AboutText, font, Common.DeviceW - 4 * WidthSPACE);
        Helparray = Common.Text_Row_Conversion(HelpText, font, Common.DeviceW - 4 * WidthSPACE);
        DisclaimerArray = Common.Text_Row_Conversion(Disclaimer, font, Common.DeviceW - 4*WidthSPACE);

        Abouty = Common.DeviceW - 50;
        Aboutj = 0;

        g.setColor(25, 25, 25);
        // The clip leaves out a strip of AdHeight at the top and at the bottom, so scrolled text
        // never draws over those strips.
        g.setClip(0, Midlet.AdHeight, Common.DeviceW, Common.DeviceH - 2 * Midlet.AdHeight);

        for (; Aboutj < AboutArry.length; Aboutj++) {
            g.drawString(AboutArry[Aboutj], Common.DeviceW / 2, Abouty - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
            Abouty += font.getHeight();
        }
        // Aboutj equals AboutArry.length here, so Help starts length² pixels below the last About
        // row. Five rows add 25 px.
        Helpy = Abouty + AboutArry.length * Aboutj;
        for (Helpj = 0; Helpj < Helparray.length; Helpj++) {
            if (Helpj == 0) {
                g.drawString(Helparray[Helpj], Common.DeviceW / 2, Helpy - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawString(Helparray[Helpj], 2, Helpy - ReduceHieghtBy, 0);
            }
            Helpy += font.getHeight();
        }
        
        Disclaimery = Helpy + Helparray.length * Helpj;
     for (Disclaimerj = 0; Disclaimerj < DisclaimerArray.length; Disclaimerj++) {
            if (Disclaimerj == 0) {
                g.drawString(DisclaimerArray[Disclaimerj], Common.DeviceW / 2, Helpy - ReduceHieghtBy, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawString(DisclaimerArray[Disclaimerj], 2, Disclaimery - ReduceHieghtBy, 0);
            }
            Disclaimery += font.getHeight();
        }

        // The text rises one pixel per paint, but only while the option screen is current.
        if (Canvas_Menu.CURRENT_SCREEN == Canvas_Menu.OPTION_SCREEN) {
            ReduceHieghtBy++;
        }

        // Once the bottom of the disclaimer rises above y = 50, scrolling starts over from offset
        // 0.
        if (Disclaimery - ReduceHieghtBy < 50) {
            ReduceHieghtBy = 0;
            Abouty = Common.DeviceH - 50;
        }
        // The full-screen clip is restored so that later drawing on this Graphics is not cut to
        // the text area.
        g.setClip(0, 0, Common.DeviceW, Common.DeviceH);
    }

    public void OptionkeyPressed(int keyCode) {
        // Keys other than -5 and -7 are ignored.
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
        MS.midlet.ClickAd();
    }

    public void keyReleased(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        // The back-button corner is tested first, so it wins where it overlaps the bottom ad
        // strip.
        if (x > Common.DeviceW - MS.midlet.imageBackButton.getWidth()
                && y > Common.DeviceH - MS.midlet.imageBackButton.getHeight()) {
            gotoMenuScreen();
        } else if (y < Midlet.AdHeight && MS.AdOnChecker[0] == true) {
            this.MS.midlet.ClickAd();     // Click On Advertisement Image
        } else if (y >= Common.DeviceH - Midlet.AdHeight && MS.AdOnChecker[1] == true) {
            this.MS.midlet.ClickAd();     // Click On Advertisement Image
        }
    }

    private void gotoMenuScreen() {
        Canvas_Menu.CURRENT_SCREEN = Canvas_Menu.MENU_SCREEN;
        MS.CurrentItemY = 1;
    }
}
