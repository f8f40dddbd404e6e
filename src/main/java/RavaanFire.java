import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class RavaanFire extends MIDlet {

	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isStartInstanceRunning = false;
	static boolean isEndInstanceRunning = false;
	FireCanvas oFire;

	public void constructorMainApp() {
	}

	/**
	 * The ad manager's startMainApp flag picks the path: once set, the canvas starts directly, or
	 * goes on after a resume; before that, the start ad is requested first and the start guard
	 * keeps repeated startApp calls from requesting it twice.
	 */
	protected void startApp() {
		if (VservManager.startMainApp) {
			startMainApp();
		} else {
			if (isStartInstanceRunning) {
				return;
			}
			isStartInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("cache", "YOUR_VSERV_ZONE_ID");
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", "YOUR_VSERV_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("showAt", "both");
			configHashTable.put("supportedScreens",
					"352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("showAds", "true");
			// VservManager receives this MIDlet and the config table and takes over the start
			// sequence from here.
			VservManager vManager = new VservManager(this, configHashTable);
			vManager.showAtStart();
		}
	}

	public void startMainApp() {
		// A resume calls this again: the canvas and thread of the first start go on.
		if (oFire != null) {
			return;
		}
		try {
			oFire = new FireCanvas(this);
			Display.getDisplay(this).setCurrent(oFire);
			Thread t = new Thread(oFire);
			t.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void pauseMainApp() {
	}

	/**
	 * Before the ad manager sets startMainApp, pausing does nothing, so pauseMainApp only runs
	 * once the main app has started.
	 */
	public void pauseApp() {
		if (!VservManager.startMainApp) {
			return;
		}
		pauseMainApp();
	}

	public void destroyApp(boolean unconditional) {
	}

	public void exit2() {
	}

	/**
	 * The end guard is a static flag that is never cleared, so only the first exit call in the
	 * process builds the config and requests the end ad.
	 */
	public void exit() {
		destroyApp(true);
		vservMidlet = this;
		if (isEndInstanceRunning) {
			return;
		}
		isEndInstanceRunning = true;
		configHashTable = new Hashtable();
		configHashTable.put("cache", "YOUR_VSERV_ZONE_ID");
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("zoneId", "YOUR_VSERV_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("showAt", "both");

		configHashTable.put("supportedScreens",
				"352x288|300x250|216x162|168x126|120x90");

		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("showAds", "true");
		VservManager vManager = new VservManager(vservMidlet, configHashTable);
		vManager.showAtEnd();
	}
}
