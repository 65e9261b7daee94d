/*
 * Makes a border change on an item reversible: undo reapplies the previous border and redo applies
 * the replacement, both through setNewBorder.
 */
package UndoRedo.URI_Item;

import WelmeTec.Abstract_Classes.URI_Item;

import javax.swing.border.Border;
import javax.swing.undo.AbstractUndoableEdit;

public class UndoableBorderEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = -2939472565092621786L;
	private URI_Item itemObject;
	private Border oldBorder;
	private Border newBorder;
	private boolean isSignificant;

	public UndoableBorderEdit(URI_Item itemObject, Border oldBorder, Border newBorder, boolean isSignificant) {
		this.itemObject = itemObject;
		this.oldBorder = oldBorder;
		this.newBorder = newBorder;
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Border change of URI Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		// Calling super first lets AbstractUndoableEdit reject an out-of-order redo before the
		// item's border is touched.
		super.redo();

		this.itemObject.setNewBorder(this.newBorder);
	}

	@Override
	public void undo() {
		super.undo();

		this.itemObject.setNewBorder(this.oldBorder);
	}
}
