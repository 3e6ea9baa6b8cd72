/*
 * Callback pair for ad lookups: onAdFound receives the ad object, onAdNotFound signals none.
 */
package unnamed;

public interface AdListener {

	public void onAdFound(Object adObj);

	public void onAdNotFound();

}
