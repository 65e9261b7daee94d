/*
 * Extends the Swing UndoManager with one saved-state marker. updateSavedState records the edit
 * that would be undone next. isInSavedState compares that marker by identity with the current
 * next-to-undo edit, so undoing or redoing back to the marked point reports saved again.
 */
package UndoRedo;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * An undo manager for the URI Builder application. It can be informed about the saved state of the save file, so it can keep track of
 * reverting back to the saved state.
 */
public class AppUndoManager extends UndoManager {
	
	private static final long serialVersionUID = 354165609612661401L;
	
	/**
	 * Starts as a fresh edit that the manager never holds, so isInSavedState stays false until
	 * updateSavedState is called.
	 */
	private UndoableEdit savedStateUndoEdit = new AbstractUndoableEdit();

	/* (non-Javadoc)
	 * @see javax.swing.undo.UndoManager#discardAllEdits()
	 */
	@Override
	public void discardAllEdits() {
		// Clear the saved state information
		savedStateUndoEdit = new AbstractUndoableEdit();
		super.discardAllEdits();
	}

	/**
	 * Mark the current position in the undo stack as the saved state of the URI.
	 */
	public void updateSavedState() {
		savedStateUndoEdit = editToBeUndone();
	}

	/**
	 * Does a check to see whether the current state of the URI Builder app is the same as the app when the save file was last written.
	 * For the undo stack to be in the saved state, the next available undo must be the same object as the saved state object.
	 * 
	 * @return True if the undo stack is in its saved state
	 */
	public boolean isInSavedState() {
		// editToBeUndone skips insignificant edits and returns null on an empty stack, so marking
		// an empty stack stores null and matches whenever the stack is empty again.
		return savedStateUndoEdit == editToBeUndone();
	}
	

}
