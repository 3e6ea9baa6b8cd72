package com.evdavel.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * One score pickup that scrolls left and is moved back to the right once it leaves the screen.
 */
public class Points {
	public int posX;
	public int posY;
	
	DrawableObjects DO;
	Sprite spritePoints;
	public boolean collision;
	
	int frame;

	public Points(DrawableObjects DO){
		this.DO=DO;
		// Every object refers to the same static sprite, so draw sets its frame and position each
		// time before painting.
		spritePoints=DO.spritePoints;
	}
	
	void resetAllValues(int x,int y){
		collision=false;
		posX=x;
		posY=y;
		frame=0;
	}
	
	void reset(){
		resetAllValues(DO.ExactRandom_forX(new int[1])[0],DO.ExactRandom_forY(new int[1])[0]);
	}
	
	/**
	 * Once picked up it is no longer drawn, until reset puts it back on the right.
	 */
	public void draw(Graphics g){
		if(!collision){
			spritePoints.setFrame(frame);
			spritePoints.setPosition(posX,posY);
			spritePoints.paint(g);
		}
	}
	
	public void animate(){
		frame++;
		if(frame>7){
			frame=0;
		}
	}
	
	public void move(){
		if(DrawAll.STATE==DrawAll.RESUME_STATE){
			posX=posX-DrawableObjects.SPEED-DrawableObjects.nosSpeed-1;
			if(posX<-spritePoints.getWidth()){
				reset();
			}
		}
	}
}
