package com.evdavel.essentials;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitShowsTheEndRollThenEndsTheMidlet() {
		Phone.toMenu();
		Phone.midlet.menuCanvas.CurrentItemY = 5;
		Phone.key(Phone.OK);
		assertEquals("AdScreen", Phone.current().getClass().getSimpleName());
		// the MIDlet's event thread ends with it, so this key is not waited for
		Phone.display.keyPressed(Phone.OK);
		Phone.waitFor("the MIDlet to end", new Phone.Condition() {
			public boolean holds() {
				return MIDletBridge.getCurrentMIDlet() != Phone.midlet;
			}
		});
	}
}
