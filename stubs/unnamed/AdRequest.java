/*
 * Ad network SDK stand-in: a plain stand-in that serves no ads. Every request finds no ad and
 * tells its listener so; there is no ad content and nothing to click.
 */
package unnamed;

public final class AdRequest {

	/** True when the ad handles its own click; an ad never arrives, so never. */
	public boolean hasClickAction = false;

	private AdListener listener;

	public AdRequest(AdListener listener) {
		this.listener = listener;
	}

	/** Finds no ad. */
	public void requestAd() {
		listener.onAdNotFound();
	}

	/** "none": no ad was served. */
	public String getAdType() {
		return "none";
	}

	/** No ad was served, so there is no content. */
	public Object getAdContent() {
		return null;
	}

	/** No ad was served, so there is nothing to click. */
	public void performClick() {}
}
