/*
 * Checks RavaanFire's lifecycle through Phone and MicroEmulator's bridge: start shows FireCanvas,
 * a pause and resume leave one new canvas thread, and both exit() and the pound key end the
 * MIDlet, seen as the bridge's current MIDlet changing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class RavaanFireTest {

	/**
	 * Finds live threads with FireCanvas.run anywhere on their stack, matched by class and method
	 * name.
	 */
	private static Set<Thread> canvasThreads() {
		Set<Thread> threads = new HashSet<>();
		Thread.getAllStackTraces().forEach((thread, trace) -> {
			if (Arrays.stream(trace).anyMatch(frame -> frame.getClassName().equals("FireCanvas") && frame.getMethodName().equals("run"))) {
				threads.add(thread);
			}
		});
		return threads;
	}

	@Test
	public void startShowsTheCanvasAndRunsItsThreadOnceThroughPauseAndResume() throws Exception {
		// Sets aside canvas threads from earlier tests in the same JVM, so only this start's
		// thread is counted.
		Set<Thread> before = canvasThreads();
		FireCanvas canvas = Phone.start();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
		access.pauseApp();
		access.startApp();
		assertSame(canvas, Display.getDisplay(midlet).getCurrent());
		Set<Thread> started = new HashSet<>();
		// Polls up to 250 times at 20 ms, five seconds in all, and stops at the first new thread
		// seen.
		for (int i = 0; i < 250 && started.isEmpty(); i++, Thread.sleep(20)) {
			started = canvasThreads();
			started.removeAll(before);
		}
		assertEquals(1, started.size());
	}

	@Test
	public void exitEnds() throws Exception {
		Phone.start();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		((RavaanFire) midlet).exit();
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void poundExits() throws Exception {
		FireCanvas canvas = Phone.start();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		canvas.keyPressed(Canvas.KEY_POUND);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
