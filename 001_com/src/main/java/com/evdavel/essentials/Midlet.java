package com.evdavel.essentials;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import lib.BannerAd;
import lib.FullScreenAd;
import unnamed.AppTimerTask;
import unnamed.CustomFont;
import unnamed.DisplayUtil;
import unnamed.MainApp;
import unnamed.MemoryCleaner;
import unnamed.Sound;

/**
 * Application entry point that owns every canvas, the ads and the shared fonts and images.
 * CURRENT_SCREEN records which screen startMainApp and showMidBillboard return to.
 */
public class Midlet extends MIDlet implements MainApp {

	public static final int First_AD = 1;
	public static final int Second_AD = 2;
	public static int AD_STATE = First_AD;

	/* Timer value for all app operation */
	private Timer appTimer;
	public static int AppTimerSpeed = 500;

	/*
	 * Ad related variables
	 */

	/* ad block height to resize other components */
	public static int AdHeight = 35;
	public static int ExtraAdSpace = 5;

	/* displayable to return to after the full screen ad */
	public Displayable DisplayableMidWrapper;

	public static boolean logic = true;
	// variables to determine the current displayed screen
	public static final int PREMENU_SCREEN = 1;
	public static final int MENU_SCREEN = 2;
	public static final int GAME_SCREEN = 3;
	public static final int LEVEL_SCREEN = 4;
	public static final int MODE_SCREEN = 5;
	public static final int MEMORYCLEANER_SCREEN = 6;

	/**
	 * Starts on the memory cleaner, so the first startMainApp call opens it with type 1.
	 */
	public static int CURRENT_SCREEN = MEMORYCLEANER_SCREEN;

	public AppTimerTask frameRate;

	/*
	 * Canvas declarations
	 */
	public PreMenuCanvas preMenuCanvas;

	public MenuCanvas menuCanvas;

	public GameCanvas gameCanvas;

	public LevelCanvas levelCanvas;

	public ModeCanvas modeCanvas;

	public MemoryCleaner memoryCleaner;

	/*
	 * Sound and text declarations
	 */

	public Sound sound;

	public CustomFont customFonts;

	public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, 0);

	public Image inHouseAd;

	public Image backButton;
	public Image adSelected;
	public Image I_Logo;
	public Image I_loading;

	public static boolean TouchPad;

	// variables for the banner and full screen ads
	public BannerAd bannerAd;
	public FullScreenAd fullScreenAd;
	private String storeUrl = "http://store.ovi.com/publisher/Sample_Studio/";
	private String bannerAdId = "YOUR_BANNER_AD_ID";
	private String fullScreenAdId = "YOUR_FULLSCREEN_AD_ID";

	public Midlet() {

	}

	public void beginApp() {

	}

	private static void initAdLayout() {

		// The ad strip is 10% of the screen height, for example 32 px on a 320 px screen.
		// GameCanvas and the in-house ad images are sized from it.
		AdHeight = (int) (DisplayUtil.height * 0.10);
		ExtraAdSpace = 5;
		// GameCanvas paints and accepts input only while this flag is true.
		DisplayUtil.sizeSupported = true;
	}

	public void startApp() {

		// Each call replaces fullScreenAd with a new instance.
		fullScreenAd = new FullScreenAd(this, fullScreenAdId);

	}

	public void pauseApp() {

	}

	public void destroyApp(boolean arg0) {

		notifyDestroyed();

	}

	public void Display_Canvas_PreMenu() {
		// The screen is recorded before switching, so startMainApp and showMidBillboard can return
		// to it. The canvas is reset before it is shown, so its first paint sees the fresh state.
		CURRENT_SCREEN = PREMENU_SCREEN;
		preMenuCanvas.reset();
		Display.getDisplay(this).setCurrent(preMenuCanvas);
	}

	public void Display_Canvas_MemoryCleaner(int type) {

		CURRENT_SCREEN = MEMORYCLEANER_SCREEN;
		// The cleaner is prepared before it becomes current and started only after it is shown.
		memoryCleaner.prepare();
		Display.getDisplay(this).setCurrent(memoryCleaner);
		memoryCleaner.start(type);

	}

	public void Display_Canvas_Level() {

		CURRENT_SCREEN = LEVEL_SCREEN;
		levelCanvas.restart();
		Display.getDisplay(this).setCurrent(levelCanvas);

	}

	public void Display_Canvas_Mode() {

		CURRENT_SCREEN = MODE_SCREEN;
		modeCanvas.restart();
		Display.getDisplay(this).setCurrent(modeCanvas);

	}

	public void Display_Canvas_Menu() {

		CURRENT_SCREEN = MENU_SCREEN;
		menuCanvas.restart();
		Display.getDisplay(this).setCurrent(menuCanvas);

	}

	public void Display_Canvas_Game() {
		CURRENT_SCREEN = GAME_SCREEN;
		gameCanvas.restart();
		Display.getDisplay(this).setCurrent(gameCanvas);

	}

	/**
	 * The Resume methods show a canvas without restarting it and leave CURRENT_SCREEN unchanged.
	 */
	public void ResumeMenu() {
		Display.getDisplay(this).setCurrent(menuCanvas);
	}

	public void ResumeLevel() {
		Display.getDisplay(this).setCurrent(levelCanvas);
	}

	public void ResumeMode() {
		Display.getDisplay(this).setCurrent(modeCanvas);
	}

	public void ResumeLoading() {
		Display.getDisplay(this).setCurrent(memoryCleaner);
	}

	public void ResumeGame() {
		Display.getDisplay(this).setCurrent(gameCanvas);
	}

	/**
	 * pos 0 draws the ad with its bottom edge at AdHeight, pos 1 centres it, and pos 2 puts its
	 * top edge AdHeight above the screen bottom. Any other pos draws nothing. The in-house image
	 * is used while no banner image exists, so it must have loaded.
	 */
	public void ShowAd(Graphics gImage, int pos) {

		if (BannerAd.adImage != null) {
			if (pos == 0) {
				gImage.drawImage(BannerAd.adImage, DisplayUtil.width / 2, AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
			} else if (pos == 1) {
				gImage.drawImage(BannerAd.adImage, DisplayUtil.width / 2, DisplayUtil.height / 2, Graphics.HCENTER | Graphics.VCENTER);
			} else if (pos == 2) {
				gImage.drawImage(BannerAd.adImage, DisplayUtil.width / 2, DisplayUtil.height - AdHeight, Graphics.HCENTER | Graphics.TOP);
			}

		} else {
			if (pos == 0) {
				gImage.drawImage(inHouseAd, DisplayUtil.width / 2, AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
			} else if (pos == 1) {
				gImage.drawImage(inHouseAd, DisplayUtil.width / 2, DisplayUtil.height / 2, Graphics.HCENTER | Graphics.VCENTER);
			} else if (pos == 2) {
				gImage.drawImage(inHouseAd, DisplayUtil.width / 2, DisplayUtil.height - AdHeight, Graphics.HCENTER | Graphics.TOP);
			}
		}

	}

	public void ClickAd() {
		bannerAd.click(storeUrl);
	}

	/**
	 * Builds all screens once. The order matters: initAdLayout must run before GameCanvas, because
	 * GameCanvas loads images sized from Midlet.AdHeight.
	 */
	public void constructorMainApp() {

		// init banner ad
		bannerAd = new BannerAd(this, bannerAdId);

		preMenuCanvas = new PreMenuCanvas(this);

		// init the hand made fonts GLOBALLY
		customFonts = new CustomFont(

		DisplayUtil.width,

		DisplayUtil.height

		);

		menuCanvas = new MenuCanvas(this);

		levelCanvas = new LevelCanvas(this);

		modeCanvas = new ModeCanvas(this);

		initAdLayout();

		gameCanvas = new GameCanvas(this);

		sound = new Sound(this);

		memoryCleaner = new MemoryCleaner(this);

		// init inhouse ad images

		try {
			// One failed load skips every later image in this block, and those images stay null.
			inHouseAd = DisplayUtil.resizeImage(Image.createImage("/images/essentials/inHouseAd.png"),
					DisplayUtil.width, AdHeight);
			backButton = DisplayUtil.resizeImage(Image.createImage("/images/essentials/back.png"),
					AdHeight, AdHeight);
			adSelected = DisplayUtil.resizeImage(Image.createImage("/images/essentials/adSelected.png"),
					DisplayUtil.width, ExtraAdSpace);
			// A square of half the screen width, for example 120x120 on a 240 px wide screen.
			I_loading = DisplayUtil.resizeImage(Image.createImage("/images/essentials/loading.png"),
					DisplayUtil.width / 2, DisplayUtil.width / 2);

			// In portrait the logo spans the width, for example 240x60 on 240x320. In landscape it
			// spans the height, for example 240x80 on 320x240.
			if (DisplayUtil.width < DisplayUtil.height) {
				I_Logo = DisplayUtil.resizeImage(Image.createImage("/images/essentials/logo.png"),
						DisplayUtil.width, (int) (DisplayUtil.width * 0.25));
			} else {
				I_Logo = DisplayUtil.resizeImage(Image.createImage("/images/essentials/logo.png"),
						DisplayUtil.height, (int) (DisplayUtil.width * 0.25));
			}

		} catch (IOException e) {
			System.out.println("MidLET GET IMAGES ERROR");
		}

	}

	public void startMainApp() {

		AD_STATE = First_AD;
		// Recomputes the layout, then reopens whichever screen was current, restarting that
		// canvas.
		initAdLayout();

		if (CURRENT_SCREEN == PREMENU_SCREEN) {
			Display_Canvas_PreMenu();
		} else if (CURRENT_SCREEN == MENU_SCREEN) {
			Display_Canvas_Menu();
		} else if (CURRENT_SCREEN == GAME_SCREEN) {
			Display_Canvas_Game();
		} else if (CURRENT_SCREEN == LEVEL_SCREEN) {
			Display_Canvas_Level();
		} else if (CURRENT_SCREEN == MEMORYCLEANER_SCREEN) {
			Display_Canvas_MemoryCleaner(1);
		} else if (CURRENT_SCREEN == MODE_SCREEN) {
			Display_Canvas_Mode();
		}

		// init the app timer for all canvas
		if (appTimer == null) {
			appTimer = new Timer();
			appTimer.schedule(
					new AppTimerTask(this, preMenuCanvas, menuCanvas, gameCanvas,
							levelCanvas, modeCanvas), 10, AppTimerSpeed);
		}

	}

	/**
	 * Records the screen to go back to before the full screen ad covers it. resumeMainApp hands it
	 * back.
	 */
	public void showMidBillboard() {

		if (CURRENT_SCREEN == MENU_SCREEN) {
			DisplayableMidWrapper = menuCanvas;
		} else if (CURRENT_SCREEN == GAME_SCREEN) {
			DisplayableMidWrapper = gameCanvas;
		} else if (CURRENT_SCREEN == PREMENU_SCREEN) {
			DisplayableMidWrapper = preMenuCanvas;
		} else if (CURRENT_SCREEN == LEVEL_SCREEN) {
			DisplayableMidWrapper = levelCanvas;
		} else if (CURRENT_SCREEN == MEMORYCLEANER_SCREEN) {
			DisplayableMidWrapper = memoryCleaner;

		} else if (CURRENT_SCREEN == MODE_SCREEN) {
			DisplayableMidWrapper = modeCanvas;
		}

		fullScreenAd.show();
	}

	public void exitApp() {
		fullScreenAd.close();
	}

	public void resumeMainApp() {

		// The displayable stays null if showMidBillboard has never run.
		fullScreenAd.resume(DisplayableMidWrapper);

	}

}
