/*
 * Lets a change to an item's visibility be undone and redone by storing the flag before and after
 * the change and applying one of them through setNewVisible.
 */
package UndoRedo.URI_Item;

import WelmeTec.Abstract_Classes.URI_Item;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableVisibleEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 7613474762386430055L;
	private URI_Item itemObject;
	private boolean oldVisible;
	private boolean newVisible;
	private boolean isSignificant;

	public UndoableVisibleEdit(URI_Item itemObject, boolean oldVisible, boolean newVisible, boolean isSignificant) {
		this.itemObject = itemObject;
		this.oldVisible = oldVisible;
		this.newVisible = newVisible;
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Visible change of URI Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		// super.redo() throws CannotRedoException unless the edit was undone first, so the new
		// flag is applied only on a legal redo.
		super.redo();

		this.itemObject.setNewVisible(this.newVisible);
	}

	@Override
	public void undo() {
		super.undo();

		this.itemObject.setNewVisible(this.oldVisible);
	}
}
