/*
 * Records a foreground color change on an item for undo and redo. The stored colors go to
 * setNewForegroundColor: the old one on undo and the new one on redo.
 */
package UndoRedo.URI_Item;

import WelmeTec.Abstract_Classes.URI_Item;

import java.awt.Color;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableForegroundColorEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 8232985641319901434L;
	private URI_Item itemObject;
	private Color oldForegroundColor;
	private Color newForegroundColor;
	/**
	 * Lets the caller mark intermediate steps as insignificant, so an UndoManager reverses them in
	 * one step together with the nearest significant edit.
	 */
	private boolean isSignificant;

	public UndoableForegroundColorEdit(URI_Item itemObject, Color oldForegroundColor, Color newForegroundColor,
			boolean isSignificant) {
		this.itemObject = itemObject;
		this.oldForegroundColor = oldForegroundColor;
		this.newForegroundColor = newForegroundColor;
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Foreground color change of URI Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		super.redo();

		this.itemObject.setNewForegroundColor(this.newForegroundColor);
	}

	@Override
	public void undo() {
		super.undo();

		this.itemObject.setNewForegroundColor(this.oldForegroundColor);
	}
}
