package unnamed;

import com.evdavel.essentials.PreMenuCanvas;

import java.io.IOException;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;

final class TransitionTask extends TimerTask
{
	private Transition host;

	TransitionTask( Transition transition )
	{
		host = transition;
	}

	public final void run()
	{
		
		// Images are loaded once, on the first run after position was reset. Position sits at
		// mid-screen while loading, then jumps to screenWidth - 20 so this branch is skipped
		// afterwards.
		if (host.position != GameUtils.screenWidth / 2
			&& host.position < GameUtils.screenWidth - 20)
		{

			host.position = GameUtils.screenWidth / 2;

			// State 1 targets the pre-menu, 2 the menu, 3 the game, 4 the level screen and 5 the
			// mode screen.
			if (Transition.state == 1)
			{
				PreMenuCanvas cpm = host.app.cpm;
				try
				{
					cpm.splashImage = GameUtils.scaleImage(Image.createImage("/images/essentials/splash.png"), GameUtils.screenWidth, GameUtils.screenHeight);
					System.out.println("LOADED PREMENU IMAGES");
					cpm.loading = false;
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				if (Transition.state == 2)
				{
					host.app.cm.loadImages();

				}
				else if (Transition.state == 4)
				{
					host.app.cls.loadImages();

				}
				else if (Transition.state == 3)
				{
					host.app.cg.loadImages();

				}
				else if (Transition.state == 5)
				{
					host.app.cms.loadImages();

				}
			}
			host.position = GameUtils.screenWidth - 20;

		}
		// Position advances 4 per run. On a 240 px screen the first run reaches 224 and the sixth
		// run reaches 244, which switches the display.
		if (host.position >= GameUtils.screenWidth - 20)
		{
			host.position = host.position + 4;
		}

		
		if (host.position > GameUtils.screenWidth)
		{
			if (Transition.state == 1)
			{

				host.app.Display_Canvas_PreMenu();
			}

			else
			{
				if (Transition.state == 2)
				{
					host.app.Display_Canvas_Menu();
				}
				else if (Transition.state == 4)
				{
					host.app.Display_Canvas_Level();
				}
				else if (Transition.state == 3)
				{
					host.app.Display_Canvas_Game();
				}
				else if (Transition.state == 5)
				{
					host.app.Display_Canvas_Mode();
				}
			}

			// Resetting to 10 makes the next transition take the loading branch again.
			host.position = 10;
			if (host.task != null)
			{
				host.task.cancel();
				host.task = null;
			}

		}

	}

}
