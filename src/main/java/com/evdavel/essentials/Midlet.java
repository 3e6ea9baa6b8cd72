/*
 * Midlet owns every screen of the app and switches the display between them, recording the active
 * one in the static CURRENT_SCREEN. constructorMainApp builds the canvases, fonts, sound and
 * shared ad images. startMainApp reapplies the ad layout, reopens whichever screen CURRENT_SCREEN
 * names, and starts one repeating ScreenUpdateTask that is handed the canvases. showMidBillboard
 * stores the current screen's displayable before a full-screen ad, and resumeMainApp shows that
 * stored displayable again.
 */
package com.evdavel.essentials;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import com.evdavel.game.DrawAll;
import com.evdavel.resource_manager.Locker;
import com.evdavel.resource_manager.Sound;

import lib.AdHandler;
import lib.AdManager;
import unnamed.CustomFont;
import unnamed.GameUtils;
import unnamed.MainApp;
import unnamed.MemoryCleaner;
import unnamed.ScreenUpdateTask;

public class Midlet extends MIDlet implements MainApp {

	public static final int First_AD = 1;
	public static final int Second_AD = 2;
	public static int AD_STATE = First_AD;

	/* Timer value for all app operation */
	private Timer appTimer;
	/**
	 * Period in milliseconds of the shared app timer; it is read only when startMainApp first
	 * creates that timer, so later changes do not affect a running timer.
	 */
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
	 * Starts on the memory cleaner, so the first startMainApp call opens it with PREMENU_SCREEN.
	 */
	public static int CURRENT_SCREEN = MEMORYCLEANER_SCREEN;

	public ScreenUpdateTask frameRate;

	/*
	 * Canvas declarations
	 */
	public PreMenuCanvas preMenuCanvas;

	public MenuCanvas menuCanvas;

	public GameCanvas gameCanvas;

	public Canvas_LevelSelector levelCanvas;

	public ModeCanvas modeCanvas;

	public MemoryCleaner memoryCleaner;

	public DrawAll canvas_Game;

	/*
	 * Sound and text declarations
	 */

	public Sound sound;

	public CustomFont customFonts;

	public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, 0);
	public Font fontBoldL = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
	public Font fontBoldM = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public Font fontBoldS = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

	public Image inHouseAd;

	public Image backButton;
	public Image imagePause;
	public Image adSelected;
	public Image I_Logo;
	public Image I_loading;

	public static boolean TouchPad;

	/* the shorter screen side, set with the ad layout */
	public static int tempSize;

	// variables for the banner and full screen ads
	public AdHandler bannerAd;
	public AdManager fullScreenAd;
	private String storeUrl = "http://store.ovi.com/publisher/Sample_Studio/";
	private String bannerAdId = "YOUR_BANNER_AD_ID";
	private String fullScreenAdId = "YOUR_FULLSCREEN_AD_ID";

	public Midlet() {

	}

	public void beginApp() {

	}

	/**
	 * AdHeight becomes 10% of the screen height, truncated, so a 320-pixel-high screen gives 32.
	 * tempSize is the shorter side, so 240x320 gives 240. GameUtils.running is set here, and
	 * GameCanvas checks it before drawing or handling input.
	 */
	private static void initAdLayout() {

		AdHeight = (int) (GameUtils.screenHeight * 0.10);
		ExtraAdSpace = 5;
		GameUtils.running = true;
		tempSize = Math.min(GameUtils.screenWidth, GameUtils.screenHeight);
	}

	public void startApp() {

		fullScreenAd = new AdManager(this, fullScreenAdId);

	}

	public void pauseApp() {

	}

	public void destroyApp(boolean arg0) {

		notifyDestroyed();

	}

	public void Display_Canvas_PreMenu() {
		// The screen is recorded before switching, so startMainApp and showMidBillboard can return
		// to it. The pre-menu timer is started before the canvas is shown.
		CURRENT_SCREEN = PREMENU_SCREEN;
		preMenuCanvas.startTimer();
		Display.getDisplay(this).setCurrent(preMenuCanvas);
	}

	/**
	 * prepare runs before the cleaner is shown and start(type) runs after it is current. type is a
	 * screen constant such as PREMENU_SCREEN or MENU_SCREEN.
	 */
	public void Display_Canvas_MemoryCleaner(int type) {

		CURRENT_SCREEN = MEMORYCLEANER_SCREEN;
		memoryCleaner.prepare();
		Display.getDisplay(this).setCurrent(memoryCleaner);
		memoryCleaner.start(type);

	}

	public void Display_Canvas_Level() {

		CURRENT_SCREEN = LEVEL_SCREEN;
		levelCanvas.After_GetImages();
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

	/**
	 * Mode number 2 shows the DrawAll canvas. Any other mode restarts GameCanvas, which resets it
	 * to its intro state and starts its frame timer.
	 */
	public void Display_Canvas_Game() {
		CURRENT_SCREEN = GAME_SCREEN;
		if (Locker.Current_ModeNumber == 2) {
			canvas_Game.afterGetImages();
			Display.getDisplay(this).setCurrent(canvas_Game);
		} else {
			gameCanvas.restart();
			Display.getDisplay(this).setCurrent(gameCanvas);
		}

	}

	/**
	 * The Resume methods only switch the display back. They neither restart the canvas nor update
	 * CURRENT_SCREEN.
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
		if (Locker.Current_ModeNumber == 2) {
			Display.getDisplay(this).setCurrent(canvas_Game);
		} else {
			Display.getDisplay(this).setCurrent(gameCanvas);
		}
	}

	/**
	 * pos 0 puts the ad's bottom edge at AdHeight, forming the top strip. pos 1 centres it on the
	 * screen. pos 2 puts its top edge at screenHeight minus AdHeight, forming the bottom strip.
	 * Any other pos draws nothing. inHouseAd is drawn whenever AdHandler.adImage is null.
	 */
	public void ShowAd(Graphics gImage, int pos) {

		if (AdHandler.adImage != null) {
			if (pos == 0) {
				gImage.drawImage(AdHandler.adImage, GameUtils.screenWidth / 2, AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
			} else if (pos == 1) {
				gImage.drawImage(AdHandler.adImage, GameUtils.screenWidth / 2, GameUtils.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			} else if (pos == 2) {
				gImage.drawImage(AdHandler.adImage, GameUtils.screenWidth / 2, GameUtils.screenHeight - AdHeight, Graphics.HCENTER | Graphics.TOP);
			}

		} else {
			if (pos == 0) {
				gImage.drawImage(inHouseAd, GameUtils.screenWidth / 2, AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
			} else if (pos == 1) {
				gImage.drawImage(inHouseAd, GameUtils.screenWidth / 2, GameUtils.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			} else if (pos == 2) {
				gImage.drawImage(inHouseAd, GameUtils.screenWidth / 2, GameUtils.screenHeight - AdHeight, Graphics.HCENTER | Graphics.TOP);
			}
		}

	}

	public void ClickAd() {
		bannerAd.openUrl(storeUrl);
	}

	/**
	 * initAdLayout runs before GameCanvas is built, because GameCanvas sizes its menu icons from
	 * AdHeight. It also runs after CustomFont, and the four screens before it, are constructed.
	 */
	public void constructorMainApp() {

		// init banner ad
		bannerAd = new AdHandler(this, bannerAdId);

		preMenuCanvas = new PreMenuCanvas(this);

		// init the hand made fonts GLOBALLY
		customFonts = new CustomFont(

		GameUtils.screenWidth,

		GameUtils.screenHeight

		);

		menuCanvas = new MenuCanvas(this);

		levelCanvas = new Canvas_LevelSelector(this);

		modeCanvas = new ModeCanvas(this);

		initAdLayout();

		gameCanvas = new GameCanvas(this);

		canvas_Game = new DrawAll(this);

		sound = new Sound(this);

		memoryCleaner = new MemoryCleaner(this);

		// init inhouse ad images

		try {
			// All six images load inside one try block, so an IOException leaves that image and
			// every later one null.
			inHouseAd = GameUtils.scaleImage(Image.createImage("/images/essentials/inHouseAd.png"),
					GameUtils.screenWidth, AdHeight);
			backButton = GameUtils.scaleImage(Image.createImage("/images/essentials/back.png"),
					AdHeight, AdHeight);
			imagePause = GameUtils.scaleImage(Image.createImage("/images/essentials/pause.png"),
					AdHeight, AdHeight);
			adSelected = GameUtils.scaleImage(Image.createImage("/images/essentials/adSelected.png"),
					GameUtils.screenWidth, ExtraAdSpace);
			I_loading = GameUtils.scaleImage(Image.createImage("/images/essentials/loading.png"),
					GameUtils.screenWidth / 2, GameUtils.screenWidth / 2);

			// The logo's width is the shorter screen side, and its height is always a quarter of
			// the screen width. For example, 320x240 gives a 240x80 logo and 240x320 gives 240x60.
			if (GameUtils.screenWidth < GameUtils.screenHeight) {
				I_Logo = GameUtils.scaleImage(Image.createImage("/images/essentials/logo.png"),
						GameUtils.screenWidth, (int) (GameUtils.screenWidth * 0.25));
			} else {
				I_Logo = GameUtils.scaleImage(Image.createImage("/images/essentials/logo.png"),
						GameUtils.screenHeight, (int) (GameUtils.screenWidth * 0.25));
			}

		} catch (IOException e) {
			System.out.println("MidLET GET IMAGES ERROR");
		}

	}

	/**
	 * On a fresh launch CURRENT_SCREEN is MEMORYCLEANER_SCREEN, so this opens the memory cleaner
	 * with PREMENU_SCREEN. On later calls it reopens the last recorded screen, after resetting
	 * AD_STATE and the ad layout.
	 */
	public void startMainApp() {

		AD_STATE = First_AD;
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
			Display_Canvas_MemoryCleaner(PREMENU_SCREEN);
		} else if (CURRENT_SCREEN == MODE_SCREEN) {
			Display_Canvas_Mode();
		}

		// init the app timer for all canvas
		if (appTimer == null) {
			appTimer = new Timer();
			appTimer.schedule(
					new ScreenUpdateTask(this, preMenuCanvas, menuCanvas, gameCanvas,
							levelCanvas, modeCanvas), 10, AppTimerSpeed);
		}

	}

	/**
	 * If CURRENT_SCREEN matches none of the branches, DisplayableMidWrapper keeps whatever it held
	 * before.
	 */
	public void showMidBillboard() {

		if (CURRENT_SCREEN == MENU_SCREEN) {
			DisplayableMidWrapper = menuCanvas;
		} else if (CURRENT_SCREEN == GAME_SCREEN && Locker.Current_ModeNumber == 2) {
			DisplayableMidWrapper = canvas_Game;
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

		fullScreenAd.showMidAd();
	}

	public void exitApp() {
		fullScreenAd.showEndAd();
	}

	/**
	 * This shows the displayable that showMidBillboard stored. It is null if no billboard was
	 * shown before.
	 */
	public void resumeMainApp() {

		fullScreenAd.showDisplayable(DisplayableMidWrapper);

	}

}
