/*
 * Checks the main menu on the real phone. The sound and vibration rows switch their setting and
 * store it as ON or OFF. The options screen scrolls its text and can be left by the back key or by
 * a tap on the back button. The row cursor wraps through the ad rows, and OK on an ad row asks the
 * phone to open the store page.
 */
package com.evdavel.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.evdavel.resource_manager.SettingsManager;

import unnamed.GameUtils;
import unnamed.RecordStoreUtil;

public class MenuTest {

	@Test
	public void soundAndVibrationAreToggledAndKept() {
		Phone.toMenu();
		assertTrue(SettingsManager.isSoundOn());
		// DOWN from PLAY, row 1, reaches the sound row, and OK switches it.
		Phone.key(Phone.DOWN);
		Phone.key(Phone.OK);
		assertFalse(SettingsManager.isSoundOn());
		assertEquals("OFF", RecordStoreUtil.readValue("sound"));

		// The next row down is vibration.
		Phone.key(Phone.DOWN);
		Phone.key(Phone.OK);
		assertFalse(SettingsManager.isVibrateOn());
		assertEquals("OFF", RecordStoreUtil.readValue("vibrate"));

		Phone.key(Phone.UP);
		Phone.key(Phone.OK);
		assertTrue(SettingsManager.isSoundOn());
		assertEquals("ON", RecordStoreUtil.readValue("sound"));
	}

	@Test
	public void optionsScrollAndGoBackWithTheBackKeyOrTheBackButton() {
		Phone.toMenu();
		MenuCanvas menu = Phone.midlet.menuCanvas;
		// Row 4 opens the options screen.
		menu.CurrentItemY = 4;
		Phone.key(Phone.OK);
		assertEquals(MenuCanvas.OPTION_SCREEN, MenuCanvas.CURRENT_SCREEN);
		final int start = menu.options.ReduceHieghtBy;
		Phone.waitFor("the text to scroll", new Phone.Condition() {
			public boolean holds() {
				return Phone.midlet.menuCanvas.options.ReduceHieghtBy > start + 2;
			}
		});
		// The back soft key returns to the menu and puts the cursor back on PLAY.
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(MenuCanvas.MENU_SCREEN, MenuCanvas.CURRENT_SCREEN);
		assertEquals(1, menu.CurrentItemY);

		menu.CurrentItemY = 4;
		Phone.key(Phone.OK);
		// A tap near the bottom-right corner is the back button.
		Phone.tap(GameUtils.screenWidth - 2, GameUtils.screenHeight - 2);
		assertEquals(MenuCanvas.MENU_SCREEN, MenuCanvas.CURRENT_SCREEN);
	}

	@Test
	public void rowsWrapThroughTheAdRowsAndAnAdOpensTheStore() {
		Phone.toMenu();
		MenuCanvas menu = Phone.midlet.menuCanvas;
		menu.CurrentItemY = 1;
		Phone.key(Phone.UP);
		assertEquals(0, menu.CurrentItemY);
		Phone.key(Phone.UP);
		// UP from row 0 wraps to 6, the last row, and DOWN from 6 wraps back to 0.
		assertEquals(6, menu.CurrentItemY);
		Phone.key(Phone.DOWN);
		assertEquals(0, menu.CurrentItemY);

		// The count is taken before OK, so the assertion below reads the URL this key caused.
		int opened = Phone.openedUrls.size();
		Phone.key(Phone.OK);
		Phone.waitFor("the store page", new Phone.Condition() {
			public boolean holds() {
				return Phone.openedUrls.size() > 0;
			}
		});
		assertTrue(((String) Phone.openedUrls.elementAt(opened)).startsWith("http://store."));
		assertTrue(Phone.current() instanceof MenuCanvas);
		// The row goes back to PLAY for the other tests in this JVM.
		menu.CurrentItemY = 1;
	}
}
