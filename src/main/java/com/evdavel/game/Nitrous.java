package com.evdavel.game;

import javax.microedition.lcdui.game.Sprite;

/**
 * One nitrous pickup (it starts the boost): a pickup like Points, drawn with the nitrous sheet.
 */
public class Nitrous extends Points {
	Sprite spriteNitrous;

	public Nitrous(DrawableObjects DO){
		super(DO);
		spriteNitrous=spritePoints=DO.spriteNitrous;
	}
}
