import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network SDK's manager, not the SDK itself: it shows no ad and reaches no
 * network, it only hands control on as the SDK does once its start or end ad is over.
 */
public class VservManager {

	public static boolean startMainApp = false;

	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	/** Lets the MIDlet's main app start, as after the start ad. */
	public void showAtStart() {
		startMainApp = true;
		((RavaanFire) midlet).startMainApp();
	}

	/** Ends the MIDlet, as after the end ad. */
	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
