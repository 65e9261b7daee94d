/*
 * Captures a resize of an item for undo and redo, applying the stored old or new Dimension through
 * setNewSize.
 */
package UndoRedo.URI_Item;

import WelmeTec.Abstract_Classes.URI_Item;

import java.awt.Dimension;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableSizeEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 6118086934113340079L;
	private URI_Item itemObject;
	private Dimension oldSize;
	private Dimension newSize;
	private boolean isSignificant;

	public UndoableSizeEdit(URI_Item itemObject, Dimension oldSize, Dimension newSize, boolean isSignificant) {
		this.itemObject = itemObject;
		// Copies are taken so that later changes to the caller's Dimension objects cannot change
		// what undo and redo apply. A null size throws NullPointerException here.
		this.oldSize = new Dimension(oldSize);
		this.newSize = new Dimension(newSize);
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Size change of URI Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		super.redo();

		this.itemObject.setNewSize(this.newSize);
	}

	@Override
	public void undo() {
		super.undo();

		this.itemObject.setNewSize(this.oldSize);
	}
}
