/*
 * Exercises JalteTix through its real Swing window. It checks that controls are placed by row and
 * column, that their text can be set and read back, and that a button calls a method by name. It
 * also checks that drawn rectangles appear only after update, stack by layer and use a y axis
 * pointing up.
 */
package jalteTix;

import static org.junit.Assert.*;
import static melsaBex.SwingTestUtil.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import melsaBex.GraphicsPanel;

import org.junit.After;
import org.junit.Test;

import zenraRa.RenderableRectangle;

public class JalteTixTest {
	
	/**
	 * JUnit builds a new instance for each test, so each test opens its own window with a 100 by
	 * 80 graphics panel.
	 */
	private final JalteTix gui = new JalteTix(100, 80);
	private int presses;
	
	/**
	 * This method is public and takes no arguments, because the button calls it by name.
	 */
	public void press() {
		presses++;
	}
	
	@After
	public void hideWindow() {
		// Hidden frames still appear in Frame.getFrames, which is why lookups use the newest
		// frame.
		gui.hide();
	}
	
	private static RenderableRectangle filledRect(int x, int y, Color colour, int layer) {
		RenderableRectangle r = new RenderableRectangle(x, y, 20, 10);
		r.setProperties(colour, 1.0F, true, false);
		r.setLayer(layer);
		return r;
	}
	
	@Test
	public void controlsAreSetReadBackAndButtonsCallTheirMethod() throws Exception {
		int label = gui.addLabel(0, 0, "label");
		int field = gui.addTextField(0, 1, "field");
		int button = gui.addButton(0, 2, "button", this, "press");
		gui.show();
		
		gui.setLabelText(label, "new label");
		gui.setTextFieldContent(field, "new field");
		gui.setButtonLabel(button, "new button");
		assertEquals("new label", gui.getLabelText(label));
		assertEquals("new field", gui.getTextFieldContent(field));
		assertEquals("new button", gui.getButtonLabel(button));
		
		JButton jButton = find(newestFrame(), JButton.class, 0);
		// The controls sit in the button panel, which sits in the window.
		JPanel buttonPanel = (JPanel) jButton.getParent();
		assertSame(buttonPanel, find(newestFrame(), JLabel.class, 0).getParent());
		// A smaller y is higher on screen, so the button panel sits above the graphics panel.
		assertTrue(buttonPanel.getY() < find(newestFrame(), GraphicsPanel.class, 0).getY());
		
		// doClick runs on the event thread, as Swing requires, and increments presses once.
		onEventThread(jButton::doClick);
		assertEquals(1, presses);
		gui.setButtonEnabled(button, false);
		onEventThread(jButton::doClick);
		assertEquals(1, presses);
	}
	
	@Test
	public void drawnItemsShowAfterUpdateAndGoWhenUndrawnOrCleared() throws Exception {
		gui.show();
		JComponent panel = find(newestFrame(), GraphicsPanel.class, 0);
		// y points up: the rectangle from y 10 to 20 covers image rows 60 to 70 of 80.
		RenderableRectangle below = filledRect(10, 10, Color.BLUE, 0);
		RenderableRectangle above = filledRect(20, 10, Color.RED, 1);
		// Red is drawn before blue, yet at pixel 25,65, where the two overlap (blue covers x 10 to
		// 30, red x 20 to 40), red shows, so the layer decides the order, not the draw order.
		gui.draw(above);
		gui.draw(below);
		// Before update, the drawn items are not painted yet.
		assertEquals(Color.WHITE.getRGB(), paint(panel).getRGB(15, 65));
		
		gui.update();
		BufferedImage img = paint(panel);
		assertEquals(Color.BLUE.getRGB(), img.getRGB(15, 65));
		assertEquals(Color.RED.getRGB(), img.getRGB(25, 65));
		// Image row 15 is y 65 in drawing coordinates, where nothing was drawn.
		assertEquals(Color.WHITE.getRGB(), img.getRGB(15, 15));
		
		gui.unDraw(above);
		gui.update();
		// With red gone, the overlap pixel shows the blue rectangle that lay beneath it.
		assertEquals(Color.BLUE.getRGB(), paint(panel).getRGB(25, 65));
		
		gui.clearGraphicsPanel();
		gui.update();
		assertEquals(Color.WHITE.getRGB(), paint(panel).getRGB(15, 65));
	}
}
