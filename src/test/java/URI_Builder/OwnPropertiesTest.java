/*
 * The slider's, label's and list's own property rows with undo and redo, refused entries, and
 * their properties kept through save, open and copy.
 */
package URI_Builder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import WelmeTec.URILabel;
import WelmeTec.URIList;
import WelmeTec.URISlider;

/**
 * Each test places a new item through the contribution and drives the editors of its property
 * rows, which it finds with the inherited row helper. It then checks the live Swing component, the
 * undo and redo history, and the items that come back from saveAndOpen or getCopy. A text edit
 * sets the text and posts an action event, as pressing Enter does, and other edits are a click or
 * a selection. Each of these counts as one step in the history.
 */
class OwnPropertiesTest extends URI_TestBase {

	@Test
	void sliderRowsUndoableAndKept() throws Exception {
		URISlider slider = (URISlider) contribution.placeNewItem(URISlider.class, new Point(0, 0));
		// The helper writes into editor 0 of the row and posts Enter, so the entry is applied at
		// once.
		type(slider, "Minimum", 0, "10");
		type(slider, "Maximum", 0, "200");
		((JComboBox<?>) row(slider, "Orientation").get(0)).setSelectedIndex(1);
		((JCheckBox) row(slider, "Inverted").get(0)).doClick();
		((JCheckBox) row(slider, "Paint track").get(0)).doClick();
		type(slider, "Major ticks", 0, "50");
		((JCheckBox) row(slider, "Paint ticks").get(0)).doClick();
		((JCheckBox) row(slider, "Paint labels").get(0)).doClick();
		// The editors of this row come without their label and fillers, in the order key field,
		// text field, add button.
		java.util.List<java.awt.Component> newLabel = row(slider, "New label");
		((JTextField) newLabel.get(0)).setText("100");
		((JTextField) newLabel.get(1)).setText("mid");
		((JButton) newLabel.get(2)).doClick();
		// getComponent gives the live JSlider, so the assertions below see what the property rows
		// applied to it.
		JSlider component = (JSlider) slider.getComponent();
		assertEquals(10, component.getMinimum());
		assertEquals(JSlider.VERTICAL, component.getOrientation());
		assertTrue(component.getInverted() && component.getPaintTicks() && component.getPaintLabels());
		assertEquals(50, component.getMajorTickSpacing());
		assertEquals("mid", slider.getLabelsDictionary().get(100).getText());

		// One undo takes back only the newest step, the added label, and leaves the other eight
		// edits in place.
		contribution.undo();
		assertFalse(slider.getLabelsDictionary().containsKey(100));
		// These eight undos reverse the rest: minimum, maximum, orientation, inverted, paint
		// track, major ticks, paint ticks and paint labels, so the slider is back to its defaults.
		for (int i = 0; i < 8; i++)
			contribution.undo();
		assertEquals(0, component.getMinimum());
		assertEquals(JSlider.HORIZONTAL, component.getOrientation());
		assertFalse(component.getInverted());
		// Nine redos replay every edit, the label included, so the maximum is 200 again before
		// saving.
		for (int i = 0; i < 9; i++)
			contribution.redo();
		assertEquals(200, component.getMaximum());

		URISlider opened = (URISlider) saveAndOpen().get(0);
		assertEquals(10, opened.getMinValue());
		assertEquals(JSlider.VERTICAL, opened.getOrientation());
		// A single click on Paint track is expected to leave it off after reopening, while the
		// other three clicked boxes are expected on.
		assertTrue(opened.isInverted() && !opened.isPaintTrack() && opened.isPaintTicks() && opened.isPaintLabels());
		assertEquals(50, opened.getMajorTickSpacing());
		assertEquals("mid", opened.getLabelsDictionary().get(100).getText());
		// A copy of the reopened slider must carry the label dictionary as well.
		assertEquals("mid", ((URISlider) opened.getCopy()).getLabelsDictionary().get(100).getText());
	}

	@Test
	void undoOfValueTypedInFocusedFieldIsKept() throws Exception {
		URISlider slider = (URISlider) contribution.placeNewItem(URISlider.class, new Point(0, 0));
		for (java.awt.Window dialog : java.awt.Window.getWindows())
			if (dialog instanceof javax.swing.JDialog)
				dialog.dispose(); // error messages of the other tests
		// The frame is shown because a hidden window cannot take keyboard focus.
		frame.setVisible(true);
		JTextField field = (JTextField) row(frame.getContentPane(), "Minimum").get(0);
		// Focus arrives asynchronously, so the field is asked again every 10 ms, up to 300 times
		// or about 3 seconds.
		for (int i = 0; i < 300 && !field.isFocusOwner(); i++) {
			field.requestFocus();
			Thread.sleep(10);
		}
		assertTrue(field.isFocusOwner());
		field.setText("10");
		field.postActionEvent();
		// The undo runs while the typed field still owns focus.
		contribution.undo();
		// The test waits until focus leaves the field and then flushes the event queue, so any
		// focus-lost handling has run before the minimum is checked.
		for (int i = 0; i < 300 && field.isFocusOwner(); i++)
			Thread.sleep(10);
		javax.swing.SwingUtilities.invokeAndWait(() -> {});
		assertEquals(0, slider.getMinValue());
		contribution.redo();
		assertEquals(10, slider.getMinValue());
		frame.dispose();
	}

	/**
	 * Each entry is out of range or not a number: 500 is above the default maximum of 100, -1 is
	 * below the minimum of 0, and "abc" and the key "x" do not parse.
	 */
	@Test
	void sliderRefusesWrongEntries() {
		URISlider slider = (URISlider) contribution.placeNewItem(URISlider.class, new Point(0, 0));
		type(slider, "Minimum", 0, "500");
		type(slider, "Maximum", 0, "-1");
		type(slider, "Minor ticks", 0, "abc");
		java.util.List<java.awt.Component> newLabel = row(slider, "New label");
		((JTextField) newLabel.get(0)).setText("x");
		((JButton) newLabel.get(2)).doClick();
		// All values stay at their defaults of 0, 100 and 0, and no label is added.
		assertEquals(0, slider.getMinValue());
		assertEquals(100, slider.getMaxValue());
		assertEquals(0, slider.getMinorTickSpacing());
		assertTrue(slider.getLabelsDictionary().isEmpty());
		// The refused entries leave no step in the history, so one undo removes the placement
		// itself.
		contribution.undo();
		assertTrue(contribution.getItems().isEmpty());
	}

	@Test
	void labelImageCopiedKeptBesideDesignAndUndoable() throws Exception {
		File folder = Files.createTempDirectory("images").toFile();
		File image = new File(folder, "picture.png");
		// A real 40 by 20 PNG, so the label can work out a ratio from it.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);
		URILabel label = (URILabel) contribution.placeNewItem(URILabel.class, new Point(0, 0));
		label.chooseNewImageFile(image, contribution);
		assertEquals("picture.png", label.getImageFileName());
		assertTrue(URI_Builder_contribution.getFileInTempFolder("picture.png").exists());
		assertNotNull(((javax.swing.JLabel) label.getComponent()).getIcon());
		((JCheckBox) row(label, "Fixed ratio").get(0)).doClick();
		// With a fixed ratio the height follows the 40:20 image, for example a width of 80 gives a
		// height of 40.
		assertEquals(label.getSize().width / 2, label.getSize().height);
		contribution.undo();
		assertFalse(label.isFixedRatio());
		contribution.redo();

		// The file has a .png name but holds text, and choosing it must keep the previous image.
		File nonImage = new File(folder, "notes.png");
		Files.writeString(nonImage.toPath(), "no image");
		label.chooseNewImageFile(nonImage, contribution);
		assertEquals("picture.png", label.getImageFileName());

		File design = new File(Files.createTempDirectory("design").toFile(), "design.xml");
		contribution.saveURI(design);
		assertTrue(new File(design.getParentFile(), "picture.png").exists());
		// The temp copy is deleted so that the next check shows open restores it from the design's
		// folder.
		URI_Builder_contribution.getFileInTempFolder("picture.png").delete();
		contribution.openURI(design);
		URILabel opened = (URILabel) contribution.getItems().get(0);
		assertEquals("picture.png", opened.getImageFileName());
		assertTrue(opened.isFixedRatio());
		assertTrue(URI_Builder_contribution.getFileInTempFolder("picture.png").exists());
		contribution.undo();
		assertEquals("picture.png", opened.getImageFileName());

		// The Image row can hold several buttons, so only the one labelled Remove is clicked.
		row(opened, "Image").stream().filter(c -> c instanceof JButton && "Remove".equals(((JButton) c).getText()))
				.forEach(c -> ((JButton) c).doClick());
		assertNull(opened.getImageFileName());
		contribution.undo();
		assertEquals("picture.png", opened.getImageFileName());
	}

	@Test
	void listRowsUndoableAndKept() throws Exception {
		URIList list = (URIList) contribution.placeNewItem(URIList.class, new Point(0, 0));
		((JComboBox<?>) row(list, "Scrollbar").get(0)).setSelectedIndex(2);
		int policy = list.getScrollbarPolicy();
		assertEquals(policy, ((JScrollPane) list.getComponent()).getVerticalScrollBarPolicy());
		((JComboBox<?>) row(list, "Content type").get(0)).setSelectedItem("Integer");
		((JCheckBox) row(list, "Store data").get(0)).doClick();
		assertEquals("Integer", list.getContentType());
		// The stored-data flag is recorded as the click left it, because its default is not
		// asserted.
		boolean bStore = list.isStoreData();

		// Undos run newest first: store data, then content type, then the scrollbar policy.
		contribution.undo();
		contribution.undo();
		assertNotEquals("Integer", list.getContentType());
		contribution.undo();
		assertNotEquals(policy, list.getScrollbarPolicy());
		for (int i = 0; i < 3; i++)
			contribution.redo();

		URIList opened = (URIList) saveAndOpen().get(0);
		assertEquals(policy, opened.getScrollbarPolicy());
		assertEquals("Integer", opened.getContentType());
		assertEquals(bStore, opened.isStoreData());
		URIList copy = (URIList) opened.getCopy();
		assertEquals("Integer", copy.getContentType());
		assertEquals(policy, copy.getScrollbarPolicy());
	}
}
