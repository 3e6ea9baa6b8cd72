/*
 * Stand-in for the phone's Sprite. MicroEmulator 2.0.4's own Sprite finds a frame's cell with the
 * sheet's row count where the column count belongs when it tests collisions pixel by pixel, so on
 * any sheet that is not square it reads the wrong cell or throws "Specified area exceeds bounds of
 * image" (the bricks, coins, points and nitrous sheets here). This one keeps the members the game
 * calls, with the transforms it uses (none and mirror), on MicroEmulator's Layer.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR = 2;

	private Image image;
	private int columns;
	private int rawFrames;
	private int[] sequence;
	private int frame;
	private int transform = TRANS_NONE;

	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		if (frameWidth <= 0 || frameHeight <= 0 || image.getWidth() % frameWidth != 0
				|| image.getHeight() % frameHeight != 0) {
			throw new IllegalArgumentException("frames do not divide the image");
		}
		this.image = image;
		columns = image.getWidth() / frameWidth;
		rawFrames = columns * (image.getHeight() / frameHeight);
		setFrameSequence(null);
	}

	/** A null sequence plays the raw frames in order. */
	public void setFrameSequence(int[] sequence) {
		if (sequence == null) {
			sequence = new int[rawFrames];
			for (int i = 0; i < rawFrames; i++) {
				sequence[i] = i;
			}
		}
		for (int i = 0; i < sequence.length; i++) {
			if (sequence[i] < 0 || sequence[i] >= rawFrames) {
				throw new ArrayIndexOutOfBoundsException("no frame " + sequence[i]);
			}
		}
		this.sequence = sequence;
		frame = 0;
	}

	public int getFrameSequenceLength() {
		return sequence.length;
	}

	public final int getFrame() {
		return frame;
	}

	public void setFrame(int sequenceIndex) {
		if (sequenceIndex < 0 || sequenceIndex >= sequence.length) {
			throw new IndexOutOfBoundsException("no sequence index " + sequenceIndex);
		}
		frame = sequenceIndex;
	}

	public void nextFrame() {
		frame = (frame + 1) % sequence.length;
	}

	public void setTransform(int transform) {
		this.transform = transform;
	}

	public final void paint(Graphics g) {
		if (isVisible()) {
			g.drawRegion(image, cellX(), cellY(), getWidth(), getHeight(), transform, getX(), getY(),
					Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Both sprites must be visible and their frames must overlap; pixel level also needs an opaque
	 * pixel of each at one spot of the overlap.
	 */
	public final boolean collidesWith(Sprite s, boolean pixelLevel) {
		if (!isVisible() || !s.isVisible()) return false;
		int left = Math.max(getX(), s.getX());
		int top = Math.max(getY(), s.getY());
		int right = Math.min(getX() + getWidth(), s.getX() + s.getWidth());
		int bottom = Math.min(getY() + getHeight(), s.getY() + s.getHeight());
		if (left >= right || top >= bottom) return false;
		if (!pixelLevel) return true;
		int[] mine = pixels();
		int[] theirs = s.pixels();
		for (int y = top; y < bottom; y++) {
			for (int x = left; x < right; x++) {
				if ((mine[index(x, y)] >>> 24) != 0 && (theirs[s.index(x, y)] >>> 24) != 0) return true;
			}
		}
		return false;
	}

	private int cellX() {
		return sequence[frame] % columns * getWidth();
	}

	private int cellY() {
		return sequence[frame] / columns * getHeight();
	}

	private int[] pixels() {
		int[] rgb = new int[getWidth() * getHeight()];
		image.getRGB(rgb, 0, getWidth(), cellX(), cellY(), getWidth(), getHeight());
		return rgb;
	}

	/** The index in pixels() of the screen point (x, y), mirrored when the sprite is. */
	private int index(int x, int y) {
		int column = x - getX();
		if (transform == TRANS_MIRROR) column = getWidth() - 1 - column;
		return (y - getY()) * getWidth() + column;
	}
}
