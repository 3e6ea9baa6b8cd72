package com.evdavel.essentials;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real Midlet in MicroEmulator's headless phone (176x220) inside the test JVM, as its
 * start class, and drives it with keys and taps. Each test class runs in a JVM of its own, so each
 * one starts a fresh phone with an empty record store.
 */
final class Phone {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, OK = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static Midlet midlet;
	static DisplayAccess display;

	private Phone() {
	}

	/** Starts the phone once and waits for the start roll ad screen. */
	static synchronized void start() {
		if (midlet != null) return;
		Thread host = new Thread(new Runnable() {
			public void run() {
				Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", Midlet.class.getName() });
			}
		});
		host.setDaemon(true);
		host.start();
		waitFor("the MIDlet to start", new Condition() {
			public boolean holds() {
				return MIDletBridge.getCurrentMIDlet() instanceof Midlet
						&& MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess() != null
						&& MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess().getCurrent() != null;
			}
		});
		midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
		display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Starts the phone, skips the start roll and the pre-menu, and waits for the menu. */
	static void toMenu() {
		start();
		key(OK);
		waitForScreen(PreMenuCanvas.class);
		waitFor("the splash", new Condition() {
			public boolean holds() {
				return midlet.preMenuCanvas.adReady && !midlet.preMenuCanvas.suspended;
			}
		});
		key(OK);
		waitForScreen(MenuCanvas.class);
	}

	static void key(int code) {
		display.keyPressed(code);
		display.keyReleased(code);
	}

	static void tap(int x, int y) {
		display.pointerPressed(x, y);
		display.pointerReleased(x, y);
	}

	static Displayable current() {
		return display.getCurrent();
	}

	/** The colour of one pixel of the screen as the current screen paints it now. */
	static int pixel(int x, int y) {
		Image screen = Image.createImage(176, 220);
		Graphics g = screen.getGraphics();
		display.paint(g);
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	interface Condition {
		boolean holds();
	}

	static void waitFor(String what, Condition condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
			pause(20);
		}
	}

	static void waitForScreen(final Class screen) {
		waitFor(screen.getName(), new Condition() {
			public boolean holds() {
				return screen.isInstance(current());
			}
		});
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
