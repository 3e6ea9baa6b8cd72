/*
 * Checks the GameUtils helpers on the started phone, with small hand-made images and a monospace
 * font. The tests cover image scaling and alpha halving, wrapping text by width and at words
 * starting with a bang, the range of randomInRange, and which size changes stop the game.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import com.evdavel.essentials.Phone;

public class GameUtilsTest {

	@BeforeClass
	public static void phone() {
		Phone.start();
	}

	private static int[] pixels(Image image) {
		// Pixels come back row by row, so index 4 times r is the first pixel of row r in a 4-wide
		// image.
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}

	@Test
	public void scalingKeepsColourAndLeavesTransparentPixelsOut() {
		// The top row is opaque red and the bottom row fully transparent.
		int[] source = { 0xFFFF0000, 0xFFFF0000, 0x00000000, 0x00000000 };
		// The 2x2 image is scaled to 4x6, so each source row covers three output rows.
		Image scaled = GameUtils.scaleImage(Image.createRGBImage(source, 2, 2, true), 4, 6);
		assertEquals(4, scaled.getWidth());
		assertEquals(6, scaled.getHeight());
		int[] out = pixels(scaled);
		assertEquals(0xFFFF0000, out[0]);
		// the middle rows blend the red row's colour only; the last row stays transparent
		assertEquals(0xFF0000, out[4 * 3] & 0xFFFFFF);
		assertEquals(0, out[4 * 5] >>> 24);
	}

	@Test
	public void convertedImageHasHalfTheAlphaAndTheSameColour() {
		int[] source = { 0xFF123456, 0x80ABCDEF };
		// Alpha is halved and rounded down, 0xFF to 0x7F and 0x80 to 0x40, while the colour bits
		// stay the same.
		assertArrayEquals(new int[] { 0x7F123456, 0x40ABCDEF }, pixels(GameUtils.convertImage(Image.createRGBImage(source, 2, 1, true))));
	}

	@Test
	public void wrapBreaksAtTheWidthAndBeforeAWordThatStartsWithABang() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int word = font.stringWidth("aaaa");
		assertArrayEquals(new String[] { "aaaa aaaa", "aaaa" },
				GameUtils.wrapText("aaaa aaaa aaaa", font, 2 * word + font.stringWidth(" ")));
		// The bang forces a break and is removed from the word.
		assertArrayEquals(new String[] { "Hi", "there you" }, GameUtils.wrapText("Hi !there you", font, 1000));
		// a short last word after a broken line stays on that line
		assertArrayEquals(new String[] { "one", "two x" }, GameUtils.wrapText("one !two x", font, 1000));
		// a word wider than the line still gets a line of its own
		assertArrayEquals(new String[] { "aaaaaaaa", "a" }, GameUtils.wrapText("aaaaaaaa a", font, word));
	}

	@Test
	public void randomStaysFromMinUpToMax() {
		boolean sawMin = false;
		for (int i = 0; i < 500; i++) {
			// The upper bound is excluded, so 3, 4 and 5 are the only results.
			int r = GameUtils.randomInRange(3, 6);
			assertTrue(r >= 3 && r < 6);
			// In 500 draws the lowest value 3 must appear at least once.
			sawMin |= r == 3;
		}
		assertTrue(sawMin);
	}

	@Test
	public void onlyAChangeOfBothSidesStopsTheGame() {
		// Only the height changes, so the game keeps running.
		GameUtils.setRunning(176, 220, 176, 300);
		assertTrue(GameUtils.running);
		// Both sides change, which stops the game.
		GameUtils.setRunning(176, 220, 220, 176);
		assertFalse(GameUtils.running);
		// The original size runs the game again.
		GameUtils.setRunning(176, 220, 176, 220);
		assertTrue(GameUtils.running);
	}
}
