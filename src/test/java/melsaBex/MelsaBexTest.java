/*
 * Drives MelsaBex through a real window and checks what it draws and hears. It covers group panels
 * with borders, colours and scrolled origins, and every kind of renderable with y pointing up. It
 * also covers mouse events reported bottom-up and forwarded between panels, and text field
 * notifications. Events are dispatched and panels painted on the event thread through
 * SwingTestUtil.
 */
package melsaBex;

import static org.junit.Assert.*;
import static melsaBex.SwingTestUtil.*;

import dataStructures.IntPoint;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.junit.After;
import org.junit.Test;

import zenraRa.Renderable;
import zenraRa.RenderableImg;
import zenraRa.RenderableObject;
import zenraRa.RenderableOval;
import zenraRa.RenderablePoint;
import zenraRa.RenderablePolygon;
import zenraRa.RenderablePolyline;
import zenraRa.RenderableRectangle;
import zenraRa.RenderableString;

public class MelsaBexTest {
	
	/**
	 * A fresh window per test keeps component ids starting from 0.
	 */
	private final MelsaBex gui = new MelsaBex("MelsaBexTest");
	private final MelsaBexProperties prop = new MelsaBexProperties();
	/**
	 * Shared by the mouse recorder and the text field listener, and cleared between checks where a
	 * test needs it.
	 */
	private final ArrayList<String> heard = new ArrayList<String>();
	
	/**
	 * Writes down each mouse event as its name and point.
	 */
	private final AbstractMouseListener mouseRecorder = new AbstractMouseListener() {
		public void mouseEntered() { heard.add("entered"); }
		public void mouseExited() { heard.add("exited"); }
		public void mouseButtonDepressed(IntPoint p) { heard.add("pressed " + p.x + "," + p.y); }
		public void mouseButtonReleased(IntPoint p) { heard.add("released " + p.x + "," + p.y); }
		public void mouseButtonClicked(IntPoint p) { heard.add("clicked " + p.x + "," + p.y); }
		public void mouseMoved(IntPoint p) { heard.add("moved " + p.x + "," + p.y); }
		public void mouseDragged(IntPoint p) { heard.add("dragged " + p.x + "," + p.y); }
		public void mouseWheelMoved(int move) { heard.add("wheel " + move); }
	};
	
	@After
	public void hideWindow() {
		gui.hide();
	}
	
	/**
	 * Dispatches a mouse event at the component's local point (x, y), measured from its top edge.
	 */
	private static void mouse(Component c, int id, int x, int y) throws Exception {
		// getLocationOnScreen throws unless the component is showing, so mouse is only called
		// after show.
		Point screen = c.getLocationOnScreen();
		// Wheel events use unit scrolling with an amount of 3 and a rotation of -1, and the
		// recorder hears this as wheel 3. Other events carry one click of button 1.
		MouseEvent e = (id == MouseEvent.MOUSE_WHEEL)
				? new MouseWheelEvent(c, id, 0, 0, x, y, screen.x + x, screen.y + y, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1)
				: new MouseEvent(c, id, 0, 0, x, y, screen.x + x, screen.y + y, 1, false, MouseEvent.BUTTON1);
		onEventThread(() -> c.dispatchEvent(e));
	}
	
	private static RenderableRectangle filledRect(int x, int y, Color colour) {
		RenderableRectangle r = new RenderableRectangle(x, y, 10, 10);
		r.setProperties(colour, 1.0F, true, false);
		return r;
	}
	
	@Test
	public void groupsBordersColoursAndOrigins() throws Exception {
		// The group is added first so that its id can serve as the groupId of the two panels
		// below.
		int group = gui.addComponentGroup(prop);
		gui.addBorder(group, Color.RED);
		gui.setBackgroundColour(group, Color.GREEN);
		MelsaBexProperties inGroup = new MelsaBexProperties();
		inGroup.groupId = group;
		int left = gui.addGraphicsPanel(inGroup, 50, 40);
		inGroup.col = 1;
		// Columns 0 and 1 inside the group put left before right, which the x comparison checks.
		int right = gui.addGraphicsPanel(inGroup, 50, 40);
		gui.addBorder(left, Color.BLUE);
		gui.show();
		
		GraphicsPanel leftPanel = find(newestFrame(), GraphicsPanel.class, 0);
		GraphicsPanel rightPanel = find(newestFrame(), GraphicsPanel.class, 1);
		JPanel groupPanel = (JPanel) leftPanel.getParent();
		assertSame(groupPanel, rightPanel.getParent());
		assertTrue(leftPanel.getX() < rightPanel.getX());
		assertEquals(Color.GREEN, groupPanel.getBackground());
		assertEquals(Color.RED, ((LineBorder) groupPanel.getBorder()).getLineColor());
		// Column 0 of the left panel is its one-pixel blue border.
		assertEquals(Color.BLUE.getRGB(), paint(leftPanel).getRGB(0, 20));
		
		gui.draw(right, new RenderablePoint(10, 10));
		gui.setGraphicsPanelOrigin(right, new IntPoint(5, 0));
		gui.moveGraphicsPanelOriginBy(right, 0, 5);
		gui.updateAllGraphicsPanels();
		IntPoint origin = gui.getGraphicsPanelOrigin(right);
		assertEquals(5, origin.x);
		assertEquals(5, origin.y);
		BufferedImage img = paint(rightPanel);
		// The point at (10,10) shifted by the origin (5,5) lands at x 15, and in a 40-high panel
		// at row 40 - 15 = 25.
		assertEquals(Color.BLACK.getRGB(), img.getRGB(15, 25));
		// Without the origin shift the point would sit at row 40 - 10 = 30 and x 10, which stays
		// white.
		assertEquals(Color.WHITE.getRGB(), img.getRGB(10, 30));
		
		// Dragging 10 right and 5 down moves the origin with the cursor.
		gui.setGraphicsPanelScrollingEnabled(right, true);
		mouse(rightPanel, MouseEvent.MOUSE_PRESSED, 20, 20);
		mouse(rightPanel, MouseEvent.MOUSE_DRAGGED, 30, 25);
		// Moving right by 10 takes origin.x from 5 to 15, and moving down by 5 on screen is 5
		// lower with y up, so origin.y goes from 5 to 0. These checks read the object returned
		// earlier, so they expect it to follow the panel.
		assertEquals(15, origin.x);
		assertEquals(0, origin.y);
	}
	
	@Test
	public void everyKindOfRenderableIsDrawnWithYUp() throws Exception {
		// With a panel 100 high, drawing y 10 falls on image row 90.
		int id = gui.addGraphicsPanel(prop, 200, 100);
		gui.show();
		
		File png = File.createTempFile("melsaBexTest", ".png");
		png.deleteOnExit();
		// A 6 by 4 image whose only non-black pixel is a cyan one at 2,2, written to a temporary
		// PNG for RenderableImg to load.
		BufferedImage source = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
		source.setRGB(2, 2, Color.CYAN.getRGB());
		ImageIO.write(source, "png", png);
		
		RenderablePoint point = new RenderablePoint(10, 10);
		point.setProperties(Color.RED, 5.0F, true);
		RenderablePolyline line = new RenderablePolyline();
		line.addPoint(20, 10);
		line.addPoint(40, 10);
		line.setProperties(Color.BLUE, 3.0F);
		RenderablePolygon triangle = new RenderablePolygon();
		triangle.addVertex(50, 0);
		triangle.addVertex(70, 0);
		triangle.addVertex(60, 30);
		// The triangle gets no properties, and the test expects dark gray at one of its inner
		// points.
		RenderableOval oval = new RenderableOval(90, 10, 10, 10);
		oval.setProperties(Color.MAGENTA, 1.0F, true);
		// A quarter pie from 0 to 90 degrees lies up and to the right of its centre.
		RenderableOval pie = new RenderableOval(120, 20, 20, 20, 0.0F, 90.0F);
		pie.setProperties(Color.ORANGE, 1.0F, true);
		RenderableString text = new RenderableString(140, 10, "W");
		// A composite whose iterator yields one green rectangle; its showing at 185,85 means the
		// panel draws the children of a RenderableObject.
		RenderableObject composite = new RenderableObject() {
			public Iterator<Renderable> iterator() {
				return Arrays.<Renderable>asList(filledRect(180, 10, Color.GREEN)).iterator();
			}
		};
		gui.draw(id, new Renderable[] { point, line, triangle, oval, pie, new RenderableImg(png.getPath(), 160, 10), composite });
		gui.draw(id, text);
		gui.updateAllGraphicsPanels();
		
		BufferedImage img = paint(find(newestFrame(), GraphicsPanel.class, 0));
		assertEquals(Color.RED.getRGB(), img.getRGB(10, 90));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(30, 90));
		assertEquals(Color.DARK_GRAY.getRGB(), img.getRGB(60, 95));
		assertEquals(Color.MAGENTA.getRGB(), img.getRGB(90, 90));
		// The pie centre is (120,20); the point (125,25) lies up and to the right, inside the
		// quarter, while (115,15) lies down and to the left, outside it.
		assertEquals(Color.ORANGE.getRGB(), img.getRGB(125, 75));
		assertEquals(Color.WHITE.getRGB(), img.getRGB(115, 85));
		// The image's top row sits at 100 - (10 + 4) = 86, so its source row 2 lands on 88, and
		// its lower left corner is at (160,10).
		assertEquals(Color.CYAN.getRGB(), img.getRGB(162, 88));
		assertEquals(Color.GREEN.getRGB(), img.getRGB(185, 85));
		boolean textShows = false;
		// Glyph shapes depend on the font, so any non-white pixel in the strip counts as the text
		// being shown.
		for (int x = 140; x < 155; x++) {
			textShows |= img.getRGB(x, 85) != Color.WHITE.getRGB();
		}
		assertTrue(textShows);
	}
	
	@Test
	public void mouseEventsArriveBottomUpAndAreForwarded() throws Exception {
		int source = gui.addGraphicsPanel(prop, 100, 200);
		prop.col = 1;
		// Both panels are 200 high in the same row, so their y coordinates line up and only x
		// differs.
		int destination = gui.addGraphicsPanel(prop, 100, 200);
		// Only the destination has a listener, so the source's events are heard only through a
		// forwarding link.
		gui.setMouseEventListener(destination, mouseRecorder);
		gui.show();
		GraphicsPanel sourcePanel = find(newestFrame(), GraphicsPanel.class, 0);
		GraphicsPanel destinationPanel = find(newestFrame(), GraphicsPanel.class, 1);
		
		int[] ids = { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED,
				MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_WHEEL, MouseEvent.MOUSE_EXITED };
		for (int id : ids) {
			mouse(destinationPanel, id, 30, 50);
		}
		// Local y 50 in a 200-high panel is heard as 200 - 50 = 150.
		assertEquals(Arrays.asList("entered", "pressed 30,150", "dragged 30,150", "released 30,150", "clicked 30,150",
				"moved 30,150", "wheel 3", "exited"), heard);
		
		// In absolute coordinates the source's point is measured from the destination's corner.
		int dx = sourcePanel.getLocationOnScreen().x - destinationPanel.getLocationOnScreen().x;
		heard.clear();
		gui.addMouseEventForwardingLink(source, destination, true);
		mouse(sourcePanel, MouseEvent.MOUSE_PRESSED, 30, 50);
		mouse(sourcePanel, MouseEvent.MOUSE_RELEASED, 30, 50);
		// Removing the link before adding it again switches to relative coordinates. Without
		// absolute coordinates the destination hears the source's local 30,50 as given.
		gui.removeMouseEventForwardingLink(source, destination);
		gui.addMouseEventForwardingLink(source, destination, false);
		mouse(sourcePanel, MouseEvent.MOUSE_PRESSED, 30, 50);
		assertEquals(Arrays.asList("pressed " + (30 + dx) + ",150", "released " + (30 + dx) + ",150", "pressed 30,50"), heard);
		
		gui.removeMouseEventForwardingLink(source, destination);
		mouse(sourcePanel, MouseEvent.MOUSE_PRESSED, 30, 50);
		// With the last link gone, the press reaches nobody and the count stays at 3.
		assertEquals(3, heard.size());
		// The removal unregistered the source's GenericMouseListener, leaving it no mouse
		// listeners.
		assertEquals(0, sourcePanel.getMouseListeners().length);
	}
	
	@Test
	public void textFieldListenerHearsInsertionsAndRemovals() throws Exception {
		int field = gui.addTextField(prop, "", 5);
		gui.setTextFieldListener(field, new AbstractTextFieldListener() {
			public void textChanged() { heard.add("changed"); }
			public void textInserted() { heard.add("inserted"); }
			public void textRemoved() { heard.add("removed"); }
		});
		gui.show();
		
		JTextField textField = find(newestFrame(), JTextField.class, 0);
		// replaceSelection inserts ab in one edit, giving one inserted and changed pair.
		onEventThread(() -> textField.replaceSelection("ab"));
		// Setting the text to empty removes ab in one edit and inserts nothing, giving one removed
		// and changed pair.
		gui.setTextFieldContent(field, "");
		assertEquals(Arrays.asList("inserted", "changed", "removed", "changed"), heard);
	}
}
