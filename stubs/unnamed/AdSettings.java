/*
 * Ad network SDK stand-in: a plain stand-in that serves no ads. AdSettings keeps the settings
 * the application hands it (its app id); no ad server is ever asked.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public final class AdSettings {

	private MIDlet midlet;
	private Hashtable settings;

	public AdSettings(MIDlet midlet, Hashtable settings) {
		this.midlet = midlet;
		this.settings = settings;
	}
}
