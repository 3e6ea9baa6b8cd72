package com.evdavel.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * One nitrous pickup (it starts the boost) that scrolls left and is moved back to the right once
 * it leaves the screen.
 */
public class Nitrous {
	public int posX;
	public int posY;
	
	DrawableObjects DO;
	Sprite spriteNitrous;
	public boolean collision;
	
	int frame;

	public Nitrous(DrawableObjects DO){
		this.DO=DO;
		// Every object refers to the same static sprite, so draw sets its frame and position each
		// time before painting.
		spriteNitrous=DO.spriteNitrous;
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
			spriteNitrous.setFrame(frame);
			spriteNitrous.setPosition(posX,posY);
			spriteNitrous.paint(g);
		}
	}
	
	public void animate(){
		frame++;
		if(frame>7){
			frame=0;
		}
	}
	
	public void move(){
		if(DrawAll.STATE==1){
			posX=posX-DrawableObjects.SPEED-DrawableObjects.nosSpeed-1;
			if(posX<-spriteNitrous.getWidth()){
				reset();
			}
		}
	}
}
