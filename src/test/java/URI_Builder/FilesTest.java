/*
 * Save, open, new, copy and paste, old-version conversion and refused files.
 */
package URI_Builder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

import UR.Variable;
import WelmeTec.URICheckBox;
import WelmeTec.URIPanel;
import WelmeTec.URIRadioButton;
import WelmeTec.URITextArea;
import WelmeTec.Abstract_Classes.URI_Item;
import WelmeTec.Abstract_Classes.URI_TextItem;

/**
 * Works on the contribution and frame inherited from URI_TestBase; each test checks what a file
 * operation leaves in the item list, the Swing component tree, the variable list and the undo
 * manager.
 */
class FilesTest extends URI_TestBase {

	@Test
	void saveAndOpenKeepItemsAndVariables() throws Exception {
		// The check box is placed at (120, 110), inside the panel at (100, 100), so it becomes the
		// panel's child, and its stored location is relative to the panel: 120 - 100 = 20 and 110
		// - 100 = 10.
		URI_Item panel = contribution.placeNewItem(URIPanel.class, new Point(100, 100));
		URI_Item box = contribution.placeNewItem(URICheckBox.class, new Point(120, 110));
		URI_Item text = contribution.placeNewItem(URITextArea.class, new Point(0, 0));
		// The radio button gets no edits but still counts toward the four items expected after
		// opening.
		contribution.placeNewItem(URIRadioButton.class, new Point(0, 400));
		type(box, "ID", 0, "box");
		// These edits, together with the fourth Font control and the Visible box clicked next,
		// give state the reopened items must show: the ID "box", the text, an italic font and a
		// hidden text area.
		type(text, "Text", 0, "Hello");
		((JCheckBox) row(box, "Font").get(3)).doClick();
		((JCheckBox) row(text, "Visible").get(0)).doClick();
		Variable.addNewVariable();
		// The second new variable is expected back under the name var_1 with the Decimal type, so
		// the type must survive saving.
		Variable.addNewVariable().setType(Variable.VariableType.Decimal);

		// Opening builds new item objects, so the checks look items up again by ID instead of
		// using the originals.
		saveAndOpen();
		assertEquals(4, contribution.getItems().size());
		URI_Item openedBox = contribution.getItemForID("box");
		assertEquals(panel.getID(), openedBox.getParentID());
		// The reopened box's component must sit inside the reopened panel's component, so the
		// nesting is rebuilt in Swing and not only kept as a parent ID.
		assertSame(contribution.getItemForID(panel.getID()).getComponent(), openedBox.getComponent().getParent());
		assertEquals(new Point(20, 10), openedBox.getLocation());
		assertTrue(openedBox.getComponent().getFont().isItalic());
		URI_Item openedText = contribution.getItemForID(text.getID());
		assertEquals("Hello", ((URI_TextItem) openedText).getText());
		assertFalse(openedText.getComponent().isVisible());
		assertEquals(2, Variable.getNumberOfVariables());
		assertEquals(Variable.VariableType.Decimal, Variable.getVariableForName("var_1").getType());
		// A freshly opened design counts as saved and has no undo history.
		assertTrue(contribution.getUndoManager().isInSavedState());
		assertFalse(contribution.getUndoManager().canUndo());
	}

	@Test
	void openKeepsLayerPositions() throws Exception {
		// Placing order sets the layer positions; after opening, each item must report the same
		// position and sit at that z-order index in the root panel.
		URI_Item[] items = { contribution.placeNewItem(URICheckBox.class, new Point(0, 0)),
				contribution.placeNewItem(URIPanel.class, new Point(0, 50)),
				contribution.placeNewItem(URIRadioButton.class, new Point(0, 300)),
				contribution.placeNewItem(URITextArea.class, new Point(0, 350)) };
		saveAndOpen();
		for (URI_Item item : items) {
			URI_Item opened = contribution.getItemForID(item.getID());
			assertEquals(item.getLayerPosition(), opened.getLayerPosition());
			assertEquals(item.getLayerPosition(), contribution.getRootPanel().getComponentZOrder(opened.getComponent()));
		}
	}

	@Test
	void newClearsDesignVariablesAndUndo() {
		contribution.placeNewItem(URIPanel.class, new Point(0, 0));
		Variable.addNewVariable();
		// New design must empty the items, the root panel, the variables and the undo history, and
		// reset the title.
		contribution.newURI();
		assertTrue(contribution.getItems().isEmpty());
		assertEquals(0, contribution.getRootPanel().getComponentCount());
		assertEquals(0, Variable.getNumberOfVariables());
		assertFalse(contribution.getUndoManager().canUndo());
		assertTrue(frame.getTitle().endsWith("New design"));
	}

	@Test
	void copyPasteGivesNewIdBesideOriginalUndoable() {
		URI_Item text = contribution.placeNewItem(URITextArea.class, new Point(30, 40));
		type(text, "Text", 0, "copied");
		contribution.selectItem(text);
		contribution.copySelectedItem();
		URI_Item copy = contribution.pasteItem();
		assertEquals("URITextArea_1", copy.getID());
		// The paste lands 10 pixels right of and below the original: (30, 40) becomes (40, 50).
		assertEquals(new Point(40, 50), copy.getLocation());
		assertEquals("copied", ((URI_TextItem) copy).getText());
		assertSame(contribution.getRootPanel(), copy.getComponent().getParent());
		// Undo removes only the pasted copy, leaving the original as the root panel's single
		// component.
		contribution.undo();
		assertFalse(contribution.getItems().contains(copy));
		assertEquals(1, contribution.getRootPanel().getComponentCount());
	}

	@Test
	void oldVersionFileIsConvertedAndSavedBackwardsCompatible() throws Exception {
		URI_Item text = contribution.placeNewItem(URITextArea.class, new Point(5, 6));
		type(text, "Text", 0, "URI_EXPR/old");
		URI_Item box = contribution.placeNewItem(URICheckBox.class, new Point(50, 60));
		File file = File.createTempFile("old", ".xml");
		contribution.saveURI(file);
		String version = URI_Builder_contribution.getProjectProperties().getProperty("version");
		// Removing the version attribute makes the file read as having an empty version, which the
		// version rule treats as old.
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("version=\"" + version + "\"", ""));

		contribution.openURI(file);
		assertEquals(2, contribution.getItems().size());
		URI_Item converted = contribution.getItemForID(text.getID());
		// An old-version file is converted into new item objects, while location and size are
		// kept.
		assertNotSame(text, converted);
		assertEquals(new Point(5, 6), converted.getLocation());
		assertEquals(box.getSize(), contribution.getItemForID(box.getID()).getSize());
		// Saving the converted design again must still write the text "URI_EXPR/old".
		contribution.saveURI(file);
		assertTrue(Files.readString(file.toPath()).contains("URI_EXPR/old"));
	}

	@Test
	void versionRule() {
		// An empty version is old, and versions compare by numeric parts rather than as text: 1.10
		// is newer than 1.4, and 1.4.0 counts as equal to 1.4.
		assertTrue(URI_Builder_contribution.isOldVersion("", "1.4"));
		assertTrue(URI_Builder_contribution.isOldVersion("1.3.9", "1.4"));
		assertFalse(URI_Builder_contribution.isOldVersion("1.10", "1.4"));
		assertFalse(URI_Builder_contribution.isOldVersion("1.4.0", "1.4"));
	}

	@Test
	void fileThatIsNoDesignIsRefused() throws Exception {
		File file = File.createTempFile("design", ".xml");
		URI_Item box = contribution.placeNewItem(URICheckBox.class, new Point(0, 0));
		contribution.saveURI(file);
		File broken = File.createTempFile("broken", ".xml");
		// Two files are opened that must both be refused: one that is not XML, and one whose XML
		// root is not a design.
		Files.writeString(broken.toPath(), "no xml");
		contribution.openURI(broken);
		Files.writeString(broken.toPath(), "<Other/>");
		contribution.openURI(broken);
		// After both refusals, the saved design and its current file must remain unchanged.
		assertEquals(java.util.List.of(box), contribution.getItems());
		assertEquals(file, contribution.getCurrentFile());
	}
}
