/*
 * Timer task that runs a screen change for a MemoryCleaner host through the host's shared position
 * field. On its first run it sets position to mid-screen, loads images for the screen named by
 * MemoryCleaner.state, then sets position 20 pixels short of the right edge. Every run then adds 4
 * until position passes the screen width, when it shows that screen, resets position to 10 and
 * cancels the host's task.
 */
package unnamed;

import com.evdavel.essentials.Midlet;
import com.evdavel.essentials.PreMenuCanvas;
import com.evdavel.resource_manager.Locker;

import java.io.IOException;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;

final class TransitionTask extends TimerTask
{
	private MemoryCleaner host;

	TransitionTask( MemoryCleaner memoryCleaner )
	{
		host = memoryCleaner;
	}

	public final void run()
	{
		
		// After a reset position is 10, so loading happens on the first run only; from then on
		// position stays at or above screenWidth - 20 and this block is skipped.
		if (host.position != GameUtils.screenWidth / 2
			&& host.position < GameUtils.screenWidth - 20)
		{

			host.position = GameUtils.screenWidth / 2;

			if (MemoryCleaner.state == Midlet.PREMENU_SCREEN)
			{
				PreMenuCanvas preMenuCanvas = host.app.preMenuCanvas;
				try
				{
					preMenuCanvas.adImage = GameUtils.scaleImage(Image.createImage("/images/essentials/splash.png"), GameUtils.screenWidth, GameUtils.screenHeight);
					System.out.println("LOADED PREMENU IMAGES");
					preMenuCanvas.suspended = false;
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				if (MemoryCleaner.state == Midlet.MENU_SCREEN)
				{
					host.app.menuCanvas.loadImages();

				}
				else if (MemoryCleaner.state == Midlet.LEVEL_SCREEN)
				{
					host.app.levelCanvas.GetImages();

				}
				else if (MemoryCleaner.state == Midlet.GAME_SCREEN)
				{
					// Mode 2 loads images on canvas_Game; every other mode uses gameCanvas.
					if (Locker.Current_ModeNumber == 2)
					{
						host.app.canvas_Game.getImages();
					}
					else
					{
						host.app.gameCanvas.loadImages();
					}

				}
				else if (MemoryCleaner.state == Midlet.MODE_SCREEN)
				{
					host.app.modeCanvas.loadImages();

				}
			}
			host.position = GameUtils.screenWidth - 20;

		}
		// E.g. width 240: 220 becomes 224 on the first run, and five more runs reach 244, which
		// passes 240 and shows the screen.
		if (host.position >= GameUtils.screenWidth - 20)
		{
			host.position = host.position + 4;
		}

		
		if (host.position > GameUtils.screenWidth)
		{
			if (MemoryCleaner.state == Midlet.PREMENU_SCREEN)
			{

				host.app.Display_Canvas_PreMenu();
			}

			else
			{
				if (MemoryCleaner.state == Midlet.MENU_SCREEN)
				{
					host.app.Display_Canvas_Menu();
				}
				else if (MemoryCleaner.state == Midlet.LEVEL_SCREEN)
				{
					host.app.Display_Canvas_Level();
				}
				else if (MemoryCleaner.state == Midlet.GAME_SCREEN)
				{
					host.app.Display_Canvas_Game();
				}
				else if (MemoryCleaner.state == Midlet.MODE_SCREEN)
				{
					host.app.Display_Canvas_Mode();
				}
			}

			// Resetting to 10 lets the next transition enter the loading block again; the task is
			// cancelled and cleared so the host holds no finished task.
			host.position = 10;
			if (host.task != null)
			{
				host.task.cancel();
				host.task = null;
			}

		}

	}

}
