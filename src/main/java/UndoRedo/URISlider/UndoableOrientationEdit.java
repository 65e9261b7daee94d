/*
 * Records a change of a URISlider's orientation as its old and new int values. Redo passes the new
 * value and undo the old one to setNewOrientation. Each call first goes through the superclass,
 * which throws if undo and redo are not called alternately, and isSignificant tells the undo
 * manager whether this edit is its own step.
 */
package UndoRedo.URISlider;

import WelmeTec.URISlider;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of a change to the URISlider object's orientation property.
 */
public class UndoableOrientationEdit extends AbstractUndoableEdit {
	
	private static final long serialVersionUID = 6801592686094717956L;
	
	private URISlider item;
	/**
	 * Kept as given; any int recorded is passed back without a check.
	 */
	private int oldOrientation, newOrientation;
	private boolean isSignificant;
	
	/**
	 * The constructor
	 * 
	 * @param item					The URISlider being changed
	 * @param oldOrientation		The old orientation property value
	 * @param newOrientation		The new orientation property value
	 * @param isSignificant			Whether this edit represents the end of an action for an application save
	 */
	public UndoableOrientationEdit(URISlider item, int oldOrientation,
			int newOrientation, boolean isSignificant) {
		this.item = item;
		this.oldOrientation = oldOrientation;
		this.newOrientation = newOrientation;
		this.isSignificant = isSignificant;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		return "Orientation change for URISlider item";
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
		// Sets the recorded value directly, so the result does not depend on the slider's current
		// orientation.
		item.setNewOrientation(newOrientation);
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		super.undo();
		item.setNewOrientation(oldOrientation);
	}
	
	
}
