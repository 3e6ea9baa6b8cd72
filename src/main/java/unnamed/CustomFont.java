package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Menu text. No font art ships, so the text is drawn with the device's bold font; sprite2 is one
 * blank glyph cell of the large font, which callers use to size frames around text.
 */
public final class CustomFont {

	public static Sprite sprite2;
	public static int Font2_3_CELLW;

	private static Font fontLarge = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	private static Font fontMedium = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	public CustomFont(int width, int height) {
		sprite2 = new Sprite(Image.createImage(GameUtils.FontLargeW, GameUtils.FontLargeH));
		Font2_3_CELLW = sprite2.getWidth();
	}

	/**
	 * Draws text centred on x with its top at y. size 5 is large and 4 medium; look 2 is
	 * highlighted and 3 plain. The two middle numbers are accepted as callers pass them.
	 */
	public static void drawString(Graphics g, String text, int x, int y, int size, int a, int b, int look) {
		if (size == 5) {
			g.setFont(fontLarge);
		} else {
			g.setFont(fontMedium);
		}
		if (look == 2) {
			g.setColor(255, 102, 0);
		} else {
			g.setColor(0, 0, 0);
		}
		g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
	}
}
