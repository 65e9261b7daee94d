/*
 * Starts the program as main does, with a design file as the argument, and drops a palette
 * sample onto its design area.
 */
package URI_Builder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import WelmeTec.URICheckBox;

/**
 * The test saves a design that holds one check box and passes the file to
 * URI_Builder_AppWindow.main, recording every window opened meanwhile. It then finds the shown
 * frame by its title and the item it loaded. Next it fakes a mouse release on the palette's slider
 * sample, 200 by 100 pixels inside the design area. Last it checks that the slider lands there and
 * that one of the recorded windows showed the splash text.
 */
class StartTest extends URI_TestBase {

	@Test
	void startShowsSplashThenWindowOpensArgumentAndPlacesFromPalette() throws Exception {
		contribution.placeNewItem(URICheckBox.class, new Point(0, 0));
		File file = File.createTempFile("start", ".xml");
		contribution.saveURI(file);

		List<Window> opened = new ArrayList<>();
		// Windows are collected as they open, so the splash can be searched even if it has already
		// closed.
		AWTEventListener windowListener = e -> { if (e.getID() == WindowEvent.WINDOW_OPENED) opened.add(((WindowEvent) e).getWindow()); };
		Toolkit.getDefaultToolkit().addAWTEventListener(windowListener, AWTEvent.WINDOW_EVENT_MASK);
		URI_Builder_AppWindow.main(new String[] {file.getPath()});
		// This flushes the event queue, so the windows that main queued have opened before the
		// listener is removed.
		SwingUtilities.invokeAndWait(() -> {});
		Toolkit.getDefaultToolkit().removeAWTEventListener(windowListener);
		JFrame started = null;
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getTitle().equals("iSee Ui Builder - " + file.getName()))
				started = (JFrame) f;
		assertNotNull(started);
		assertNotNull(VariablesTest.find(started.getContentPane(), c -> "URICheckBox_0".equals(c.getName())));
		// The design holds only a check box, so the first JSlider found is taken as the palette
		// sample.
		JSlider sample = (JSlider) VariablesTest.find(started.getContentPane(), c -> c instanceof JSlider);
		// The check box sits at 0,0, so the screen origin of its parent marks the design area's
		// corner.
		Point drop = VariablesTest.find(started.getContentPane(), c -> "URICheckBox_0".equals(c.getName())).getParent().getLocationOnScreen();
		for (java.awt.event.MouseListener listener : sample.getMouseListeners())
			listener.mouseReleased(new MouseEvent(sample, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, drop.x + 200, drop.y + 100, 1, false, MouseEvent.BUTTON1));
		// Releasing at corner plus (200,100) must place the first slider at exactly (200,100) in
		// area coordinates.
		assertEquals(new Point(200, 100), VariablesTest.find(started.getContentPane(), c -> "URISlider_0".equals(c.getName())).getLocation());
		// The expected splash text includes the version read from the project properties.
		String splash = "Starting iSee Ui Builder v" + URI_Builder_contribution.getProjectProperties().getProperty("version") + " ...";
		boolean bSplash = false;
		for (Window w : opened)
			bSplash |= VariablesTest.find(w, c -> c instanceof JTextArea && splash.equals(((JTextArea) c).getText())) != null;
		assertTrue(bSplash);
		started.dispose();
	}
}
