/*
 * Ad network SDK stand-in: a plain stand-in that serves no ads. AdLoader shows its full-screen ad
 * screen blank (no ad is served) until a key or a tap ends it (when "viewMandatory" is "false")
 * or "proceedTime" seconds pass, then hands control back to the application by "showAt":
 * "start" builds (the first time) and starts the MainApp, "mid" resumes it, "end" ends the MIDlet.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdLoader {

	/** The MainApp instances already built by a start roll. */
	private static Vector constructed = new Vector();

	private MIDlet midlet;
	private String showAt;
	private boolean skippable;
	private boolean ended = false;
	private Timer timer = new Timer();

	public AdLoader(MIDlet midlet, Hashtable settings) {
		this.midlet = midlet;
		showAt = (String) settings.get("showAt");
		skippable = "false".equals(settings.get("viewMandatory"));

		Display.getDisplay(midlet).setCurrent(new AdScreen());

		timer.schedule(new TimerTask() {
			public void run() {
				end();
			}
		}, Integer.parseInt((String) settings.get("proceedTime")) * 1000L);
	}

	/**
	 * Ends the ad screen, once only, and hands control back by showAt.
	 */
	private void end() {
		synchronized (this) {
			if (ended) return;
			ended = true;
		}
		timer.cancel();

		if ("start".equals(showAt)) {
			if (!constructed.contains(midlet)) {
				constructed.addElement(midlet);
				((MainApp) midlet).constructorMainApp();
			}
			((MainApp) midlet).startMainApp();
		} else if ("mid".equals(showAt)) {
			((MainApp) midlet).resumeMainApp();
		} else if ("end".equals(showAt)) {
			midlet.notifyDestroyed();
		}
	}

	/** The full-screen ad screen: a plain fill, as no ad is served. */
	private final class AdScreen extends Canvas {

		AdScreen() {
			setFullScreenMode(true);
		}

		protected void paint(Graphics g) {
			g.setColor(0x000000);
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		protected void keyPressed(int keyCode) {
			if (skippable) end();
		}

		protected void pointerPressed(int x, int y) {
			if (skippable) end();
		}
	}
}
