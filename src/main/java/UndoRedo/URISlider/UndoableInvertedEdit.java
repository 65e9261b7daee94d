/*
 * Records a change to a URISlider's Inverted flag as its before and after values. Redo writes the
 * after value and undo the before value through setNewInverted. Both methods call the superclass
 * first, which throws unless undo and redo alternate.
 */
package UndoRedo.URISlider;

import WelmeTec.URISlider;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of a change to the URISlider object's Inverted property.
 */
public class UndoableInvertedEdit extends AbstractUndoableEdit {
	
	private static final long serialVersionUID = 4636263693301464700L;
	
	private URISlider item;
	/**
	 * Both values are stored rather than negating on undo, so an edit whose old and new values are
	 * equal replays without changing anything.
	 */
	private boolean bOldInverted, bNewInverted;
	private boolean isSignificant;
	
	/**
	 * The constructor
	 * 
	 * @param item					The URISlider being changed
	 * @param bOldInverted			The old Inverted property value
	 * @param bNewInverted			The new Inverted property value
	 * @param isSignificant			Whether this edit represents the end of an action for an application save
	 */
	public UndoableInvertedEdit(URISlider item, boolean bOldInverted,
			boolean bNewInverted, boolean isSignificant) {
		this.item = item;
		this.bOldInverted = bOldInverted;
		this.bNewInverted = bNewInverted;
		this.isSignificant = isSignificant;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		return "Inverted change for URISlider item";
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
		item.setNewInverted(bNewInverted);
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		super.undo();
		// Writes the stored before value instead of toggling, so the result does not depend on the
		// slider's current flag.
		item.setNewInverted(bOldInverted);
	}
	
	
}
