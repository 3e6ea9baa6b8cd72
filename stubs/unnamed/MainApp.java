/*
 * Ad network SDK stand-in: a plain stand-in that serves no ads. The application's MIDlet
 * implements MainApp; AdLoader calls it back when its ad screen ends.
 */
package unnamed;

public interface MainApp {

	/** Builds the application; called once, when the first start roll ad ends. */
	public void constructorMainApp();

	/** Shows the application; called whenever a start roll ad ends. */
	public void startMainApp();

	/** Returns to the application; called when a mid roll ad ends. */
	public void resumeMainApp();
}
