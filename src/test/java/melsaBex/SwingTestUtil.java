package melsaBex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Reaches the Swing components behind a window's ids, for tests; everything runs on the event
 * thread, as the window's own painting does.
 */
public final class SwingTestUtil {
	
	public static Frame newestFrame() {
		// Taken as the last frame in Frame.getFrames, which also lists frames that earlier tests
		// hid.
		Frame[] frames = Frame.getFrames();
		return frames[frames.length - 1];
	}
	
	/**
	 * The index-th component of the given type below root, in the order they were added.
	 */
	public static <T extends Component> T find(Container root, Class<T> type, int index) {
		ArrayList<T> found = new ArrayList<T>();
		collect(root, type, found);
		// Throws IndexOutOfBoundsException when fewer than index + 1 matches exist.
		return found.get(index);
	}
	
	private static <T extends Component> void collect(Container root, Class<T> type, ArrayList<T> found) {
		// Depth first, with a container counted before its own children.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				collect((Container) c, type, found);
			}
		}
	}
	
	public static void onEventThread(Runnable r) throws Exception {
		// invokeAndWait blocks until r finishes and must not be called from the event thread
		// itself.
		SwingUtilities.invokeAndWait(r);
	}
	
	public static BufferedImage paint(final Component c) throws Exception {
		// The component must already be laid out; a zero width or height makes the BufferedImage
		// constructor throw.
		final BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		onEventThread(() -> {
			Graphics2D g = img.createGraphics();
			c.paint(g);
			g.dispose();
		});
		return img;
	}
}
