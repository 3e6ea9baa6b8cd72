/*
 * Runs one play session: it scales and loads the shared sprites, lays out each level's pickups,
 * enemies and nitrous canisters, then on each frame draws them, checks pixel collisions with the
 * player, and paints the lives and score panel. resetAllValues has to run before play: it loads
 * the stored high score, resets the player, starts the single animation Timer and calls reset,
 * which raises level and rebuilds the object arrays through createLevel. Score, level, lives,
 * SPEED, maxEnemy and the sprites are static, and Enemy reads SPEED, nosSpeed and maxEnemy from
 * them directly. A collision leads to scoreUp, GAME_OVER or the nitrous boost, and these can
 * change DrawAll.STATE.
 */
package com.evdavel.game;

import unnamed.GameUtils;

import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Sound;
import unnamed.RecordStoreUtil;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawableObjects{
	/**
	 * The screen size is copied once, when the object is built.
	 */
	private int ScreenH=GameUtils.screenHeight,ScreenW=GameUtils.screenWidth;
	int shorterSide, longerSide ;
	/**
	 * Timer period in milliseconds, passed to schedule in startTimer.
	 */
	int time=30;	

	public static int score;
	public static int HIGH_SCORE;
	public static String RMS_HIGH_SCORE;
	public static int level=1;
	
	Timer Animate;
	DrawAll drawAll;
	public Player player;
	Background background;
	Points points[];
	Enemy enemies[];
	Nitrous nitrous[];
	
	
	public static Sprite spritePoints;
	public static Sprite spriteNitrous;
	public static Sprite spriteEnemy;
	public static Sprite spritePlayerButton;
	public static Image imageFrame;
	
	public static int maxPoints=5;
	public static int maxNos=5;
	public static int maxEnemy;
	public static int SPEED;  
	static int nosWidth=0;
	public static int nosSpeed;
	static int count_nos=0;
	
	public static Sprite spriteLife;
	/**
	 * One flag per life icon, five in all; GAME_OVER clears them from the left, and drawLife
	 * leaves a gap for each cleared slot.
	 */
	public static boolean life[]={true,true,true,true,true};
	/**
	 * Frame order for the 8-column life sprite, so its animation cycles through frames 0 to 7.
	 */
	public static int lifeAnimation[]={0,1,2,3,4,5,6,7};

	public DrawableObjects(DrawAll drawAll){
		this.drawAll=drawAll;
		// The screen sides are kept as shorter and longer, so sprite sizes don't change with
		// orientation.
		if(ScreenW < ScreenH)
        {
            shorterSide = ScreenW;
            longerSide = ScreenH;
        }
        else
        {
            shorterSide = ScreenH;
            longerSide = ScreenW;
        }
        // Sprites are loaded before Player and Background are built and before createLevel runs,
        // because ExactRandom_forY reads the height of spritePoints.
        getRequiredImages();
        
        player=new Player(this);
        background=new Background(this);
       	}

	public void resetAllValues(){  
		score=0;
		// Set to 0 so that the reset call below raises it to 1 and lays out the level 1 objects.
		level=0;
		
		RMS_HIGH_SCORE=RecordStoreUtil.readValue("HIGH_SCORE");
		// An empty stored value means no high score yet. A value that fails to parse, or a store
		// that can't be read (null), leaves HIGH_SCORE as it was.
		if("".equals(RMS_HIGH_SCORE)){
			HIGH_SCORE=0;
		}
		
		else{
			try {
				HIGH_SCORE=Integer.parseInt(RMS_HIGH_SCORE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		player.resetAllValues();		
		// Only the first call creates a Timer; later calls keep the one already running.
		startTimer();
		reset();
		
		for(int i=0;i<life.length;i++){
			life[i]=true;
		}
	}

	public void reset(){
		level++;
		checkLevel();
		// Empties the turbo bar that drawScore paints, at each level change.
		nosWidth=0;
	}

	/**
	 * Picks the speed, enemy, point and nitrous counts for each level. Every level from 10 up
	 * reuses one set, and a level below 1 matches no branch, so the arrays stay as they were.
	 */
	private void checkLevel(){
		if(level==1){
			createLevel(2, 2, 4, 1);
		}
		else if(level==2){
			createLevel(3, 3, 5, 2);
		}
		else if(level==3){
			createLevel(2,4,6,1);
		}
		else if(level==4){
			createLevel(3,2,5,2);
		}
		else if(level==5){
			createLevel(4,4,4,1);
		}
		else if(level==6){
			createLevel(4,3,5,2);
		}
		else if(level==7){
			createLevel(2,2,6,1);
		}
		else if(level==8){
			createLevel(3,4,5,2);
		}
		else if(level==9){
			createLevel(2,2,4,2);
		}
		else if(level>=10){
			createLevel(2, 4, 4, 1);
		}
	}

	/**
	 * Replaces the three object arrays with fresh ones and gives each object a distinct x
	 * offscreen to the right and a distinct y. Screens taller than 240 get one extra speed step,
	 * so level 1 on a screen 320 high gives SPEED 3.
	 */
	private void createLevel(int speed,int maxEnemies,int maxPoints,int maxNitrous){
		if(ScreenH<=240){
			SPEED=speed;
		}
		else{
			SPEED=speed+1;
		}
		
		maxEnemy=maxEnemies;
		
		this.maxPoints=maxPoints;
		
		maxNos=maxNitrous;
		
		points=null;
		points=new Points[maxPoints];
		for(int i=0;i<maxPoints;i++){
			points[i]=new Points(this);
		}
		// Sized by the static maxPoints that was just assigned, so its length matches
		// points.length.
		int tempX[]=new int[DrawableObjects.maxPoints];
		int tempY[]=new int[DrawableObjects.maxPoints];
		tempX=ExactRandom_forX(tempX);
		tempY=ExactRandom_forY(tempY);
		for(int i=0;i<maxPoints;i++){
			points[i].resetAllValues(tempX[i],tempY[i]);
		}

		enemies=null;
		enemies= new Enemy[maxEnemy];
		for(int i=0;i<maxEnemy;i++){
			enemies[i]=new Enemy(this);
		}
		int tempX_[]=new int[maxEnemy];
		int tempY_[]=new int[maxEnemy];
		tempX_ = ExactRandom_forX(tempX_);
		tempY_ = ExactRandom_forY(tempY_);
		for(int i=0;i<maxEnemy;i++){
			enemies[i].resetAllValues(tempX_[i],tempY_[i]);
		}

		nitrous=null;
		nitrous=new Nitrous[maxNitrous];
		for(int i=0;i<maxNos;i++){
			nitrous[i]=new Nitrous(this);
		}
		int tempX__[]=new int[maxNos];
		int tempY__[]=new int[maxNos];
		tempX__=ExactRandom_forX(tempX__);
		tempY__=ExactRandom_forY(tempY__);
		for(int i=0;i<maxNos;i++){
			nitrous[i].resetAllValues(tempX__[i], tempY__[i]);
		}
	}

    void getRequiredImages()
    {
    	spritePoints=loadPointsSprite();
    	spriteNitrous=loadNitrousSprite();
    	spriteEnemy=loadEnemySprite();
    	spriteLife=loadLifeAnimationSprite();
    	spriteLife.setFrameSequence(lifeAnimation);
    	loadImages();
    }

    /**
     * Scales points.png into an 8-by-1 strip whose cells are about a fifteenth of the shorter
     * side, with the width trimmed down to a multiple of the column count. With shorterSide 240 a
     * cell is 16 px and the strip is 128 by 16; with 176 the width of 11 trims to 8, giving cells
     * 8 wide and 11 high. Returns null if the image can't be loaded or scaled.
     */
    Sprite loadPointsSprite()
    {
        Image image;
       int width=0;
       int height=0;
       int columns=8; // Column of sprite image
       int rows=1;// Row of sprite image

       try
       {
       width=(int)(0.06666666666666667*shorterSide); //width of cell
       height=(int)(0.06666666666666667*shorterSide); //height of cell
       
              if(width%columns!=0)
                  width=width-(width%columns);

              if(height%rows!=0)
                  height=height-(height%rows);
             

              width=columns*width;
              height=rows*height;
             
              image=GameUtils.scaleImage(Image.createImage("/images/game/points.png"),width,height);
            return new Sprite(image,width/columns,height/rows);
       }
       catch(Exception e)
       {
           e.printStackTrace();
           return null;
       }
    }
    
    /**
     * Same sizing as loadPointsSprite, applied to nitrous.png.
     */
    Sprite loadNitrousSprite()
    {
        Image image;
       int width=0;
       int height=0;
       int columns=8; // Column of sprite image
       int rows=1;// Row of sprite image

       try
       {
       width=(int)(0.06666666666666667*shorterSide); //width of cell
       height=(int)(0.06666666666666667*shorterSide); //height of cell
       
              if(width%columns!=0)
                  width=width-(width%columns);

              if(height%rows!=0)
                  height=height-(height%rows);
             

              width=columns*width;
              height=rows*height;
             
              image=GameUtils.scaleImage( (Image.createImage("/images/game/nitrous.png")), width,height);
            return new Sprite(image,width/columns,height/rows);
       }
       catch(Exception e)
       {
           e.printStackTrace();
           return null;
       }
    }

    /**
     * Scales enemy.png into a 4-by-4 grid whose cells are a fifth of the shorter side, trimmed to
     * a multiple of 4. A shorter side of 240 gives 48-px cells in a 192-px square; 176 gives 35,
     * which trims to 32.
     */
    Sprite loadEnemySprite()
    {
        Image image;
       int width=0;
       int height=0;
       int columns=4; // Column of sprite image
       int rows=4;// Row of sprite image

       try
       {
       width=(int)(0.2*shorterSide); //width of cell
       height=(int)(0.2*shorterSide); //height of cell
       
              if(width%columns!=0)
                  width=width-(width%columns);

              if(height%rows!=0)
                  height=height-(height%rows);
             

              width=columns*width;
              height=rows*height;
             
              image=GameUtils.scaleImage( (Image.createImage("/images/game/enemy.png")), width,height);
            return new Sprite(image,width/columns,height/rows);
       }
       catch(Exception e)
       {
           e.printStackTrace();
           return null;
       }
    }
    
    /**
     * Same sizing as loadPointsSprite, applied to life.png, but a load failure returns null
     * without printing a trace.
     */
    Sprite loadLifeAnimationSprite()
    {
        Image image;
       int width=0;
       int height=0;
       int columns=8; // Column of sprite image
       int rows=1;// Row of sprite image

       try
       {
       width=(int)(0.06666666666666667*shorterSide); //width of cell
       height=(int)(0.06666666666666667*shorterSide); //height of cell
       
              if(width%columns!=0)
                  width=width-(width%columns);

              if(height%rows!=0)
                  height=height-(height%rows);
             

              width=columns*width;
              height=rows*height;
             
              image=GameUtils.scaleImage( (Image.createImage("/images/game/life.png")), width,height);
            return new Sprite(image,width/columns,height/rows);
       }
       catch(Exception e)
       {
           return null;
       }
    }

    void loadImages()
    {
        try
        {
            // The frame is 40% of the shorter side wide and 6% of the longer side high; it sits
            // behind the score and turbo labels.
            imageFrame=GameUtils.scaleImage( (Image.createImage("/images/game/button.png")), (int)(0.4*shorterSide),(int)(0.06*longerSide));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Each pickup is worth 2, so the level-up state is reached on every 50th pickup, at scores of
     * 100, 200 and so on.
     */
    private void scoreUp(){
    	score+=2;
    	drawAll.AppMidlet.sound.play(Sound.PreGame);
    	if(score%100==0){
    		DrawAll.STATE=DrawAll.LEVEL_UP;
    	}
    }
    
    /**
     * Handles an enemy hit, and does nothing unless play is running. While the last life slot is
     * still set, the first set slot is cleared. Five hits therefore empty all the icons, and the
     * sixth ends the game: it stops the sound, ends the player, and saves a new high score if the
     * old one was beaten.
     */
    public void GAME_OVER(){
    	if(DrawAll.STATE==DrawAll.RESUME_STATE){
    		if(life[life.length-1]){
    			for(int i=0;i<life.length;i++){
    				if(life[i]){
    					life[i]=false;
    					break;
    				}
    			}
    			Display.getDisplay(drawAll.AppMidlet).vibrate(500);
    			drawAll.AppMidlet.sound.play(Sound.BOMB_SOUND);
    		}
    		else{
    			DrawAll.STATE=DrawAll.GAME_OVER;
    			drawAll.AppMidlet.sound.stop();
    			drawAll.AppMidlet.sound.play(Sound.Gems);
    			Display.getDisplay(drawAll.AppMidlet).vibrate(1000);
    			
    			player.gameOver();
    			
    			if(score>HIGH_SCORE){
    				HIGH_SCORE=score;
    				RecordStoreUtil.writeValue("HIGH_SCORE", ""+HIGH_SCORE);
    			}
    		}
    	}
    }
    
	/**
	 * The draw order sets the layering: background, pickups, enemies, nitrous, player, then the
	 * HUD on top. Each object's collision flag makes a pixel-level overlap count once, not on
	 * every frame that it lasts.
	 */
	public void draw(Graphics g){		
		background.draw(g);
		for(int i=0;i<maxPoints;i++){
			points[i].draw(g);
			if(points[i].spritePoints.collidesWith(player.spritePlayer, true) && !points[i].collision){
				points[i].collision=true;
				scoreUp();
			}
		}
		
		for(int i=0;i<maxEnemy;i++){
			enemies[i].draw(g);
			if(enemies[i].spriteEnemy.collidesWith(player.spritePlayer, true) && !enemies[i].collision){
				enemies[i].collision=true;
				GAME_OVER();
			}
		}
		for(int i=0;i<maxNos;i++){
			nitrous[i].draw(g);
			if(nitrous[i].spriteNitrous.collidesWith(player.spritePlayer, true) && !nitrous[i].collision){
				nitrous[i].collision=true;
				// A nitrous pickup switches the player into its boosted state, sets the turbo bar
				// to half of AnimationTimer.nosDelay, and restarts count_nos from 0.
				Player.PLAYER_POWER_STATE=2;
				count_nos=0;
				nosWidth=AnimationTimer.nosDelay/2;
				drawAll.AppMidlet.sound.play(Sound.THEME_SOUND);
			}
		}
		
		player.draw(g);
			
		drawLife(g);
		drawScore(g);
	}
	
	/**
	 * Life icons sit in a right-aligned row just below the ad area. x moves on for every slot, so
	 * a lost life leaves a blank space and the other icons don't shift left. With 16-px icons on a
	 * screen 240 wide, the row starts at x 160.
	 */
	private void drawLife(Graphics g){
		int x,y;
		x=ScreenW-life.length*spriteLife.getWidth();
		y=Midlet.AdHeight+spriteLife.getHeight()/2;
		for(int i=0;i<life.length;i++){
			if(life[i]){
				spriteLife.setPosition(x,y);
				spriteLife.paint(g);
			}
			x+=spriteLife.getWidth();
		}
	}

	private void drawScore(Graphics g){
		g.setColor(255, 255, 255);
		if(DrawAll.STATE!=DrawAll.GAME_OVER){
			int temp=Midlet.AdHeight+2;
			// Anchoring with HCENTER at half the frame width puts the frame's left edge at x 0.
			g.drawImage(imageFrame, imageFrame.getWidth()/2, temp, Graphics.HCENTER|Graphics.TOP);
			g.drawString("SCORE :"+score, imageFrame.getWidth()/2, temp, Graphics.HCENTER | Graphics.TOP);
			
			g.setColor(255, 255, 255);
			g.drawImage(imageFrame, imageFrame.getWidth()/2,temp+imageFrame.getHeight(), Graphics.HCENTER|Graphics.TOP);
			g.drawString("TURBO :",imageFrame.getWidth()/2,temp+imageFrame.getHeight(), Graphics.HCENTER | Graphics.TOP);
			g.setColor(255, 255, 0);
			// Yellow turbo bar to the right of the frames; its width is nosWidth, so it is not
			// visible while that is 0.
			g.fillRect(imageFrame.getWidth()+5,Midlet.AdHeight+drawAll.font.getHeight()+imageFrame.getHeight()/2,nosWidth,imageFrame.getHeight()/3);
		}
		
		if(DrawAll.STATE==DrawAll.GAME_OVER){
			g.setColor(255, 255, 255);
			// Game-over panel: two frames placed on either side of the screen's middle, 4 px
			// apart, just below the vertical centre of the game-over image.
			g.drawImage(imageFrame, ScreenW/2-imageFrame.getWidth()/2 - 2, ScreenH/2 + DrawAll.imageGameOver.getHeight()/2, Graphics.HCENTER|Graphics.TOP);
			g.drawString("score:"+score, ScreenW/2-imageFrame.getWidth()/2 - 2, ScreenH/2 +DrawAll.imageGameOver.getHeight()/2, Graphics.HCENTER|Graphics.TOP);
			g.drawImage(imageFrame, ScreenW/2+imageFrame.getWidth()/2 + 2, ScreenH/2 + DrawAll.imageGameOver.getHeight()/2, Graphics.HCENTER|Graphics.TOP);
			g.drawString("highscore:"+HIGH_SCORE, ScreenW/2+imageFrame.getWidth()/2 + 2, ScreenH/2 +DrawAll.imageGameOver.getHeight()/2, Graphics.HCENTER|Graphics.TOP);
		}
	}
	
	void animate(){
		player.animate();
		// Only the player keeps animating outside RESUME_STATE.
		if(DrawAll.STATE==DrawAll.RESUME_STATE){
			spriteLife.nextFrame();
			for(int i=0;i<maxPoints;i++){
				points[i].animate();
			}
			for(int i=0;i<maxEnemy;i++){
				enemies[i].animate();
			}
			for(int i=0;i<maxNos;i++){
				nitrous[i].animate();
			}
		}
	}
	
	/**
	 * Every object's move is called in any state; Enemy.move checks RESUME_STATE itself before it
	 * moves.
	 */
	void move(){
		player.move();
		background.move();
		for(int i=0;i<maxPoints;i++){
			points[i].move();
		}
		for(int i=0;i<maxEnemy;i++){
			enemies[i].move();
		}
		for(int i=0;i<maxNos;i++){
			nitrous[i].move();
		}
	}
	
	/**
	 * Creating the Timer only when it is null keeps a single Timer. AnimationTimer first runs
	 * after 100 ms and then every time ms (30).
	 */
	void startTimer(){
		if(Animate==null){
			Animate=new Timer();
			Animate.schedule(new AnimationTimer(this), 100,time);
		}
	}

	  // Fills the array with distinct random x positions to the right of the screen
	  public int[] ExactRandom_forX(int []array)
	    {
	    // Draws from [ScreenW, 2*ScreenW) and retries on any repeat, so the range must hold at
	    // least array.length values or the loop never ends. Slots still holding the starting 0
	    // count as taken, which has no effect because 0 lies outside the range.
	    int i=0;
	    boolean UnfilledArray=true;
	    boolean Found=false;
	    while(UnfilledArray)
	    {
	        int RandomNumber=randam(ScreenW,2*ScreenW);
	        for(int j=0;j<array.length;j++)
	        {
	            if(array[j]==RandomNumber)
	            { 
	            	Found=true;
	            	break;
	            }
	        }
	        if(Found)
	        {
	           Found=false;
	        }
	        else
	        {
	            array[i]=RandomNumber;
	            i++;
	        }
	        if(i>array.length-1)
	        {
	            UnfilledArray=false;
	        }
	          
	    }
	    return array;
	    }

	// Fills the array with distinct random y positions inside the playfield
	public int[] ExactRandom_forY(int []array)
	    {	
	    int i=0;
	    boolean UnfilledArray=true;
	    boolean Found=false;
	    while(UnfilledArray)
	    {
	        // The y range keeps one points-sprite height of margin below the ad area and above the
	        // bottom margin; the points sprite height is used here for enemies and nitrous too.
	        int RandomNumber=randam(Midlet.AdHeight+spritePoints.getHeight(),ScreenH-Midlet.AdHeight-spritePoints.getHeight());
	        for(int j=0;j<array.length;j++)
	        {
	            if(array[j]==RandomNumber)
	            { Found=true;
	                break;
	            }
	        }	 
	        if(Found)
	        {
	            Found=false;
	        }
	        else
	        {
	            array[i]=RandomNumber;
	            i++;
	        }
	        if(i>array.length-1)
	        {
	            UnfilledArray=false;
	        }
	          
	    }
	    return array;
	    }

	      public static int randam(int start,int stop)  //It will select a random number between two number selected .
	      {
	          // A new Random is made on every call.
	          Random random = new Random();
	          int no=Math.abs(random.nextInt()); //generate a positive whole number
	          return start+no%(stop-start); //map it into the range [start, stop)
	      }

}
