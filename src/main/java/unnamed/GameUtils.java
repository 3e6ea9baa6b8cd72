package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class GameUtils {
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	public static int screenMaxSize = 320;
	public static boolean visible = true;
	public static boolean running = true; 
	/** Character width and height of the large bold monospace font. */
	public static int FontLargeW = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE).charWidth('W');
	public static int FontLargeH = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE).getHeight();
	

	/**
	 * Here we check if game should run or not.
	 * 
	 * @param w width
	 * @param h height
	 * @param ow other width
	 * @param oh other height
	 */
	public static void setRunning(int w, int h, int ow, int oh) {
		// The game keeps running while either dimension still matches. Only a change in both stops
		// it.
		if (w == ow || h == oh) {
			running = true;
		} else {
			running = false;
		}
	}

	/**
	 * Generates a random number between min and max
	 * 
	 * @param min
	 * @param max
	 */
	public static int randomInRange(int min, int max) {
		// max - min is the divisor, so max must exceed min. max itself is never returned.
		return min + Math.abs(new Random().nextInt()) % (max - min);
	}


	/**
	 * To scale any image
	 * @param src :Image object
	 * @param width :Width of destination image
	 * @param height :Height of destination image
	 * @return :Scaled Image object
	 */
	public static Image scaleImage(Image src, int width, int height) {
		// Bilinear scaling in fixed point with 4 fraction bits, so coordinates are kept in
		// sixteenths of a source pixel.
		int[] inputPixels = new int[src.getHeight() * src.getWidth()];
		src.getRGB(inputPixels, 0, src.getWidth(), 0, 0, src.getWidth(), src
				.getHeight());
		int[] outPixels = new int[width * height];
		int SCALE_PRECISION_BITS = 4;
		int SCALE_PRECISION_VALUE = 1 << SCALE_PRECISION_BITS; //16
		int inWidth = src.getWidth();
		int[] mapX = new int[width];
		// (inWidth - 1) << 4 is the last source column in fixed point, so the integer part never
		// passes the last index.
		int maxMapX = inWidth - 1 << SCALE_PRECISION_BITS;
		for (int i = 0; i < width; i++) {
			// Maps the centre of output pixel i back to source space, minus half a pixel. Example:
			// inWidth 4 and width 2 give 8 and 40, that is 0.5 and 2.5 source pixels.
			mapX[i] = (((i << 1) + 1) * inWidth << SCALE_PRECISION_BITS - 1)
					/ width - (SCALE_PRECISION_VALUE >> 1);
			if (mapX[i] < 0)
				mapX[i] = 0;
			else if (mapX[i] > maxMapX)
				mapX[i] = maxMapX;
		}
		int inHeight = src.getHeight();
		int[] mapY = new int[height];
		int maxMapY = inHeight - 1 << SCALE_PRECISION_BITS;
		for (int i = 0; i < height; i++) {
			mapY[i] = (((i << 1) + 1) * inHeight << SCALE_PRECISION_BITS - 1)
					/ height - (SCALE_PRECISION_VALUE >> 1);
			if (mapY[i] < 0)
				mapY[i] = 0;
			else if (mapY[i] > maxMapY)
				mapY[i] = maxMapY;
		}
		int[] _mxs = new int[2];
		int[] _mys = new int[2];
		int[] _mxw = new int[2];
		int[] _myw = new int[2];
		int outX, outY;
		for (outY = 0; outY < height; outY++) {
			_mys[0] = mapY[outY] >>> SCALE_PRECISION_BITS;
			_myw[1] = mapY[outY] & (SCALE_PRECISION_VALUE - 1);
			_myw[0] = SCALE_PRECISION_VALUE - _myw[1];
			// The second row is used only when the fraction is nonzero, so a sample clamped to the
			// last row never reads past it.
			_mys[1] = _myw[1] == 0 ? _mys[0] : (_mys[0] + 1);
			for (outX = 0; outX < width; outX++) {
				_mxs[0] = mapX[outX] >>> SCALE_PRECISION_BITS;
				_mxw[1] = mapX[outX] & (SCALE_PRECISION_VALUE - 1);
				_mxw[0] = SCALE_PRECISION_VALUE - _mxw[1];
				_mxs[1] = _mxw[1] == 0 ? _mxs[0] : (_mxs[0] + 1);
				int den = 0, alpha = 0, red = 0, green = 0, blue = 0;
				for (int y = 0; y < 2; y++) {
					for (int x = 0; x < 2; x++) {
						if (_myw[y] != 0) {
							if (_mxw[x] != 0) {
								int widthCoefficient = _mxw[x]
										* _myw[y];
								// The weights of the four samples sum to 256. Fully transparent
								// samples still count toward den but add no colour.
								den += widthCoefficient;
								int blockColor;
								if ((blockColor = inputPixels[_mxs[x] + _mys[y]
										* src.getWidth()]
										& 0xFF000000) != 0) {
									// color channels are weighted by the pixel's alpha
									int pixelAlpha = blockColor >>> 24;
									alpha += pixelAlpha * widthCoefficient;
									red += ((inputPixels[_mxs[x] + _mys[y]
											* src.getWidth()] & 0x00FF0000) >>> 16)
											* pixelAlpha
											* widthCoefficient;
									green += ((inputPixels[_mxs[x] + _mys[y]
											* src.getWidth()] & 0x0000FF00) >>> 8)
											* pixelAlpha
											* widthCoefficient;
									blue += (inputPixels[_mxs[x] + _mys[y]
											* src.getWidth()] & 0x000000FF)
											* pixelAlpha * widthCoefficient;
								}
							}
						}
					}
				}
				// The colour sums were weighted by alpha, so dividing by the alpha sum gives an
				// alpha-weighted average. A fully transparent neighbourhood yields 0, which is
				// transparent black.
				if (alpha > 0) {
					red /= alpha;
					green /= alpha;
					blue /= alpha;
					alpha /= den;
				}
				outPixels[outX + outY * width] = alpha << 24 | red << 16
						| green << 8 | blue;
			}
		}

		return Image.createRGBImage(outPixels, width, height, true);
	}

	/**
	 * The player's look while the enemy can't hit it again
	 * @param src :Image object
	 * @return :A copy of src with every pixel's alpha halved
	 */
	public static Image convertImage(Image src) {
		int[] pixels = new int[src.getWidth() * src.getHeight()];
		src.getRGB(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = ((pixels[i] >>> 25) << 24) | (pixels[i] & 0x00FFFFFF);
		}
		return Image.createRGBImage(pixels, src.getWidth(), src.getHeight(), true);
	}

	/**
	 * Word wrap, a word starting with "!" forces a line break
	 * @param s
	 *            String
	 * @param f
	 *            Font object
	 * @param width
	 *            Max allowed width
	 * @return An array of lines
	 */
	public static String[] wrapText(String s, Font f, int width) {
		// Words are split at spaces. When the character after a space is "!", the current word
		// ends its line and the "!" is dropped. Example: "Hi !there" gives "Hi" and "there".
		String exp = "";
		String newLine = "!";

		Vector lines = new Vector();
		StringBuffer sb = new StringBuffer();

		int spaceOffset = 0;
		int spaceIndex = 0;

		// With no space, the whole string is one word. s.length() also marks the last word.
		if ((spaceIndex = s.indexOf(' ')) == -1) {
			spaceIndex = s.length();
		}

		int lineWidth = 0;
		int spaceWidth = f.stringWidth(" ");

		while (spaceIndex != -1) {
			String nextString = s.substring(spaceOffset, spaceIndex);

			exp = "";
			if(spaceIndex < (s.length()-3)){
				exp = s.substring(spaceIndex + 1, spaceIndex + 2);
			}

			exp = exp.trim();

			int nextWidth = f.stringWidth(nextString);
			lineWidth += nextWidth;

			if (sb.length() > 0) {
				lineWidth += spaceWidth;
			}

			// A line breaks only if it already holds text, so a single word wider than width still
			// gets its own line.
			if ((sb.length() > 0 && (lineWidth) > width) || newLine.equalsIgnoreCase(exp)) {
				if(newLine.equalsIgnoreCase(exp)){
					sb.append(nextString); 
				}

				lines.addElement(sb.toString());
				sb.setLength(0);

				if(!newLine.equalsIgnoreCase(exp)){
					sb.append(nextString); 
				}

				lineWidth = nextWidth;
			} else {
				if (sb.length() > 0) {
					sb.append(' ');
				}

				sb.append(nextString);
			}

			if (spaceIndex == s.length()) {
				break;
			}

			if(newLine.equalsIgnoreCase(exp)){
				// Skips both the space and the "!".
				spaceOffset = spaceIndex + 2;
			}
			else{
				spaceOffset = spaceIndex + 1;
			}

			if ((spaceIndex = s.indexOf(' ', spaceOffset)) == -1) {
				spaceIndex = s.length();
			}
		}

		if (sb.length() > 0) {
			lines.addElement(sb.toString());
		}

		String[] lines_array = new String[lines.size()];
		lines.copyInto(lines_array);

		return lines_array;
	}

}
