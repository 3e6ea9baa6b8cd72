package com.evdavel.essentials;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import java.lang.reflect.Field;
import java.util.Vector;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts the real Midlet in MicroEmulator's headless phone (176x220) inside the test JVM, as its
 * start class, and drives it with keys and taps. Each test class runs in a JVM of its own, so each
 * one starts a fresh phone with an empty record store.
 */
public final class Phone {

	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, OK = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	public static Midlet midlet;
	public static DisplayAccess display;
	/** The URLs the MIDlet asked the phone to open (platformRequest), in order. */
	public static final Vector openedUrls = new Vector();

	private Phone() {
	}

	/** Starts the phone once and waits for the start roll ad screen. */
	public static synchronized void start() {
		if (midlet != null) return;
		Thread host = new Thread(new Runnable() {
			public void run() {
				Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", Midlet.class.getName() });
			}
		});
		host.setDaemon(true);
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				String prefix = "MIDlet requests that the device handle the following URL: ";
				if (text != null && text.startsWith(prefix)) openedUrls.addElement(text.substring(prefix.length()));
			}
		});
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

	/**
	 * Starts the phone, skips the start roll and the pre-menu, and waits for the menu; from a game
	 * of mode 0 or 1 it goes back to the menu through the memory cleaner.
	 */
	public static void toMenu() {
		if (midlet != null && current() instanceof GameCanvas) {
			midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
			waitForScreen(MenuCanvas.class);
		}
		if (midlet != null && current() instanceof MenuCanvas) return;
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

	/**
	 * From the menu: PLAY, the mode picked with the right arrow, the first level, and waits for
	 * the game's screen.
	 */
	public static void toGame(int mode) {
		toMenu();
		midlet.menuCanvas.CurrentItemY = 1;
		key(OK);
		waitForScreen(ModeCanvas.class);
		for (int i = 0; i < mode; i++) key(RIGHT);
		key(OK);
		waitForScreen(Canvas_LevelSelector.class);
		key(OK);
		waitForScreen(mode == 2 ? (Class) com.evdavel.game.DrawAll.class : GameCanvas.class);
	}

	/** Reads a field the test can't reach by name, such as a game's private state. */
	public static Object get(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void key(int code) {
		display.keyPressed(code);
		display.keyReleased(code);
		settle();
	}

	public static void tap(int x, int y) {
		display.pointerPressed(x, y);
		display.pointerReleased(x, y);
		settle();
	}

	/** Waits until the phone's event thread has handled every key and tap sent so far. */
	public static void settle() {
		final boolean[] handled = new boolean[1];
		display.getDisplay().callSerially(new Runnable() {
			public void run() {
				handled[0] = true;
			}
		});
		waitFor("the events to be handled", new Condition() {
			public boolean holds() {
				return handled[0];
			}
		});
	}

	public static Displayable current() {
		return display.getCurrent();
	}

	/** The colour of one pixel of the screen as the current screen paints it now. */
	public static int pixel(int x, int y) {
		Image screen = Image.createImage(176, 220);
		Graphics g = screen.getGraphics();
		display.paint(g);
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	public interface Condition {
		boolean holds();
	}

	public static void waitFor(String what, Condition condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
			pause(20);
		}
	}

	public static void waitForScreen(final Class screen) {
		waitFor(screen.getName(), new Condition() {
			public boolean holds() {
				return screen.isInstance(current());
			}
		});
	}

	public static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
