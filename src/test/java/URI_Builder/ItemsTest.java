/*
 * Places, selects, edits, moves and deletes items through the contribution and the property rows,
 * with undo, redo and the saved state in the title.
 */
package URI_Builder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

import WelmeTec.URICheckBox;
import WelmeTec.URIPanel;
import WelmeTec.URIRadioButton;
import WelmeTec.URITextArea;
import WelmeTec.Abstract_Classes.URI_Item;
import WelmeTec.Abstract_Classes.URI_TextItem;

/**
 * Drives items through the contribution and through the property rows, checking each edit against
 * the Swing component and undoing it step by step.
 */
class ItemsTest extends URI_TestBase {

	@Test
	void placeItemOnDesignAndIntoPanelUndoable() {
		URI_Item panel = contribution.placeNewItem(URIPanel.class, new Point(50, 50));
		// The check box at (60, 60) falls inside the panel at (50, 50), so it becomes the panel's
		// child at (10, 10); the text area at (300, 300) stays on the root panel.
		URI_Item box = contribution.placeNewItem(URICheckBox.class, new Point(60, 60));
		URI_Item text = contribution.placeNewItem(URITextArea.class, new Point(300, 300));
		// Generated IDs are the class name plus a per-class counter starting at 0.
		assertEquals("URIPanel_0", panel.getID());
		assertEquals(panel.getID(), box.getParentID());
		assertEquals(new Point(10, 10), box.getLocation());
		assertSame(panel.getComponent(), box.getComponent().getParent());
		assertSame(contribution.getRootPanel(), text.getComponent().getParent());

		// Undoing a placement detaches the component entirely (its parent becomes null), and redo
		// attaches it to the root panel again.
		contribution.undo();
		assertFalse(contribution.getItems().contains(text));
		assertNull(text.getComponent().getParent());
		contribution.redo();
		assertSame(contribution.getRootPanel(), text.getComponent().getParent());
		// The redone area still holds URITextArea_0, so the next free ID is URITextArea_1.
		assertEquals("URITextArea_1", contribution.getUniqueID(URITextArea.class));
	}

	@Test
	void editGeneralPropertiesUndoable() {
		URI_Item box = contribution.placeNewItem(URICheckBox.class, new Point(0, 0));
		type(box, "ID", 0, "myBox");
		assertEquals("myBox", box.getComponent().getName());
		type(box, "Location", 0, "40");
		assertEquals(new Point(40, 0), box.getComponent().getLocation());
		// Index 1 of the Size row is the height; the width stays at the default 100.
		type(box, "Size", 1, "33");
		assertEquals(new Dimension(100, 33), box.getComponent().getSize());
		((JCheckBox) row(box, "Visible").get(0)).doClick();
		assertFalse(box.getComponent().isVisible());
		((JCheckBox) row(box, "Enabled").get(0)).doClick();
		assertFalse(box.getComponent().isEnabled());
		type(box, "Text", 0, "Hello");
		assertEquals("Hello", ((JCheckBox) box.getComponent()).getText());
		((JCheckBox) row(box, "Font").get(2)).doClick();
		assertTrue(box.getComponent().getFont().isBold());

		// Six undos revert every edit after the ID change, leaving the ID itself; the seventh undo
		// restores the generated name.
		for (int i = 0; i < 6; i++)
			contribution.undo();
		assertEquals("myBox", box.getID());
		assertEquals(new Point(0, 0), box.getLocation());
		assertTrue(box.getComponent().isVisible() && box.getComponent().isEnabled());
		assertEquals("", ((URI_TextItem) box).getText());
		contribution.undo();
		assertEquals("URICheckBox_0", box.getComponent().getName());
		contribution.redo();
		assertEquals("myBox", box.getID());
	}

	@Test
	void wrongEntriesAreRefused() {
		URI_Item box = contribution.placeNewItem(URICheckBox.class, new Point(0, 0));
		URI_Item other = contribution.placeNewItem(URIRadioButton.class, new Point(0, 50));
		// These entries must all be refused: an empty ID, an ID already used, text in number
		// fields, and a layer position out of range for two root items.
		type(box, "ID", 0, "");
		type(box, "ID", 0, other.getID());
		type(box, "Location", 1, "abc");
		type(box, "Size", 0, "x");
		type(box, "Layer position", 0, "5");
		assertEquals("URICheckBox_0", box.getID());
		assertEquals(new Point(0, 0), box.getLocation());
		assertEquals(new Dimension(100, 25), box.getSize());
		assertEquals(1, box.getLayerPosition());
		// The refused entries added no undo steps, so the first undo removes the radio button
		// placement.
		contribution.undo();
		assertFalse(contribution.getItems().contains(other));
	}

	@Test
	void parentLayerBorderAndColorRowsUndoable() {
		URI_Item panel = contribution.placeNewItem(URIPanel.class, new Point(200, 200));
		URI_Item text = contribution.placeNewItem(URITextArea.class, new Point(0, 0));
		@SuppressWarnings("unchecked")
		JComboBox<String> parents = (JComboBox<String>) row(text, "Parent").get(0);
		// Choosing the panel as parent moves the text area's component into it, leaving only the
		// panel on the root.
		parents.setSelectedItem(panel.getID());
		assertSame(panel.getComponent(), text.getComponent().getParent());
		assertEquals(1, contribution.getRootPanel().getComponentCount());
		// A panel is never offered as its own parent.
		assertFalse(contribution.getPossibleParentIDs(panel).contains(panel.getID()));

		contribution.undo();
		assertSame(contribution.getRootPanel(), text.getComponent().getParent());
		// Back on the root, the text area is topmost at layer 0 because it was placed after the
		// panel.
		assertEquals(0, text.getLayerPosition());
		type(text, "Layer position", 0, "1");
		assertSame(text.getComponent(), contribution.getRootPanel().getComponent(1));
		contribution.undo();
		assertSame(text.getComponent(), contribution.getRootPanel().getComponent(0));

		@SuppressWarnings("unchecked")
		JComboBox<String> borders = (JComboBox<String>) row(panel, "Border").get(0);
		// Choosing "Etched" in the Border row is undoable and returns the panel to its "Line"
		// border.
		borders.setSelectedItem("Etched");
		assertEquals("Etched", URI_Item.getBorderName(((JComponent) panel.getComponent()).getBorder()));
		contribution.undo();
		assertEquals("Line", URI_Item.getBorderName(panel.getBorder()));
		panel.setNewBackgroundColor(Color.RED);
		assertEquals(Color.RED, panel.getComponent().getBackground());
	}

	@Test
	void moveByDragAndDeleteUndoable() {
		URI_Item panel = contribution.placeNewItem(URIPanel.class, new Point(0, 0));
		URI_Item child = contribution.placeNewItem(URIRadioButton.class, new Point(5, 5));
		JComponent c = panel.getComponent();
		// Pressing at (100, 100) and dragging to (130, 120) moves the panel by (30, 20) from (0,
		// 0) and selects it.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 100, 100, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, 0, 1, 1, 130, 120, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 130, 120, 1, false, MouseEvent.BUTTON1));
		assertEquals(new Point(30, 20), c.getLocation());
		assertSame(panel, contribution.getSelectedItem());

		// Deleting the panel also removes its child from the items.
		contribution.deleteSelectedItem();
		assertTrue(contribution.getItems().isEmpty());
		assertEquals(0, contribution.getRootPanel().getComponentCount());
		// One undo brings back both panel and child, with the child again inside the panel; the
		// second undo reverts the drag.
		contribution.undo();
		assertTrue(contribution.getItems().contains(child));
		assertSame(c, child.getComponent().getParent());
		contribution.undo();
		assertEquals(new Point(0, 0), c.getLocation());
	}

	@Test
	void titleShowsSavedState() throws Exception {
		// A trailing asterisk in the title marks unsaved changes.
		assertFalse(frame.getTitle().endsWith("*"));
		contribution.placeNewItem(URICheckBox.class, new Point(0, 0));
		assertTrue(frame.getTitle().endsWith("*"));
		java.io.File file = java.io.File.createTempFile("design", ".xml");
		contribution.saveURI(file);
		assertEquals("iSee Ui Builder - " + file.getName(), frame.getTitle());
		// Undo after saving marks the design unsaved, and redo returns to the saved state,
		// dropping the asterisk.
		contribution.undo();
		assertTrue(frame.getTitle().endsWith("*"));
		contribution.redo();
		assertFalse(frame.getTitle().endsWith("*"));
	}
}
