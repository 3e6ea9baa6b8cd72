/*
 * Runs the game screen as a full-screen canvas: it sizes the overlay images to the screen, paints
 * the scene held by DrawableObjects under two ad banners, a pause button, a back button and a
 * state overlay, and turns key and touch input into state changes. STATE and CURRENT_SCREEN are
 * static, so every instance and any caller sees the same game state. CurrentSelection moves
 * through three rows: 0 for the top banner, 1 for the game and 2 for the bottom banner. Putting it
 * on a banner row pauses play, and returning it to row 1 resumes. getImages fills the images the
 * overlays draw, afterGetImages resets the game and starts a Timer that runs Draw_Timer, and
 * gotoMenuScreen cancels that timer before the menu is shown.
 */
package com.evdavel.game;

import unnamed.GameUtils;

import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawAll extends Canvas {

 /**
  * Both sizes start from GameUtils and are read again from the canvas in the constructor, once
  * full-screen mode is on.
  */
 private int ScreenH = GameUtils.screenHeight;
    private int ScreenW = GameUtils.screenWidth;
    public Midlet AppMidlet;
    public static Image    imagePause;
    public static Image    imageReady;
    
    public static Image    imageGameOver;
    public static Image    imageLevelUp;
    /**
     * Holds two equal frames side by side, as cut by loadButton; it is null if that load failed.
     */
    public static Sprite spritePlayerButton;
   
    public Font font = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    
    
    public static final int PAUSE_STATE = 0;
    public static final int RESUME_STATE = 1;
    public static final int INTRO_STATE = 2;
    public static final int LEVEL_UP = 3;
    public static final int GAME_OVER = 4;
   
   /**
    * Starts at the intro value; being static, it keeps its value when another DrawAll is built.
    */
   public static int STATE = INTRO_STATE;
    
     
    /**
     * The number of game rows between the two banners, which sets the range of CurrentSelection.
     */
    private int MaxOnScreenItems = 1;
    /**
     * Used as both the first delay and the period, in milliseconds, of the refresh timer.
     */
    private int AppTimerSpeed = 50;
    public int TOP_ADVERT = 0;
    /**
     * Evaluates to 0 + 1 + 1 = 2, the row just below the single game row.
     */
    public int BOTTOM_ADVERT = TOP_ADVERT + MaxOnScreenItems + 1;
    /**
     * Lowest and highest values CurrentSelection may take; set by GetMinMaxSelecteion.
     */
    private int MinTravelingValue, MaxTravelingValue;
    /**
     * Index 0 is the top banner and index 1 the bottom banner; a false entry removes that row from
     * selection and tap handling.
     */
    public boolean[] IsBannerAdPresent = {true,true};
    
    private static int CurrentSelection = 1;
    
     public static final int GAME_SCREEN = 1; 
	public static final int IN_APP_ADD_SCREEN = 3;
    public static int CURRENT_SCREEN = GAME_SCREEN;
    
   
    private int In_App_AD_COUNTER = 0;
    

    
      
    
    /**
     * Only reset to 0 by afterGetImages in the code shown.
     */
    int c = 0;
    int shorterSide;
    int longerSide;
    DrawableObjects drawableObjects ;
     /**
      * When false, paint shows only a message and input handlers do nothing; the constructor and
      * sizeChanged both set it true.
      */
     private boolean booleanOrientaion;
     /**
      * Holds the y of the last tap that resumed play.
      */
     int pointerPressedY = 0;
     
     
     
 
     
        
     public  DrawAll(Midlet midlet) {        
        //------------------------------------------
        this.setFullScreenMode(true);

        AppMidlet = midlet;
        
        booleanOrientaion = true;
                      
        // Now get display dimension
        GameUtils.screenWidth = ScreenW = this.getWidth();
        GameUtils.screenHeight = ScreenH = this.getHeight();

        // The sides are kept as shorter and longer, so images are sized the same whichever way
        // the screen was held at start.
        if (ScreenW < ScreenH) {
            shorterSide = this.ScreenW;
            longerSide = this.ScreenH;
        } else {
            shorterSide = this.ScreenH;
            longerSide = this.ScreenW;
        }
        
      // Screens under 220 pixels high get the small font and all others the large one.
      if (GameUtils.screenHeight < 220)
                font = Font.getFont(Font.FACE_MONOSPACE,
                    Font.STYLE_PLAIN, Font.SIZE_SMALL);
            else
                font = Font.getFont(Font.FACE_MONOSPACE,
                    Font.STYLE_PLAIN, Font.SIZE_LARGE);

                
        //------------------------------------------              
        AppMidlet = midlet;       
        drawableObjects = new DrawableObjects(this);
        
        // Must run after IsBannerAdPresent is set; with both banners present it gives a range of 0
        // to 2.
        GetMinMaxSelecteion();
    }

    
     /**
      * With both banners present the range is 0..2; with no top banner the minimum becomes 1, and
      * with no bottom banner the maximum becomes 1.
      */
     private void GetMinMaxSelecteion() {
        if (IsBannerAdPresent[0] == true)
            MinTravelingValue = 0;
        else
            MinTravelingValue = 1;

        if (IsBannerAdPresent[1] == true)
            MaxTravelingValue = MaxOnScreenItems + 1;
        else
            MaxTravelingValue = MaxOnScreenItems;
    }
     
    /**
     * Only sets the flag true again; ScreenW, ScreenH and the side lengths are not recomputed
     * here.
     */
    protected void sizeChanged(int CurrentScreenWidth, int CurrentScreenHeight) {
        booleanOrientaion = true;

    }

 
    
      //--------------------------------------------------------------
    public void DumpImages() {
        imagePause = null;
        imageGameOver= null;
     
    }

    
 
    /**
     * Each image loads in its own try, so one missing file leaves only that field unchanged and
     * the rest still load. For a 240 by 320 screen, the pause, game-over and level-up images
     * become 200 by 100.
     */
    public void getImages() {
              
        try {        
            this.imagePause = GameUtils.scaleImage(Image.createImage("/images/game/pause.png"), (int) (0.8333333333333334 * shorterSide), (int) (0.3125 * longerSide));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
         try {        
            // The ready image is a square whose side is the screen's shorter side.
            this.imageReady = GameUtils.scaleImage(Image.createImage("/images/game/ready.png"), shorterSide, shorterSide);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
        
        try {
            imageGameOver = GameUtils.scaleImage(Image.createImage("/images/game/game_over.png"), (int) (0.8333333333333334 * shorterSide), (int) (0.3125 * longerSide));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
         try {
            imageLevelUp = GameUtils.scaleImage(Image.createImage("/images/game/level_up.png"), (int) (0.8333333333333334 * shorterSide), (int) (0.3125 * longerSide));
        } catch (IOException ex) {
            ex.printStackTrace();
        }  
      
       spritePlayerButton = loadButton();
    }
        
    /**
     * For a shorter side of 176, the frame width is (int) 36.67 = 36, which is already even. The
     * image is scaled to 72 by 36 and cut into two 36 by 36 frames.
     */
    Sprite loadButton(){

        int width = 0;
        int height = 0;

        final int columns = 2;
        final int rows = 1;

        try {
            width = (int) (shorterSide * 0.20833333333333337);
            height = width;
            
            // Rounds down to a multiple of the column count so the scaled image divides exactly
            // into Sprite frames, which Sprite requires.
            if (width % columns != 0) {
                width -= width % columns;
            }

            if (height % rows != 0) {
                height -= height % rows;
            }

            width *= columns;
            height *= rows;

            Image image = GameUtils.scaleImage(Image.createImage("/images/game/button.png"), width, height);
            return new Sprite(image, width / columns, height / rows);
           
        } catch (Exception e) {
            e.printStackTrace();       
       }
        
        return null;
    }
     
    /**
     * Restarts from the intro state, the selection back on the game row. startRefreshScreen does
     * nothing if the timer is already running.
     */
    public void afterGetImages() {
          
        // Also used to restart after game over, from HandleOk and from doXY.
        this.In_App_AD_COUNTER = 0;
        STATE = INTRO_STATE;
        CurrentSelection = 1;
        CURRENT_SCREEN = GAME_SCREEN;
        c = 0;
               
        drawableObjects.resetAllValues();
        
      
        startRefreshScreen();
        //---------------------------------------------------------        
    }

    
    
    /**
     * A finished game is left on its game-over state; sound stops whenever the canvas is hidden.
     */
    protected void hideNotify() {
        super.hideNotify();
        // On hide pause game
        if (STATE != GAME_OVER) {
            PAUSE_GAME();
        }
        AppMidlet.sound.stop();
    }

    /**
     * Later draws cover earlier ones, so the scene goes first, then the banners and buttons, then
     * the state overlay on top. RESUME_STATE draws no overlay.
     */
    protected void paint(Graphics g) {
        if (!booleanOrientaion) {
            drawOrientationChanged(g);
        } else {

            //** Draw Back ground*****//
            drawBackGround( g);

            
           if (CURRENT_SCREEN == GAME_SCREEN) {

                drawGameScence(g);
                drawAdvert(g);
                drawBackButton(g);
                drawPauseButtonb(g);
                    
                if (STATE == INTRO_STATE) {
                    
                    drawIntroState(g);
                    
                } else if (STATE == PAUSE_STATE) {
                    
                    drawPauseState(g);
                    
                } else if (STATE == LEVEL_UP) {
                   
                    drawLevelUp(g);
                    
                } else if (STATE == GAME_OVER) {
                    
                    drawGameOver(g);
                }                
            }
            // Paints exactly as the game screen does; only input handling differs on this screen.
            if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
               
                drawGameScence(g);
                drawAdvert(g);
                drawBackButton(g);
                drawPauseButtonb(g);
                    
                if (STATE == INTRO_STATE) {
                    
                    drawIntroState(g);
                    
                } else if (STATE == PAUSE_STATE) {
                    
                    drawPauseState(g);
                    
                } else if (STATE == LEVEL_UP) {
                   
                    drawLevelUp(g);
                    
                } else if (STATE == GAME_OVER) {
                    
                    drawGameOver(g);
                }  
            }
            
        }
    }

    private void drawOrientationChanged(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, GameUtils.screenWidth, GameUtils.screenHeight);
        g.setColor(255, 0, 0);
        // Anchored at its top, the text starts at the vertical middle of the screen.
        g.drawString("Orientation Not Supoported", ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.TOP);
    }

    void drawGameScence(Graphics g) {
        this.drawableObjects.draw(g);
    }

    /**
     * Both banners are drawn first, then the highlight over whichever banner row is selected. The
     * top highlight is anchored by its bottom at AdHeight, so it fills the strip from 0 to
     * AdHeight. The bottom highlight is anchored by its top at screenHeight minus AdHeight.
     */
    public void drawAdvert(Graphics g) {
        
       AppMidlet.ShowAd(g, 0);
       AppMidlet.ShowAd(g, 2);
        if (IsBannerAdPresent[0] == true && CurrentSelection == TOP_ADVERT) {
            g.drawImage(AppMidlet.adSelected, GameUtils.screenWidth / 2, Midlet.AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
        }
        
        if (IsBannerAdPresent[1] == true && CurrentSelection == MaxTravelingValue) {
            g.drawImage(AppMidlet.adSelected, GameUtils.screenWidth / 2, GameUtils.screenHeight - Midlet.AdHeight, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Copies the shared sizes in; shorterSide, longerSide and the scaled images keep their old
     * values.
     */
    void OrientationChanges() {
        this.ScreenW = GameUtils.screenWidth;
        this.ScreenH = GameUtils.screenHeight;
    }

   

    private void drawIntroState(Graphics g) {

        g.drawImage(imageReady, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);       
        
    }

    private void drawPauseState(Graphics g) {

        g.drawImage(imagePause, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
    
     private void drawLevelUp(Graphics g) {
        
         g.drawImage(imageLevelUp, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);        
        
    }
      
    /**
     * Draws the pause button flush with the bottom-left corner.
     */
    public void drawPauseButtonb(Graphics g) {
       g.drawImage(AppMidlet.imagePause, 0, ScreenH - AppMidlet.imagePause.getHeight(), Graphics.LEFT | Graphics.TOP);          
    }
    
    
    private void drawGameOver(Graphics g) {

        g.setColor(255, 255, 255);
        g.drawImage(imageGameOver, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        
    }

    /**
     * repaint only queues a paint, and serviceRepaints waits for it to finish, so this call
     * returns after the frame is drawn.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    private void drawBackGround(Graphics g) {       
    }
    
    /**
     * Anchored by its right edge at ScreenW, the back button sits flush with the bottom-right
     * corner.
     */
    public void drawBackButton(Graphics g) {       
         g.drawImage(AppMidlet.backButton, ScreenW, ScreenH - AppMidlet.backButton.getHeight(), Graphics.RIGHT | Graphics.TOP);
    }
    
  
    /**
     * A finished game stays in GAME_OVER, so pausing can never hide the game-over overlay.
     */
    public void PAUSE_GAME() {
        if (STATE != GAME_OVER) {
            STATE = PAUSE_STATE;
            AppMidlet.sound.stop();
        }
    }

    /**
     * Only a paused or intro game resumes. Selection returns to the game row and the blast sound starts.
     */
    public void RESUME_GAME() {
        if (STATE == PAUSE_STATE || STATE == INTRO_STATE) {
            CurrentSelection = 1;
            STATE = RESUME_STATE;
            
            AppMidlet.sound.play(Sound.Blast);
        }
    }
  
    /**
     * In the intro, the first key only starts play, and that key is not handled further. On the
     * in-app screen, keys only play a sound.
     */
    public void keyPressed(int keyCode) {
          if (booleanOrientaion) {
          
            
            if (CURRENT_SCREEN == GAME_SCREEN) {
                if (STATE == INTRO_STATE) {
                    STATE = RESUME_STATE;
                    
                   
                    AppMidlet.sound.play(Sound.Blast);
                   
                } else {
                    this.key(keyCode);
                }
            } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
               
                AppMidlet.sound.play(Sound.Car_Sound);
               
            }
            
        }
   }
    
    
    /**
     * Only key -5, and only while playing, acts on release: it calls floatDown, which pairs with
     * the floatUp that HandleOk calls on the press. pointerReleased also sends -5 here.
     */
    public void keyReleased(int keyCode) {
          
        
        if (booleanOrientaion) {
            if (CURRENT_SCREEN == GAME_SCREEN) {
                
                if(STATE == RESUME_STATE){
                    if (keyCode == -5) {

                    drawableObjects.player.floatDown();                
                            
                    }
                }
                
            } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {           
              
            }
            
        }  
   }

    /**
     * Maps key codes to actions: -7 goes to the menu, -6 toggles pause, -5 selects, -1 and -2 move
     * up and down, and -3 acts like up. All other codes are ignored.
     */
    private void key(int keyCode) {
  
        switch (keyCode) {

            case -7:
                gotoMenuScreen();
                break;
            case -6:
                pauseGame();
                break;
             case -5:
                HandleOk();
                break;
            case -4:
                rightArrow();
                break;
            case -3:
                leftArrow();
                break;
            case -2:
                HandleDOWN();
                break;
            case -1:
                HandleUP();
                break;
            default: {
            }
        }
    }
  
 /**
  * Outside PAUSE_STATE this calls PAUSE_GAME, so after game over it changes nothing.
  */
 void pauseGame() {

        if (STATE == PAUSE_STATE) {
            RESUME_GAME();
        } else {
            PAUSE_GAME();
        }
    }
  
  /**
   * Wraps around: with both banners present, row 0 becomes -1 and then wraps to 2, which pauses.
   * Row 2 becomes 1, which resumes only if the game was paused or in the intro.
   */
  void HandleUP() {
        CurrentSelection--;

        if (CurrentSelection < MinTravelingValue)
        {
            CurrentSelection = MaxTravelingValue;
        }
        if (CurrentSelection == TOP_ADVERT || CurrentSelection == BOTTOM_ADVERT) {
            PAUSE_GAME();
        }
        if (CurrentSelection == 1) {
            RESUME_GAME();
        }
    }

    /**
     * Mirror of HandleUP: with both banners present, row 2 becomes 3, wraps to 0 and pauses.
     */
    void HandleDOWN() {
        CurrentSelection++;

        if (CurrentSelection > MaxTravelingValue)
        {
            CurrentSelection = MinTravelingValue;
        }
        if (CurrentSelection == TOP_ADVERT || CurrentSelection == BOTTOM_ADVERT) {
            PAUSE_GAME();
        }
        if (CurrentSelection == 1) {
            RESUME_GAME();
        }
    }
    /**
     * On a banner row this clicks the ad and pauses. On the game row it restarts after game over
     * and otherwise lifts the player.
     */
    void HandleOk() {
         AppMidlet.sound.vibrate(20);
        if (CurrentSelection == TOP_ADVERT) {
            Click_Top_Advert();
            PAUSE_GAME();
        } else if (CurrentSelection == BOTTOM_ADVERT) {
            Click_Bottom_Advert();
            PAUSE_GAME();
        } else if (CurrentSelection == 1) {
            
            if (STATE == GAME_OVER) {
                this.afterGetImages(); 
                AppMidlet.showMidBillboard();
            }else{
                drawableObjects.player.floatUp();              
            }
           
         }
       
     }

  
    public void Click_Top_Advert() {
        
        
        AppMidlet.ClickAd();
    }

    public void Click_Bottom_Advert() {
        
        AppMidlet.ClickAd();
    }

    /**
     * While on this screen, key presses and taps only play the car sound.
     */
    public void In_App_Update() {                   
                    
            CURRENT_SCREEN = IN_APP_ADD_SCREEN;
            PAUSE_GAME();  
        
    }

    
    
    void rightArrow() {
    }

    /**
     * Same row movement as HandleUP; rightArrow does nothing.
     */
    void leftArrow() {
        
        CurrentSelection--;
        
        if (CurrentSelection < MinTravelingValue)
        {
            CurrentSelection = MaxTravelingValue;
        }
        if (CurrentSelection == TOP_ADVERT || CurrentSelection == BOTTOM_ADVERT) {
            PAUSE_GAME();
        }
        if (CurrentSelection == 1) {
            RESUME_GAME();
        }
        
    }

   

   /**
    * Every tap vibrates while the flag is true, whichever screen is shown.
    */
   public void pointerPressed(int x, int y) {
        
       if (booleanOrientaion) {     
           
            AppMidlet.sound.vibrate(20);
           
            if (CURRENT_SCREEN == GAME_SCREEN) {
                if (STATE == INTRO_STATE) {
                    STATE = RESUME_STATE;                                      
                    AppMidlet.sound.play(Sound.Blast);
                }  else {                   
                    doXY(x, y);
                }
            } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
                
                AppMidlet.sound.play(Sound.Car_Sound);
               
            }

        }
    
    }
     
    /**
     * A release inside the back button's bottom-right area goes to the menu. Any other release
     * below the top banner strip ends the lift by sending -5 to keyReleased.
     */
    public void pointerReleased(int x , int y){
       
        if (booleanOrientaion) {
           
            if (CURRENT_SCREEN == GAME_SCREEN) {
               
                if (x > (ScreenW - AppMidlet.backButton.getWidth()) && y > (ScreenH - AppMidlet.backButton.getHeight())) {
                    gotoMenuScreen();
                } else {
                                
                    if (y > (Midlet.AdHeight)) {
                       
                        keyReleased(-5);
                                             
                    }
                }
            } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {
            
            }
        }
       
    }
    
    protected void pointerDragged(int x, int y) {
        
        if (booleanOrientaion) {
           
            if (CURRENT_SCREEN == GAME_SCREEN) {


            } else if (CURRENT_SCREEN == IN_APP_ADD_SCREEN) {

            }

        }
    }

    /**
     * The pause area is as wide as the pause image and as tall as the back button, at the
     * bottom-left.
     */
    private void doXY(int x, int y) {

        if (x < (AppMidlet.imagePause.getWidth()) && y > (ScreenH - AppMidlet.backButton.getHeight())) {

            pauseGame();

        } else {

            // The back button is handled on pointer release
            if (x <= (ScreenW - AppMidlet.backButton.getWidth()) || y <= (ScreenH - AppMidlet.backButton.getHeight())) {
                if (y < (Midlet.AdHeight) && IsBannerAdPresent[0] == true) {
                    CurrentSelection = TOP_ADVERT;
                    // doXY is reached only outside the intro, so this press goes through key into
                    // HandleOk, which clicks the top ad and pauses.
                    this.keyPressed(-5);
                } else if (y >= (ScreenH - Midlet.AdHeight) && IsBannerAdPresent[1] == true) {
                    CurrentSelection = MaxTravelingValue;
                    this.keyPressed(-5);
                } 
                else {
                    if (STATE == GAME_OVER) {
                       this.afterGetImages(); 
                       AppMidlet.showMidBillboard();
                    }
                    else{
                        // Resuming first puts a paused game's selection back on row 1. The -5
                        // press then reaches HandleOk, whose floatUp is undone by the -5 release
                        // in pointerReleased.
                        RESUME_GAME();
                        keyPressed(-5);
                        pointerPressedY = y;
                        CurrentSelection = 1;
                    }
                    
                }
            }
        }
    }
 
    /**
     * The field is cleared because a cancelled Timer cannot be scheduled again; startRefreshScreen
     * then builds a new one.
     */
    public void endRefreshScreen() {
        if (refreshScreenTimer != null) {
            refreshScreenTimer.cancel();
            refreshScreenTimer = null;
        }
    }

      /**
       * The timer stops first so no more ticks run for this canvas while the menu is shown.
       */
      private void gotoMenuScreen() {
                         
        endRefreshScreen();   
        
        STATE = PAUSE_STATE;
        
        AppMidlet.sound.stop();
        AppMidlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
    }
  
    /**
     * Null whenever no refresh timer is running.
     */
    public Timer refreshScreenTimer;

    /**
     * Runs Draw_Timer with this canvas after AppTimerSpeed ms and then every AppTimerSpeed ms; a
     * second call while the timer runs does nothing.
     */
    public void startRefreshScreen() {
        if (refreshScreenTimer == null) {
            refreshScreenTimer = new Timer();
            refreshScreenTimer.schedule(new Draw_Timer(this), AppTimerSpeed, AppTimerSpeed);
        }
    }
} // end main class
