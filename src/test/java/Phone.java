import java.util.function.Predicate;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the suite's MIDlet in MicroEmulator's headless runtime and reads the canvas's frames. */
final class Phone {

	static final int FIGURE = 0xc87828, BANNER = 0xe62814, GREETING = 0x285adc;

	/** Starts the MIDlet as the phone does and waits, at most ten seconds, for its canvas. */
	static FireCanvas start() throws InterruptedException {
		// Loading through the system class loader lets the instanceof check and cast below see the
		// same FireCanvas class.
		Headless.main(new String[] {"--usesystemclassloader", "RavaanFire"});
		// 500 tries 20 ms apart make the ten seconds.
		for (int i = 0; i < 500; i++, Thread.sleep(20)) {
			Object current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
			if (current instanceof FireCanvas) {
				return (FireCanvas) current;
			}
		}
		throw new AssertionError("the canvas is not shown");
	}

	static Image frame(FireCanvas canvas) {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		// Paints straight into an off-screen image, so each frame is read at once.
		canvas.paint(image.getGraphics());
		return image;
	}

	/** Paints frames until one matches, for at most ten seconds. */
	static Image frameWhere(FireCanvas canvas, Predicate<Image> wanted) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			Image image = frame(canvas);
			if (wanted.test(image)) {
				return image;
			}
		}
		throw new AssertionError("no such frame in ten seconds");
	}

	static int rgb(Image image, int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so values compare with the RGB constants.
		return pixel[0] & 0xffffff;
	}

	static boolean dimmed(int rgb) {
		int red = rgb >> 16, green = (rgb >> 8) & 0xff, blue = rgb & 0xff;
		// Grey darker than the mean of FIGURE's channels: (200 + 120 + 40) / 3 = 120.
		return red == green && green == blue && red < (0xc8 + 0x78 + 0x28) / 3;
	}
}
