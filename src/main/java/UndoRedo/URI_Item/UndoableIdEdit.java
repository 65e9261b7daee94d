/*
 * Makes an item's ID change reversible by routing it through the contribution object rather than
 * the item itself. applyObjectIDChange receives the item, the ID it currently has, and the ID to
 * give it.
 */
package UndoRedo.URI_Item;

import URI_Builder.URI_Builder_contribution;

import WelmeTec.Abstract_Classes.URI_Item;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableIdEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = -1023014185883354434L;
	private URI_Builder_contribution contribution;
	private URI_Item itemObject;
	private String oldId;
	private String newId;
	private boolean isSignificant;

	public UndoableIdEdit(URI_Item itemObject, String oldId, String newId, boolean isSignificant,
		URI_Builder_contribution contribution) {
		this.contribution = contribution;
		this.itemObject = itemObject;
		this.oldId = oldId;
		this.newId = newId;
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "ID change of URI Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		super.redo();
		this.contribution.applyObjectIDChange(this.itemObject, this.oldId, this.newId);
	}

	@Override
	public void undo() {
		super.undo();
		// The arguments are swapped compared with redo. After a redo the item holds newId, so undo
		// names newId as the current ID and oldId as the target.
		this.contribution.applyObjectIDChange(this.itemObject, this.newId, this.oldId);
	}
}
