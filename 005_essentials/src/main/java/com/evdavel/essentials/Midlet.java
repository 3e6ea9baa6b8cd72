package com.evdavel.essentials;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.j;
import unnamed.m;
import unnamed.x;

public class Midlet extends MIDlet implements j {

    /* Ad state variables */
    public static final int First_AD = 1;
    public static final int Second_AD = 2;
    public static int AD_STATE = 1;
    /* Timer */
    private Timer timer;
    /**
     * Period in milliseconds of the app timer started in startMainApp: 50 ms gives 20 ticks a
     * second.
     */
    public static int AppTimerSpeed = 50;
    /* Ad Space Height variables */
    public static int AdHeight = 35;
    public static int ExtraAdSpace = 5;
    /* Ad Variables */
    public Displayable DisplayableMidWrapper;
    public static boolean logic = true;
    /* Application Canvas Variables */
    public static final int PREMENU_SCREEN = 1;
    public static final int MENU_SCREEN = 2;
    public static final int GAME_SCREEN = 3;
    public static final int LEVEL_SCREEN = 4;
    public static final int MEMORYCLEANER_SCREEN = 5;
    /**
     * Starting here makes the first startMainApp show the memory cleaner, which is told to return
     * to the pre-menu.
     */
    public static int CURRENT_SCREEN = MEMORYCLEANER_SCREEN;
    /* Timer */
    public x timeRate;
    public PreMenuCanvas canvas_PreMenu;
    public d canvas_Menu;
    public unnamed.b canvas_Game;
    /* Images/sprites */
    public Image I_Logo;
    public m memoryCleaner;
    public unnamed.c sound;
    /* Usefull Images */
    public Image inHouseAd;
    public Image imageBackButton;
    public Image adSelected;
    public Image imagePause;
    /* Fonts */
    public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Set true when the pre-menu is left by pointer release and false when it is left by the
     * select key.
     */
    public static boolean TouchPad = false;
    public Font fontBoldL = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public Font fontBoldM = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public Font fontBoldS = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /* Ads */
    public lib.c bannerAd;
    public lib.a fullScreenAd;
    /* Ads Urls & Ids */
    private String bannerUrl = "http://links.example/fb_page";
    private String bannerId = "YOUR_BANNER_AD_ID";
    private String fullScreenId = "YOUR_FULLSCREEN_AD_ID";

    public void beginApp() {
    }

    /* Sizes the ad space from the screen height */
    private static void initLayout() {
        // Ad space is 10% of the height PreMenuCanvas stored from getHeight(), truncated: a
        // 320-pixel screen gives 32. This also sets the flag PreMenuCanvas checks before handling
        // keys.
        AdHeight = (int) (unnamed.d.b * 0.1);
        ExtraAdSpace = 5;
        unnamed.d.a_3 = true;
    }

    public void startApp() {
        fullScreenAd = new lib.a(this, fullScreenId);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        this.notifyDestroyed();
    }

    /* Necessary Canvas Functions of the Main MIDLET Class */
    public void Display_Canvas_PreMenu() {
        CURRENT_SCREEN = PREMENU_SCREEN;
        /* Start the pre-menu timer only once */
        if (canvas_PreMenu.timer == null) {
            canvas_PreMenu.timer = new Timer();
            // First run after 50 ms, then every timerPeriod ms. The null check keeps repeat calls
            // from starting a second timer on the same canvas.
            canvas_PreMenu.timer.schedule(new a(canvas_PreMenu), 50, canvas_PreMenu.timerPeriod);
        }
        Display.getDisplay(this).setCurrent(canvas_PreMenu);
    }

    public void Display_Canvas_MemoryCleaner(int returnTo) {
        CURRENT_SCREEN = MEMORYCLEANER_SCREEN;
        memoryCleaner.a();
        Display.getDisplay(this).setCurrent(memoryCleaner);
        memoryCleaner.a(returnTo);
    }

    /**
     * Only records the screen state; the display is not changed.
     */
    public void Display_Canvas_Level() {
        CURRENT_SCREEN = LEVEL_SCREEN;
    }

    public void Display_Canvas_Menu() {
        CURRENT_SCREEN = MENU_SCREEN;
        canvas_Menu.c();
        Display.getDisplay(this).setCurrent(canvas_Menu);
    }

    public void Display_Canvas_Game() {
        CURRENT_SCREEN = GAME_SCREEN;
        canvas_Game.c();
        Display.getDisplay(this).setCurrent(canvas_Game);
    }

    public void ResumeMenu() {
        Display.getDisplay(this).setCurrent(canvas_Menu);
    }

    public void ResumeLevel() {
    }

    public void ResumeLoading() {
        Display.getDisplay(this).setCurrent(memoryCleaner);
    }

    public void ResumeGame() {
        Display.getDisplay(this).setCurrent(canvas_Game);
    }

    /* Important Third Party shizz */
    /* MidAD Function */
    public void ShowAd(Graphics g, int Alignment) {
        // Falls back to the bundled in-house image when no banner image is available.
        if (null != lib.c.a_5) {
            // 0 puts the bottom edge at AdHeight (top band), 1 centres on screen, and 2 puts the
            // top edge AdHeight above the bottom (bottom band). Any other value draws nothing.
            if (Alignment == 0) {
                g.drawImage(lib.c.a_5, unnamed.d.a_2 / 2,
                        AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
            } else if (Alignment == 1) {
                g.drawImage(lib.c.a_5, unnamed.d.a_2 / 2,
                        unnamed.d.b / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else if (Alignment == 2) {
                g.drawImage(lib.c.a_5, unnamed.d.a_2 / 2,
                        unnamed.d.b - AdHeight, Graphics.HCENTER | Graphics.TOP);
            }
        } else {
            if (Alignment == 0) {
                g.drawImage(inHouseAd, unnamed.d.a_2 / 2,
                        AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
            } else if (Alignment == 1) {
                g.drawImage(inHouseAd, unnamed.d.a_2 / 2,
                        unnamed.d.b / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else if (Alignment == 2) {
                g.drawImage(inHouseAd, unnamed.d.a_2 / 2,
                        unnamed.d.b - AdHeight, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

    /* Ad Click To Redirect Function */
    public void ClickAd() {
        this.bannerAd.a(this.bannerUrl);
    }

    public void constructorMainApp() {
        this.bannerAd = new lib.c(this, bannerId);
        /* Main Canvases Startup Canvas */
        this.canvas_PreMenu = new PreMenuCanvas(this);
        /* Constructior Classes for the canvases */
        this.canvas_Menu = new d(this);
        // Must follow PreMenuCanvas construction, which stores the screen size AdHeight is derived
        // from, and must precede the image loading below, which scales to AdHeight.
        this.initLayout();
        this.canvas_Game = new unnamed.b(this);
        /* Setup sound */
        this.sound = new unnamed.c(this);
        this.memoryCleaner = new m(this);
        /* Loading Images */
        try {
            inHouseAd = unnamed.d.a(Image.createImage("/images/essentials/inHouseAd.png"), unnamed.d.a_2, AdHeight);
        } catch (IOException ex) {
            System.out.println("MidLET GET IMAGES ERROR");
        }
        try {
            imageBackButton = unnamed.d.a(Image.createImage("/images/essentials/back.png"), AdHeight, AdHeight);
        } catch (IOException ex) {
            System.out.println("MidLET GET IMAGES ERROR");
        }
        try {
            // Scaled to full width by ExtraAdSpace pixels high.
            adSelected = unnamed.d.a(Image.createImage("/images/essentials/adSelected.png"), unnamed.d.a_2, ExtraAdSpace);
        } catch (IOException ex) {
            System.out.println("MidLET GET IMAGES ERROR");
        }
        try {
            imagePause = unnamed.d.a(Image.createImage("/images/essentials/pause.png"), AdHeight, AdHeight);
        } catch (Exception e) {
            System.out.println("MidLET GET IMAGES ERROR");
        }
        // In portrait the logo spans the width. In landscape it spans the height. Its height is
        // always 30% of the width: 240 wide gives 72.
        if (unnamed.d.a_2 < unnamed.d.b) {
            try {
                I_Logo = unnamed.d.a(Image.createImage("/images/essentials/logo.png"), unnamed.d.a_2, (int) (unnamed.d.a_2 * 0.3));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                I_Logo = unnamed.d.a((Image.createImage("/images/essentials/logo.png")), unnamed.d.b,
                        (int) (unnamed.d.a_2 * 0.3));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        unnamed.d.a();
    }

    public void startMainApp() {
        AD_STATE = First_AD;
        initLayout();
        if (CURRENT_SCREEN == PREMENU_SCREEN) {
            this.Display_Canvas_PreMenu();
        } else if (CURRENT_SCREEN == MENU_SCREEN) {
            this.Display_Canvas_Menu();
        } else if (CURRENT_SCREEN == GAME_SCREEN) {
            this.Display_Canvas_Game();
        } else if (CURRENT_SCREEN == LEVEL_SCREEN) {
            this.Display_Canvas_Level();
        } else if (CURRENT_SCREEN == MEMORYCLEANER_SCREEN) {
            this.Display_Canvas_MemoryCleaner(Midlet.PREMENU_SCREEN);
        }
        // Guard so calling startMainApp again does not start a second app timer.
        if (null == this.timer) {
            this.timer = new Timer();
            this.timer.schedule(new x(this, this.canvas_Game), 10, AppTimerSpeed);
        }
    }

    public void showMidBillboard() {
        // Remembers the screen showing when the full-screen ad opens so resumeMainApp can hand it
        // back. LEVEL_SCREEN leaves the previous value in place.
        if (CURRENT_SCREEN == MENU_SCREEN) {
            DisplayableMidWrapper = canvas_Menu;
        } else if (CURRENT_SCREEN == GAME_SCREEN) {
            DisplayableMidWrapper = canvas_Game;
        } else if (CURRENT_SCREEN == PREMENU_SCREEN) {
            DisplayableMidWrapper = canvas_PreMenu;
        } else if (CURRENT_SCREEN == LEVEL_SCREEN) {
        } else if (CURRENT_SCREEN == MEMORYCLEANER_SCREEN) {
            DisplayableMidWrapper = memoryCleaner;
        }

        fullScreenAd.a();
    }

    public void exitApp() {
        fullScreenAd.b();
    }

    public void resumeMainApp() {
        // Passes whatever showMidBillboard last stored. This is null if it never ran.
        fullScreenAd.a(this.DisplayableMidWrapper);
    }
}
