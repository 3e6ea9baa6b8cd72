package com.evdavel.essentials;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.evdavel.resource_manager.Sound;

import unnamed.CustomFont;
import unnamed.GameUtils;
import unnamed.GameOverView;
import unnamed.GameView;
import unnamed.HelpScreen;
import unnamed.GameOverMenu;
import unnamed.PauseMenu;

/**
 * Game screen driven by a static state. Paint and input dispatch on state, and refresh repaints on
 * every FrameTask tick.
 */
public final class GameCanvas extends Canvas {

    public Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private HelpScreen helpScreen;
    public GameView mainView;
    private PauseMenu pauseMenu;
    private GameOverMenu menuPanel;    
    private GameOverView gameOverView;
    /** Parent MIDlet instance */
    public Midlet midlet;
    
    private static int STATE_INTRO       = 1;
    public static int STATE_PLAYING     = 2;
    public static int STATE_PAUSE       = 3;
    private static int STATE_MENU        = 4;
    public static int STATE_GAME_OVER   = 5;
    /**
     * Static, so it is shared by every instance. It stays 0 until restart, and with 0 paint draws
     * only the white background.
     */
    public static int state;
    
    /** repaint() automation */
    private Timer frameTimer = null;
    /**
     * 80 ms between frames, about 12 frames per second.
     */
    public static int frameDelay = 80;
    /** The bounds ScoreMeter steers frameDelay between. */
    public static int minTimerDelay = 20;
    public static int maxTimerDelay = 80;

    public static boolean layoutReady = true;
    
    /** Variables to check on whether the image has been unloaded like when the app was paused */
    public boolean imagesUnloaded;
    
    
    protected final void sizeChanged(int screenWidth, int screenHeight){
    	
    	// Passes the previously stored size together with the new one.
    	GameUtils.setRunning(GameUtils.screenWidth, GameUtils.screenHeight, screenWidth, screenHeight); 
        
    }

    /**
     * Creates a new instance of the GameCanvas class.
     * @param midlet the parent MIDlet instance
     */
    public GameCanvas(Midlet midlet) {
       
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

        // Make the Canvas fullscreen
        setFullScreenMode(true);

        this.midlet = midlet;

        helpScreen = new HelpScreen(this);       
        mainView = new GameView(this);
        pauseMenu = new PauseMenu(this);      
        menuPanel = new GameOverMenu(this); 
        gameOverView = new GameOverView(this);
        
        // The views are built first and initialised only after the screen size is stored, because
        // init and loadImages read GameUtils' screen size.
        GameUtils.screenWidth = getWidth();
        GameUtils.screenHeight = getHeight();
        
        helpScreen.init();
        mainView.init();
        pauseMenu.reset();
        menuPanel.reset();
        gameOverView.init();

        loadImages();
    }

    /**
     * Load all required images. Print an error message, if loading fails.
     */

    public final void loadImages() {
        // Any unexpected exception ends loading early, leaving imagesUnloaded unchanged.
        try {

            // help screen
            try {
                helpScreen.helpImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Help/help.png"),
                        GameUtils.screenWidth, GameUtils.screenHeight);
                System.out.println("GAME HELP GET IMAGE");
            } catch (IOException e) {
                System.out.println("ERROR GAME HELP GET IMAGE");
            }
            // the main game play screen
            mainView.loadImages();
            // pause menu
            try {
                int shortSide;
                int longSide;
                if (GameUtils.screenWidth > GameUtils.screenHeight) {
                    shortSide = GameUtils.screenHeight;
                    longSide = GameUtils.screenWidth;
                } else {
                    shortSide = GameUtils.screenWidth;
                    longSide = GameUtils.screenHeight;
                }
                // Each small icon cell is 10% of the long side, for example 32 px on 240x320. The
                // sheet is scaled to whole cells so the frame division below is exact.
                Image smallImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Pause/menuicons1.png"),
                        (int) (longSide * 0.1) * pauseMenu.optionCount, (int) (longSide * 0.1) * pauseMenu.rows);
                pauseMenu.idleSprite = new Sprite(smallImage, smallImage.getWidth() / pauseMenu.optionCount,
                        smallImage.getHeight() / pauseMenu.rows);
                // large icons fill what is left between the ads and the small icons
                int iconSize = shortSide - 2 * Midlet.AdHeight - 2 * pauseMenu.idleSprite.getHeight();
                Image largeImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Pause/menuicons.png"),
                        iconSize * pauseMenu.optionCount, iconSize * pauseMenu.rows);
                pauseMenu.selectedSprite = new Sprite(largeImage, largeImage.getWidth() / pauseMenu.optionCount,
                        largeImage.getHeight() / pauseMenu.rows);
                System.out.println("GAME HELP GET IMAGE");
            } catch (IOException e) {
                System.out.println("ERROR GAME HELP GET IMAGE");
            }
            // menu panel
            try {
                int shortSide;
                int longSide;
                if (GameUtils.screenWidth > GameUtils.screenHeight) {
                    shortSide = GameUtils.screenHeight;
                    longSide = GameUtils.screenWidth;
                } else {
                    shortSide = GameUtils.screenWidth;
                    longSide = GameUtils.screenHeight;
                }
                Image smallImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Pause/menuicons1.png"),
                        (int) (longSide * 0.1) * menuPanel.optionCount, (int) (longSide * 0.1) * menuPanel.rows);
                menuPanel.idleSprite = new Sprite(smallImage, smallImage.getWidth() / menuPanel.optionCount,
                        smallImage.getHeight() / menuPanel.rows);
                // The same sizing as the pause menu, using the menu panel's own grid.
                int iconSize = shortSide - 2 * Midlet.AdHeight - 2 * menuPanel.idleSprite.getHeight();
                Image largeImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Pause/menuicons.png"),
                        iconSize * menuPanel.optionCount, iconSize * menuPanel.rows);
                menuPanel.selectedSprite = new Sprite(largeImage, largeImage.getWidth() / menuPanel.optionCount,
                        largeImage.getHeight() / menuPanel.rows);
                System.out.println("GAME HELP GET IMAGE");
            } catch (IOException e) {
                System.out.println("ERROR GAME HELP GET IMAGE");
            }
            // The game over screen
            try {
                // 62.5% by 25% of the screen, for example 150x80 on 240x320.
                gameOverView.gameOverImage = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/gameover.png"),
                        (int) (0.625 * GameUtils.screenWidth), (int) (0.25 * GameUtils.screenHeight));
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Button width matches the label with its padding spaces. Height is twice the
                // width of "A" in the shared bold monospace font.
                gameOverView.hitButton = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/button.png"),
                        gameOverView.canvas.midlet.font.stringWidth("YOUR HIT:  "),
                        gameOverView.canvas.midlet.font.stringWidth("A") << 1);
                gameOverView.bestHitButton = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/button.png"),
                        gameOverView.canvas.midlet.font.stringWidth("YOUR BEST HIT:   "),
                        gameOverView.canvas.midlet.font.stringWidth("A") << 1);
                gameOverView.background = GameUtils.scaleImage(Image.createImage("/images/game/game_Play/default.png"),
                        GameUtils.screenWidth, GameUtils.screenHeight);
            } catch (IOException e) {
                e.printStackTrace();
            }
            //image block is loaded status
            imagesUnloaded = false;
            System.out.println("LOADED CANVAS GAME IMAGE");
        } catch (Exception e) {
            System.out.println("CANVAS GAME IMAGE ERROR");
        }
    }

    public final void unloadImages() {

        // Stops ticks first, then raises the flag before nulling, so any later paint skips the
        // images.
        stopFrameTimer();

        imagesUnloaded = true;

        // dump the help screen image
        helpScreen.helpImage = null;
        System.out.println("DUMPED GAME HELP IMAGE");
        // the main game play screen
        mainView.unloadImages();
        // pause menu
        pauseMenu.selectedSprite = null;
        pauseMenu.idleSprite = null;
        System.out.println("DUMPED GAME HELP IMAGE");
        // menu panel
        menuPanel.selectedSprite = null;
        menuPanel.idleSprite = null;
        System.out.println("DUMPED GAME HELP IMAGE");
        // The game over screen
        gameOverView.gameOverImage = null;
        gameOverView.hitButton = null;
        gameOverView.bestHitButton = null;
        gameOverView.background = null;
        System.out.println("DUMPED PLAYER IMAGE");
        
        System.out.println("DUMPED GAME IMAGES");
        
    }

    /**
     * Restarts the game from the intro screen.
     */
    public final void restart() {
    	
    	// Re-reads the size, since it may have changed since construction.
    	GameUtils.screenHeight = getHeight();
    	GameUtils.screenWidth = getWidth();
    	
        layoutReady = true;
        mainView.reset();
        pauseMenu.row = 1;
        pauseMenu.tick = 0;
        pauseMenu.touchZone = 0;
        menuPanel.row = 1;
        menuPanel.tick = 0;
        menuPanel.touchZone = 0;
        state = STATE_INTRO;
        // Does nothing if the timer is already running.
        startFrameTimer();
    }

    /**
     * Starts the frame timer.
     */
    public final void startFrameTimer() {
    	
        if (frameTimer == null) {
            frameTimer = new Timer();
            // First tick after 100 ms, then one every frameDelay ms.
            frameTimer.schedule(new FrameTask(this), 100, frameDelay);
        }
        
    }

    /**
     * Stops the frame timer.
     */
    public final void stopFrameTimer() {
    	
        if (frameTimer != null) {
            frameTimer.cancel();
            // A cancelled Timer cannot be rescheduled, so the field is cleared and startFrameTimer
            // builds a new one.
            frameTimer = null;
        }
        
    }
    
    
    /**
     * Called by the system to paint the canvas.
     * @param g the Graphics object to paint with
     */
    protected final void paint(Graphics g) {

    	g.setColor(255, 255, 255);
    	g.fillRect(0, 0, GameUtils.screenWidth, GameUtils.screenHeight);
    	
        // If either check fails, the "SIZE NOT SUPPORTED" text is drawn instead.
        if (GameUtils.running && !imagesUnloaded) {
        	
        	
        if (state == STATE_INTRO) {
        	
        	g.drawImage(helpScreen.helpImage, GameUtils.screenWidth/2, GameUtils.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);       	
            
        }else if (state == STATE_PLAYING) {
             // In STATE_PLAYING the game view itself is drawn, and refresh advances it.
             mainView.paint(g);
             //pause menu
        } else if (state == STATE_PAUSE) {
        	
        	mainView.paint(g);
            pauseMenu.paint(g);
        }
        // menu panel
         else if (state == STATE_MENU) {
        	mainView.paint(g);
            menuPanel.paint(g);
        }
        //game over
         else if (state == STATE_GAME_OVER) {
        	g.setColor(0, 0, 0);
        	g.drawImage(gameOverView.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        	// Offsets are fixed pixels from the centre: image at -18, buttons at +27 and +45. Each
        	// label is drawn over its button at the same anchor.
        	g.drawImage(gameOverView.gameOverImage, GameUtils.screenWidth / 2, GameUtils.screenHeight / 2 - 18,
        			Graphics.HCENTER | Graphics.VCENTER);
        	g.drawImage(gameOverView.hitButton, GameUtils.screenWidth / 2, GameUtils.screenHeight / 2 + 27,
        			Graphics.HCENTER | Graphics.TOP);
        	g.drawString("YOUR HIT:  " + gameOverView.canvas.mainView.score.hits,
        			GameUtils.screenWidth / 2, GameUtils.screenHeight / 2 + 27, Graphics.HCENTER | Graphics.TOP);
        	g.drawImage(gameOverView.bestHitButton, GameUtils.screenWidth / 2, GameUtils.screenHeight / 2 + 45,
        			Graphics.HCENTER | Graphics.TOP);
        	g.drawString("YOUR BEST HIT:  " + gameOverView.canvas.mainView.score.bestHits,
        			GameUtils.screenWidth / 2, GameUtils.screenHeight / 2 + 45, Graphics.HCENTER | Graphics.TOP);
        	g.setColor(0, 0, 0);
        	// Requires gameOverImage to have loaded, since its height places this line.
        	g.drawString("Click OK/Touch To Restart", GameUtils.screenWidth / 2,
        			GameUtils.screenHeight / 2 + gameOverView.gameOverImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }
        
        }else{
        	
            CustomFont.drawString
            (g, "SIZE", getWidth()/2, getHeight()/2 - GameUtils.FontLargeH, 5,1,0,2);
            
            CustomFont.drawString
            (g,"NOT SUPPORTED", getWidth()/2, getHeight()/2 + GameUtils.FontLargeH, 5,1,0,2);
            
        	}
        
        
    }

    /**
     * Reacts to a key pressed event.
     * @param keyCode the code of the key that was pressed
     */
    protected final void keyPressed(int keyCode) {
    	
    	// In intro, presses are ignored; the release advances to STATE_PLAYING.
    	if (!GameUtils.running || state == STATE_INTRO) return;
    	
		if (state == STATE_PLAYING) {
			
		mainView.keyPressed(keyCode);
			
		}
		// pause menu
		else if (state == STATE_PAUSE) {
			
			switch (keyCode) {
			// arrow up to move menu item
			case -1:
				// Selection wraps around between topIndex and lastIndex.
				pauseMenu.row--;
				if (pauseMenu.row < pauseMenu.topIndex)
					pauseMenu.row = pauseMenu.lastIndex;
				break;
			// arrow down to move menu item
			case -2:
				pauseMenu.row++;
				if (pauseMenu.row > pauseMenu.lastIndex)
					pauseMenu.row = pauseMenu.topIndex;
				break;

			// left or right arrow to shift menu items
			case -3:
				// The press only records the direction. The shift itself runs on key release.
				pauseMenu.touchZone = 1;
				break;
			case -4:
				pauseMenu.touchZone = 2;
				break;

			case -6:
				break;
			case -7:
				break;
			}
			// menu panel
		} else if (state == STATE_MENU) {
			
			switch (keyCode) {
			// arrow up to move menu item
			case -1:
				menuPanel.row--;
				if (menuPanel.row < menuPanel.topIndex)
					menuPanel.row = menuPanel.lastIndex;
				break;
			// arrow down to move menu item
			case -2:
				menuPanel.row++;
				if (menuPanel.row > menuPanel.lastIndex)
					menuPanel.row = menuPanel.topIndex;
				break;

			// left or right arrow to shift menu items
			case -3:
				menuPanel.touchZone = 1;
				break;
			case -4:
				menuPanel.touchZone = 2;
				break;

			case -6:
				break;
			case -7:
				break;
			}
		}
		// game over: OK does what a tap does
		else if (state == STATE_GAME_OVER && keyCode == -5) {
			gameOverView.canvas.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
		}
    	
    }

    /**
     * Reacts to a key released event.
     * @param keyCode the code of the key that was released
     */
    protected final void keyReleased(int keyCode) {
    	
    	if(!GameUtils.running) return;
    	
		if (state == STATE_INTRO) {
			// Leaving intro plays the car sound.
			state = STATE_PLAYING;
			helpScreen.canvas.midlet.sound.play(Sound.Car_Sound);
		} else if (state == STATE_PLAYING) {
			
		mainView.keyReleased(keyCode);
			
		}
		// pause menu
		else if (state == STATE_PAUSE) {
			
			switch (keyCode) {
			// fire button selects the current item
			case -5:
				pauseMenu.select();
				break;
			// right arrow
			case -4:
				pauseMenu.next();
				break;
			// left arrow
			case -3:
				pauseMenu.prev();
				break;
			case -1:
				break;
			case -2:
				break;
			case -6:
				break;
			case -7:
				break;
			}
			// menu panel
		} else if (state == STATE_MENU) {
			
			switch (keyCode) {
			// fire button selects the current item
			case -5:
				menuPanel.select();
				break;
			// right arrow
			case -4:
				menuPanel.next();
				break;
			// left arrow
			case -3:
				menuPanel.prev();
				break;

			case -6:
				break;
			case -7:
				break;
			case -1:
				break;
			case -2:
				break;
			default:
				break;
			}
		}
    }
    
    /**
     * Reacts to a pointer pressed event.
     * @param x the horizontal position of the pointer
     * @param y the vertical position of the pointer
     */
    protected final void pointerPressed(int x, int y) {
    	
    	if (!GameUtils.running || state == STATE_INTRO) return; 	
    	
        if (state == STATE_PLAYING) {

    	mainView.pointerPressed(x, y);

        }
        
        // pause menu
        else if (state == STATE_PAUSE) {
        	
        	pauseMenu.pointerPressed(x, y);
        	
            // menu panel
        }else if (state == STATE_MENU) {
        	
        	menuPanel.pointerPressed(x, y);
        	
        }
    	//game over
    	else if (state == STATE_GAME_OVER) {
    		
    		// Game over reacts to pointer presses and to OK (see keyPressed), moving to the memory
    		// cleaner with MENU_SCREEN.
    		gameOverView.canvas.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
        }
        
    }

    /**
     * Reacts to a pointer released event.
     * @param x the horizontal position of the pointer
     * @param y the vertical position of the pointer
     */
    protected final void pointerReleased(int x, int y) {
    	
    	if(!GameUtils.running) return;
        
        if (state == STATE_INTRO) {
            state = STATE_PLAYING;
            helpScreen.canvas.midlet.sound.play(Sound.Car_Sound);
        }
        else if (state == STATE_PLAYING) {
        	
        	mainView.pointerReleased(x, y);
        	
        }
        
        // pause menu
        else if (state == STATE_PAUSE) {
        	
        	pauseMenu.pointerReleased(x, y);
        	
            // menu panel
        }else if (state == STATE_MENU) {
        	
        	menuPanel.pointerReleased(x, y);
        	
        }
        
    }

    /**
     * Reacts to a pointer dragged event.
     * @param x the horizontal position of the pointer
     * @param y the vertical position of the pointer
     */
    protected final void pointerDragged(int x, int y) {
    
    }

    /**
     * Called by the system after this Displayable has been hidden.
     */
    protected final void hideNotify() {
    	
        super.hideNotify();
        
    }

    /**
     * Called by the system after this Displayable has been shown.
     */
    protected final void showNotify() {
    	super.showNotify();
			
    }

    /**
     * Updates the game view while playing and repaints the canvas.
     */
    public final void refresh() {
    	
        // Only STATE_PLAYING advances the game. The other states just repaint.
        if (state == STATE_INTRO) {

        } else if (state == STATE_PLAYING) {
        	 
        	mainView.update();
        }

        repaint();
        // Blocks until painting finishes, so ticks do not pile up repaint requests.
        serviceRepaints();
    }
}
