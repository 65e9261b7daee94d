/*
 * Builds the view and the contribution into a frame as URI_Builder_AppWindow does, with an empty
 * design, and finds the editors of a property row.
 */
package URI_Builder;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;

import WelmeTec.Abstract_Classes.URI_Item;

public abstract class URI_TestBase {

	protected URI_Builder_contribution contribution;
	protected JFrame frame;

	@BeforeEach
	void buildProgram() {
		frame = new JFrame();
		URI_Builder_view view = new URI_Builder_view();
		contribution = new URI_Builder_contribution(view, frame);
		view.build(contribution, frame);
		frame.pack();
		contribution.newURI();
	}

	/**
	 * @return the editors of the row named name in the item's property panel
	 */
	protected List<Component> row(URI_Item item, String name) {
		return row(item.getPropertyPanel(contribution), name);
	}

	protected static List<Component> row(Container container, String name) {
		for (Component c : container.getComponents()) {
			if (c instanceof Container) {
				Container panel = (Container) c;
				if (panel instanceof JPanel && panel.getComponentCount() > 0 && panel.getComponent(0) instanceof JLabel
						&& name.equals(((JLabel) panel.getComponent(0)).getText())) {
					List<Component> editors = new ArrayList<Component>();
					for (Component editor : panel.getComponents())
						if (!(editor instanceof JLabel) && !(editor instanceof javax.swing.Box.Filler))
							editors.add(editor);
					return editors;
				}
				List<Component> inner = row(panel, name);
				if (inner != null)
					return inner;
			}
		}
		return null;
	}

	/**
	 * Saves the design to a new file, clears it and opens the file again.
	 * @return the opened items
	 */
	protected List<URI_Item> saveAndOpen() throws java.io.IOException {
		java.io.File file = java.io.File.createTempFile("design", ".xml");
		contribution.saveURI(file);
		contribution.newURI();
		contribution.openURI(file);
		return contribution.getItems();
	}

	/**
	 * Types the text into the first text field of the row and presses Enter.
	 */
	protected void type(URI_Item item, String rowName, int field, String text) {
		JTextField textField = (JTextField) row(item, rowName).get(field);
		textField.setText(text);
		textField.postActionEvent();
	}
}
