package lib;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdLoader;

/**
 * Each ad placement builds a fresh settings table and hands it to a new AdLoader. Only midlet and
 * zoneId are kept between calls.
 */
public final class AdManager {
	private MIDlet midlet;
	private String zoneId = "YOUR_ZONE_ID";


    /**
     * Loads the start roll Ad.
     * @param midlet
     *            MIDlet instance
     * @param zoneId
     *            Ad zone id
     */
	public AdManager(MIDlet midlet, String zoneId) {

		this.midlet = midlet;
		this.zoneId = zoneId;
		Hashtable<String, String> settings = new Hashtable<String, String>();
        settings.put("zoneId", this.zoneId);
		settings.put("showAt", "start");
		settings.put("viewMandatory", "false");
		settings.put("proceedTime", "30");
		// The start roll ad is requested during construction, so creating the manager triggers it.
		new AdLoader(this.midlet, settings);
		System.out.println("iniatalized sucessfully");
	}

	/**
	 * Makes the given displayable the current one.
	 * @param displayable : Displayable to be shown
	 */
	public final void showDisplayable(Displayable displayable) {
		Display.getDisplay(midlet).setCurrent(displayable);
	}

	/**
	 * To load mid roll Ad
	 */
	public final void showMidAd(){
		Hashtable<String, String> settings = new Hashtable<String, String>();
        settings.put("zoneId", zoneId);
		settings.put("showAt", "mid");
		settings.put("viewMandatory", "false");
		// The mid roll uses a proceedTime of 15, where the start and end rolls use 30.
		settings.put("proceedTime", "15");
		new AdLoader(this.midlet, settings);
	}

	/**
	 * To load end roll Ad
	 */
	public final void showEndAd(){
		Hashtable<String, String> settings = new Hashtable<String, String>();
        settings.put("zoneId", zoneId);
		settings.put("showAt", "end");
		settings.put("viewMandatory", "false");
		settings.put("proceedTime", "30");
		new AdLoader(this.midlet, settings);
	}

	


}
