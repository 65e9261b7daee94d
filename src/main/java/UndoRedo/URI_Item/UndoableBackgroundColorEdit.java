/*
 * Captures a background color change on an item so that it can be undone and redone. Both colors
 * are kept as given and passed to setNewBackgroundColor: the old one on undo and the new one on
 * redo.
 */
package UndoRedo.URI_Item;

import WelmeTec.Abstract_Classes.URI_Item;

import java.awt.Color;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableBackgroundColorEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = -8618274966966146880L;
	private URI_Item itemObject;
	private Color oldBackgroundColor;
	private Color newBackgroundColor;
	/**
	 * The caller sets this. When it is false, an UndoManager undoes or redoes this edit along with
	 * the nearest significant edit instead of stopping at it.
	 */
	private boolean isSignificant;

	public UndoableBackgroundColorEdit(URI_Item itemObject, Color oldBackgroundColor, Color newBackgroundColor,
			boolean isSignificant) {
		this.itemObject = itemObject;
		this.oldBackgroundColor = oldBackgroundColor;
		this.newBackgroundColor = newBackgroundColor;
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Background color change of URI Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		super.redo();

		this.itemObject.setNewBackgroundColor(this.newBackgroundColor);
	}

	@Override
	public void undo() {
		super.undo();

		this.itemObject.setNewBackgroundColor(this.oldBackgroundColor);
	}
}
