/*
 * Canvas that draws AdHandler's shared ad image centred when one is set, ignores key and pointer
 * input, and schedules an AdCanvasTask every 100 ms when constructed.
 */
package lib;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class AdCanvas extends Canvas {
	 private Timer timer;

	 public AdCanvas(){
		if(timer == null){
			timer = new Timer();
			timer.schedule(new AdCanvasTask(this),100,100);
		}
	}
	
	protected final void keyPressed(int keyCode) {}

	protected final void pointerPressed(int x, int y) {}

	public final void paint(Graphics g) {
		if(AdHandler.adImage != null){
			g.drawImage(AdHandler.adImage, getWidth() /2, getHeight() /2, Graphics.VCENTER | Graphics.HCENTER);
		}
	}
}
