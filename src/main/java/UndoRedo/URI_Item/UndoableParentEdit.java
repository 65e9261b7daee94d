/*
 * Reverses and replays a reparenting of an item that also changes its layer position. Both parts
 * go through the contribution object, with the parent set first and then the layer position, in
 * undo as in redo.
 */
package UndoRedo.URI_Item;

import URI_Builder.URI_Builder_contribution;

import WelmeTec.Abstract_Classes.URI_Item;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableParentEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = -2581623077874233819L;
	private URI_Builder_contribution contribution;
	private URI_Item itemObject;
	private String oldParent;
	private String newParent;
	/**
	 * These are the positions before and after the move. Undo restores oldLayerPosition along with
	 * oldParent, and redo restores newLayerPosition along with newParent.
	 */
	private int oldLayerPosition;
	private int newLayerPosition;
	private boolean isSignificant;

	public UndoableParentEdit(URI_Item itemObject, String oldParent, String newParent, int oldLayerPosition,
		int newLayerPosition, boolean isSignificant, URI_Builder_contribution contribution) {
		this.contribution = contribution;
		this.itemObject = itemObject;
		this.oldParent = oldParent;
		this.newParent = newParent;
		this.oldLayerPosition = oldLayerPosition;
		this.newLayerPosition = newLayerPosition;
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Parent change of URI Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		super.redo();

		// The item's ID is read at call time instead of being stored, so an ID change made between
		// this edit and its undo or redo is picked up.
		this.contribution.applyParentIDChange(this.itemObject, this.itemObject.getID(), this.newParent);
		this.contribution.applyNewLayerPosition(this.itemObject, this.newLayerPosition);
	}

	@Override
	public void undo() {
		super.undo();

		this.contribution.applyParentIDChange(this.itemObject, this.itemObject.getID(), this.oldParent);
		this.contribution.applyNewLayerPosition(this.itemObject, this.oldLayerPosition);
	}
}
