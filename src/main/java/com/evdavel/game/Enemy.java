/*
 * Moves one enemy across the screen from right to left and picks which animation row it shows.
 * Every Enemy uses the one enemy sprite held by DrawableObjects, so draw sets the frame and
 * position just before each paint. DrawableObjects creates the enemies, gives them starting
 * positions through resetAllValues, and then calls animate, move and draw; once an enemy has
 * passed the left edge, reset places it offscreen to the right again.
 */
package com.evdavel.game;

import unnamed.GameUtils;

import com.evdavel.essentials.Midlet;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Enemy {
	private int ScreenH=GameUtils.screenHeight,ScreenW=GameUtils.screenWidth;
	int shorterSide, longerSide ;
	
	public int posX;
	public int posY;
	public int dX;
	public int dY;
	
	DrawableObjects DO;
	Sprite spriteEnemy;
	public boolean collision;
	
	int frameI;
	int frameJ;
	/**
	 * Rows of the 4-by-4 enemy sheet: frameI picks the row once per placement, and frameJ, stepped
	 * by animate, cycles from 0 to 3 along it.
	 */
	int enemyFrame[][]={   {0,1,2,3},
			               {4,5,6,7},
			               {8,9,10,11},
			               {12,13,14,15}
					      };

	public Enemy(DrawableObjects DO){
		this.DO=DO;
		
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
        
        getRequiredImages();
	}
	
	/**
	 * Clears collision so the enemy can hit again. An enemy placed below three quarters of the
	 * screen minus the sprite height gets row 2 or 3, and any other gets row 0 or 1. For example,
	 * with ScreenH 320 and a 48-px sprite the threshold is 192, so posY 200 picks row 2 or 3.
	 */
	void resetAllValues(int x,int y){
		collision=false;
		posX=x;
		posY=y;
		System.out.println(posY);
		if(posY>(ScreenH-ScreenH/4)-spriteEnemy.getHeight()){
			frameI=randam(2,4);
		}
		else if(posY<=ScreenH-ScreenH/4){
			frameI=randam(0,2);
		}
		System.out.println(posY+" "+(ScreenH-ScreenH/4)+" "+frameI);
		frameJ=0;
	}
	
	void reset(){
		// Only index 0 of each array is used, so the new spot is random but is not compared with
		// the other enemies' positions.
		int tempX[]=new int[DrawableObjects.maxEnemy];
		int tempY[]=new int[DrawableObjects.maxEnemy];
		tempX=ExactRandom_forX(tempX);
		tempY=ExactRandom_forY(tempY);
		resetAllValues(tempX[0],tempY[0]);
	}
	
	private void getRequiredImages(){
		spriteEnemy=DO.spriteEnemy;
	}
	
	public void draw(Graphics g){
		spriteEnemy.setFrame(enemyFrame[frameI][frameJ]);
		spriteEnemy.setPosition(posX,posY);
		spriteEnemy.paint(g);
	}
	
	public void animate(){
		frameJ++;
		if(frameJ>3){
			frameJ=0;
		}
	}
	
	public void move(){
		if(DrawAll.STATE==DrawAll.RESUME_STATE){
			// Moves SPEED plus nosSpeed plus 1 px on each call, for example 4 px at SPEED 3 with
			// no boost, and respawns only once the sprite is fully past the left edge.
			posX=posX-DrawableObjects.SPEED-DrawableObjects.nosSpeed-1;
			if(posX<-spriteEnemy.getWidth()){
				reset();
			}
		}
	}
	
	// Fills the array with distinct random x positions to the right of the screen
	public int[] ExactRandom_forX(int []array)
	    {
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
	        // The y range starts one sprite height below the ad area and ends two sprite heights
	        // above the bottom of the screen.
	        int RandomNumber=randam(Midlet.AdHeight+spriteEnemy.getHeight(),ScreenH-2*spriteEnemy.getHeight());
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
	          Random random = new Random();
	          int no=Math.abs(random.nextInt()); //generate a positive whole number
	          return start+no%(stop-start); //map it into the range [start, stop)
	      }

}
