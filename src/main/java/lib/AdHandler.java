package lib;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdSettings;

/**
 * Receives ad callbacks and keeps the latest image ad in the static adImage field, which AdCanvas
 * paints.
 */
public final class AdHandler implements AdListener {

	private Timer timer;
	private MIDlet midlet;
	private AdRequest adRequest;
	private String appId = "YOUR_APP_ID";
	public static Image adImage;

	/**
	 * Creates a new AdHandler instance, requests an ad and starts the timer.
	 * @param midlet MIDlet Instance
	 * @param appId Application id
	 */
	public AdHandler(MIDlet midlet, String appId){

		this.midlet = midlet;
		this.appId = appId;
		
		Hashtable<String, String> settings = new Hashtable<String, String>();
		settings.put("appId", this.appId);
		// The settings carrying the app id are created before the first AdRequest.
		new AdSettings(this.midlet, settings);

		adRequest = new AdRequest(this);
		
		adRequest.requestAd();
		
		if(timer == null){
			timer = new Timer();
			// Runs AdRefreshTask after 100 ms, then every 100 ms.
			timer.schedule(new AdRefreshTask(this),100,100);
		}
		System.out.println("Sucessfully Inialized");
	}

	/**
	 * AdListener Callback : Ad Found
	 */
	public final void onAdFound(Object adObj) {
		System.out.println("Ad Found");

		// Only image ads are stored. Other ad types leave adImage unchanged.
		if(((AdRequest)adObj).getAdType().equals("image")){

			adImage = (Image) ((AdRequest)adObj).getAdContent();
			System.out.println("adImg :"+adImage);
		}
		else if(((AdRequest)adObj).getAdType().equals("text")){

			((AdRequest)adObj).getAdContent();
		}
	}

	/**
	 * AdListener Callback : Ad Not Found
	 */
	public final void onAdNotFound() {
		System.out.println("Ad Not Found");
	}

	/**
	 * Requests a new Ad
	 */
	public final void onAdRequested() {
		System.out.println("Ad Requested");
		// Replaces the current request, so openUrl acts on the newest one.
		adRequest = new AdRequest(this);
		adRequest.requestAd();
	}

	/**
	 * Lets the current ad request handle the click if it can,
	 * otherwise opens the given URL.
	 */
	public final void openUrl(String url){
		if(adRequest.hasClickAction){
			adRequest.performClick();
		}else{
			// A failed platform request is only printed.
			try {
				midlet.platformRequest(url);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
