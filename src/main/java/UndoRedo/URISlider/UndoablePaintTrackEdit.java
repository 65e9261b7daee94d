/*
 * Records a change to a URISlider's PaintTrack flag as its before and after values. Redo writes
 * the after value and undo the before value through setNewPaintTrack. The superclass call at the
 * start of each method throws unless undo and redo alternate, and isSignificant is returned
 * exactly as given.
 */
package UndoRedo.URISlider;

import WelmeTec.URISlider;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of a change to the URISlider object's PaintTrack property.
 */
public class UndoablePaintTrackEdit extends AbstractUndoableEdit {
	
	private static final long serialVersionUID = -4689145482661762089L;
	
	private URISlider item;
	/**
	 * Both values are kept rather than negating on undo, so the edit replays correctly even when
	 * old and new are equal.
	 */
	private boolean bOldPaintTrack, bNewPaintTrack;
	private boolean isSignificant;
	
	/**
	 * The constructor
	 * 
	 * @param item					The URISlider being changed
	 * @param bOldPaintTrack			The old PaintTrack property value
	 * @param bNewPaintTrack			The new PaintTrack property value
	 * @param isSignificant			Whether this edit represents the end of an action for an application save
	 */
	public UndoablePaintTrackEdit(URISlider item, boolean bOldPaintTrack,
			boolean bNewPaintTrack, boolean isSignificant) {
		this.item = item;
		this.bOldPaintTrack = bOldPaintTrack;
		this.bNewPaintTrack = bNewPaintTrack;
		this.isSignificant = isSignificant;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		return "PaintTrack change for URISlider item";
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
		item.setNewPaintTrack(bNewPaintTrack);
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		super.undo();
		// Writes the stored before value, so the result does not depend on the slider's current
		// flag.
		item.setNewPaintTrack(bOldPaintTrack);
	}
}
