/*
 * Checks the start sequence on a fresh phone. OK leaves the start roll ad for the logo. OK is
 * ignored until the splash is ready. The next OK passes through MemoryCleaner to the menu.
 */
package com.evdavel.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.MemoryCleaner;

public class StartToMenuTest {

	@Test
	public void startRollThenLogoThenSplashThenMenu() {
		Phone.start();
		assertEquals("AdScreen", Phone.current().getClass().getSimpleName());

		Phone.key(Phone.OK);
		Phone.waitForScreen(PreMenuCanvas.class);
		// the logo shows for two seconds before the splash can be left
		assertFalse(Phone.midlet.preMenuCanvas.adReady);
		// OK before adReady leaves the pre-menu screen in place.
		Phone.key(Phone.OK);
		assertTrue(Phone.current() instanceof PreMenuCanvas);

		Phone.waitFor("the splash", new Phone.Condition() {
			public boolean holds() {
				return Phone.midlet.preMenuCanvas.adReady;
			}
		});
		Phone.key(Phone.OK);
		// MemoryCleaner is shown at once, between the splash and the menu.
		assertTrue(Phone.current() instanceof MemoryCleaner);
		Phone.waitForScreen(MenuCanvas.class);
		assertEquals(Midlet.MENU_SCREEN, Midlet.CURRENT_SCREEN);
		// Keys alone were used, so the touch flag stays false.
		assertFalse(Midlet.TouchPad);
	}
}
