/*
 * Lets the enabled state of an item be undone and redone by storing the flag before and after the
 * change and applying one of them through setNewEnabled.
 */
package UndoRedo.URI_Item;

import WelmeTec.Abstract_Classes.URI_Item;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableEnabledEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 6591715545873327911L;
	private URI_Item itemObject;
	private boolean oldEnabled;
	private boolean newEnabled;
	private boolean isSignificant;

	public UndoableEnabledEdit(URI_Item itemObject, boolean oldEnabled, boolean newEnabled, boolean isSignificant) {
		this.itemObject = itemObject;
		this.oldEnabled = oldEnabled;
		this.newEnabled = newEnabled;
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Enabled change of URI Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		super.redo();

		this.itemObject.setNewEnabled(this.newEnabled);
	}

	@Override
	public void undo() {
		// super.undo() throws CannotUndoException if the edit was already undone or has been
		// killed with die(), so the old flag is not reapplied twice.
		super.undo();

		this.itemObject.setNewEnabled(this.oldEnabled);
	}
}
