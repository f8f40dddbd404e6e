/*
 * Drives FireCanvas through Phone: each test starts the MIDlet headless, paints frames offscreen
 * and samples single pixels to check the figure, banner and greeting colours, the dimming over
 * time, the restarting inputs and the tap that exits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

import org.junit.Test;

public class FireCanvasTest {

	@Test
	public void circleDimsTheFigureAndTheGreetingComesOnceItIsLarge() throws Exception {
		FireCanvas canvas = Phone.start();
		int w = canvas.getWidth(), h = canvas.getHeight();
		Image first = Phone.frame(canvas);
		// On the first frame the figure is undimmed down its left edge.
		assertEquals(Phone.FIGURE, Phone.rgb(first, 5, h / 2));
		assertEquals(Phone.FIGURE, Phone.rgb(first, 5, h - 3));
		assertEquals(Phone.BANNER, Phone.rgb(first, w / 2, 3));
		// The greeting is absent at first, so the next step polls until it appears.
		assertNotEquals(Phone.GREETING, Phone.rgb(first, w / 2, h - 3));

		Image later = Phone.frameWhere(canvas, image -> Phone.rgb(image, w / 2, h - 3) == Phone.GREETING);
		// By then the figure's centre is grey and darker than 120, the mean of the figure colour's
		// channels, while the banner keeps its colour.
		assertTrue(Phone.dimmed(Phone.rgb(later, w / 2, h / 2)));
		assertEquals(Phone.BANNER, Phone.rgb(later, w / 2, 3));
	}

	@Test
	public void starAndBottomLeftTapRestartTheFigure() throws Exception {
		FireCanvas canvas = Phone.start();
		int h = canvas.getHeight();
		// Waits for the dimming first, so that seeing the figure colour again after the key shows
		// a restart rather than the opening frame.
		Phone.frameWhere(canvas, image -> Phone.dimmed(Phone.rgb(image, 5, h / 2)));
		canvas.keyPressed(Canvas.KEY_STAR);
		assertEquals(Phone.FIGURE, Phone.rgb(Phone.frame(canvas), 5, h / 2));

		Phone.frameWhere(canvas, image -> Phone.dimmed(Phone.rgb(image, 5, h / 2)));
		// Five pixels in from the bottom-left corner.
		canvas.pointerPressed(5, h - 5);
		assertEquals(Phone.FIGURE, Phone.rgb(Phone.frame(canvas), 5, h / 2));
	}

	/** In a JVM of its own with the key exit: the two share FireCanvas's end guard, never cleared. */
	@Test
	public void bottomRightTapExits() throws Exception {
		FireCanvas canvas = Phone.start();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		canvas.pointerPressed(canvas.getWidth() - 5, canvas.getHeight() - 5);
		// The exit ends the MIDlet, so the bridge's current MIDlet is no longer the same object.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
