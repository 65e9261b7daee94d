/*
 * Records a move of an item to another layer position and replays it through the contribution's
 * applyNewLayerPosition. It passes the old position on undo and the new one on redo.
 */
package UndoRedo.URI_Item;

import URI_Builder.URI_Builder_contribution;

import WelmeTec.Abstract_Classes.URI_Item;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableLayerPositionEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 1971404401598252669L;
	private URI_Builder_contribution contribution;
	private URI_Item itemObject;
	/**
	 * These are absolute positions, not a difference, so each undo or redo sets the position
	 * outright, whatever happened to the item in between.
	 */
	private int oldLayerPosition;
	private int newLayerPosition;
	private boolean isSignificant;

	public UndoableLayerPositionEdit(URI_Item itemObject, int oldLayerPosition, int newLayerPosition,
			boolean isSignificant, URI_Builder_contribution contribution) {
		this.contribution = contribution;
		this.itemObject = itemObject;
		this.oldLayerPosition = oldLayerPosition;
		this.newLayerPosition = newLayerPosition;
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Layer position change of URI Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		super.redo();

		// This runs only after super.redo() has accepted the call; otherwise super.redo() throws
		// CannotRedoException and the position is left alone.
		this.contribution.applyNewLayerPosition(this.itemObject, this.newLayerPosition);
	}

	@Override
	public void undo() {
		super.undo();

		this.contribution.applyNewLayerPosition(this.itemObject, this.oldLayerPosition);
	}
}
