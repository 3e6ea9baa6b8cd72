package com.evdavel.game;

import unnamed.GameUtils;

import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The player: it rises while OK is held and sinks once it is released, between the two ad strips.
 * Sheet rows: 0 normal, 1 boost, 2 crashed (after game over), three frames each.
 */
public class Player {
	private int ScreenH=GameUtils.screenHeight,ScreenW=GameUtils.screenWidth;
	
	/**
	 * 1 normal, 2 boost. Set to 2 by a nitrous pickup and back to 1 by AnimationTimer.
	 */
	public static int PLAYER_POWER_STATE=1;
	
	public int posX;
	public int posY;
	public int dY;
	int speedY;
	boolean crashed;
	
	DrawableObjects DO;
	public Sprite spritePlayer;
	
	int frameI;
	int frameJ;
	int playerFrame[][]={   {0,1,2},
			                {3,4,5},
			                {6,7,8}
					       };

	public Player(DrawableObjects DO){
		this.DO=DO;
		// One pixel per tick for every 100 pixels of the longer side, e.g. 320 gives 3.
		speedY=DO.longerSide/100;
		spritePlayer=loadPlayerSprite();
	}
	
	/**
	 * Start position at the left, halfway down, sinking, normal power.
	 */
	public void resetAllValues(){
		posX=ScreenW/6;
		posY=ScreenH/2-spritePlayer.getHeight()/2;
		dY=speedY;
		frameJ=0;
		crashed=false;
		PLAYER_POWER_STATE=1;
		// AnimationTimer clears nosSpeed only when a boost runs out, so a game that ended in boost
		// would otherwise start the next one fast.
		DrawableObjects.nosSpeed=0;
	}
	
	public void floatUp(){
		dY=-speedY;
	}
	
	public void floatDown(){
		dY=speedY;
	}
	
	/**
	 * The player stays where it is and shows the crashed frames until resetAllValues.
	 */
	public void gameOver(){
		crashed=true;
	}
	
	public void move(){
		if(DrawAll.STATE==DrawAll.RESUME_STATE){
			posY=posY+dY;
			if(posY<Midlet.AdHeight){
				posY=Midlet.AdHeight;
			}
			if(posY>ScreenH-Midlet.AdHeight-spritePlayer.getHeight()){
				posY=ScreenH-Midlet.AdHeight-spritePlayer.getHeight();
			}
		}
	}
	
	public void animate(){
		frameJ++;
		if(frameJ>2){
			frameJ=0;
		}
	}
	
	public void draw(Graphics g){
		if(crashed){
			frameI=2;
		}
		else{
			frameI=PLAYER_POWER_STATE-1;
		}
		spritePlayer.setFrame(playerFrame[frameI][frameJ]);
		spritePlayer.setPosition(posX,posY);
		spritePlayer.paint(g);
	}

	Sprite loadPlayerSprite(){
		// Three rows of three square cells, each 3/20 of the shorter side, e.g. 36 px for 240.
		int cell=(int)(0.15*DO.shorterSide);
		try{
			return new Sprite(GameUtils.scaleImage(Image.createImage("/images/game/player.png"),3*cell,3*cell),cell,cell);
		}
		catch(IOException e){
			e.printStackTrace();
			return null;
		}
	}
}
