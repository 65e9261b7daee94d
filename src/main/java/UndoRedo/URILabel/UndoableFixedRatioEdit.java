/*
 * Records a change to a URILabel's fixed-ratio flag together with the label size, and restores the
 * two as one pair. Redo applies the new flag and then the new size; undo applies the old flag and
 * then the old size. The size call therefore comes after the flag in either direction.
 */
package UndoRedo.URILabel;

import WelmeTec.URILabel;

import java.awt.Dimension;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The undoable edit for a change to the URILabel fixed ratio property.
 */
public class UndoableFixedRatioEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 8725717276705492890L;

	private URILabel itemObject;
	private boolean oldFixedRatio, newFixedRatio;
	private boolean isSignificant;
	/**
	 * Kept as passed to the constructor and handed straight to setNewSize on undo or redo.
	 */
	private Dimension oldSize, newSize;

	/**
	 * The constructor
	 * 
	 * @param itemObject		The URILabel being changed
	 * @param oldFixedRatio		The old fixed ratio value
	 * @param newFixedRatio		The new fixed ratio value
	 * @param oldSize			The old item size
	 * @param newSize			The new item size
	 * @param isSignificant		Whether this edit represents the end of an action for an application save
	 */
	public UndoableFixedRatioEdit(URILabel itemObject, boolean oldFixedRatio, boolean newFixedRatio, 
			Dimension oldSize, Dimension newSize, boolean isSignificant) {
		this.itemObject = itemObject;
		this.oldFixedRatio = oldFixedRatio;
		this.newFixedRatio = newFixedRatio;
		this.oldSize = oldSize;
		this.newSize = newSize;
		this.isSignificant = isSignificant;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		return "Image fixed ratio change of URILabel Item";
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#isSignificant()
	 */
	@Override
	public boolean isSignificant() {
		return isSignificant;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#redo()
	 */
	@Override
	public void redo() {
		super.redo();
		// The recorded size is written after the flag, so it is the last value set in this step.
		itemObject.setNewFixedRatio(newFixedRatio);
		itemObject.setNewSize(newSize);
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		super.undo();
		// Same order as redo: flag first, then size, using the old values.
		itemObject.setNewFixedRatio(oldFixedRatio);
		itemObject.setNewSize(oldSize);
	}
}
