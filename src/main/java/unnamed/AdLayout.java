/*
 * Sets the ad strip height from the screen height (35 below 240 pixels, otherwise 50). When
 * GameUtils.visible is false it clears both ad flags, and once they are cleared each call lowers a
 * countdown.
 */
package unnamed;

import com.evdavel.essentials.GameCanvas;
import com.evdavel.essentials.Midlet;

import javax.microedition.lcdui.Image;

public final class AdLayout
{

	public GameCanvas app;
	public Image adImage;
	private boolean[] adVisible = { true, true };
	private int countdown = 1;

	public AdLayout( GameCanvas app )
{
	this.app = app;

}

	public final void adjustLayout()
	{
		if (GameUtils.screenHeight < 240)
		{
			Midlet.AdHeight = 35;
		}
		else
		{
			Midlet.AdHeight = 50;
		}

		if (! GameUtils.visible )
		{

			adVisible[ 0 ] = false;

			adVisible[ 1 ] = false;

		}

		if (adVisible[ 1 ])
		{
			return;
		}

		--countdown;
	}
}
