/*
 * Turns the menu's size to its swapped sides and back. While both sides differ, the game stops:
 * keys are ignored and the menu is no longer painted. Restoring the size brings back the exact
 * pixel the menu painted before.
 */
package com.evdavel.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.GameUtils;

public class SizeChangeTest {

	@Test
	public void aChangeOfBothSidesShowsSizeNotSupported() {
		Phone.toMenu();
		int width = GameUtils.screenWidth, height = GameUtils.screenHeight;
		// The row lies 2 pixels below the top of a block of five item spaces centred vertically,
		// so it falls inside the menu's drawn items.
		int itemRow = (height - 5 * Phone.midlet.menuCanvas.MenuItemSpace) / 2 + 2;
		int before = Phone.pixel(width / 2, itemRow);

		// Width and height are swapped, so both sides change.
		Phone.midlet.menuCanvas.sizeChanged(height, width);
		assertFalse(GameUtils.running);
		// keys are ignored and the menu is no longer drawn
		Phone.key(Phone.DOWN);
		assertEquals(1, Phone.midlet.menuCanvas.CurrentItemY);
		assertEquals(0xFFFFFF, Phone.pixel(2, 2));

		Phone.midlet.menuCanvas.sizeChanged(width, height);
		assertTrue(GameUtils.running);
		assertEquals(before, Phone.pixel(width / 2, itemRow));
	}
}
