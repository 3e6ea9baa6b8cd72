package unnamed;

import com.evdavel.essentials.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The mode 1 road. Its tempSize square images tile the centred tempSize square and scroll
 * diagonally with the cars, 5% of tempSize left and down per tick as in EnemyCar.move.
 */
public final class BackgroundSet
{
	// background1.png .. background<count>.png; count must be declared above images.
	public int count = 2;
	public Image[] images = new Image[count];

	// How far the tiles have moved left and down, 0 up to tempSize.
	private int shift;
	// Image of the tile at the square's top-left corner. The image goes up by one per tile to the
	// right and per tile upwards, so they follow one another along the road.
	private int first;

	public final void reset()
	{
		shift = 0;
		first = 0;
	}

	public final void update()
	{
		shift += (int) (Midlet.tempSize * 0.05);
		if (shift >= Midlet.tempSize)
		{
			// Every tile has moved one place left and one down, which is two images along.
			shift -= Midlet.tempSize;
			first = (first + 2) % count;
		}
	}

	public final void paint(Graphics g)
	{
		int left = (GameUtils.screenWidth - Midlet.tempSize) / 2 - shift;
		int top = (GameUtils.screenHeight - Midlet.tempSize) / 2 + shift;

		// Two columns from left and two rows up from top cover the square for any shift.
		for (int col = 0; col < 2; col++)
		{
			for (int row = 0; row < 2; row++)
			{
				g.drawImage(images[(first + col + row) % count], left + col * Midlet.tempSize, top - row * Midlet.tempSize, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
