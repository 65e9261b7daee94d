/*
 * Records a change of a URIList's scrollbar policy as two int values and writes one of them back
 * through setNewScrollbarPolicy: the new policy on redo and the old one on undo. The isSignificant
 * flag given at construction is returned unchanged, so the caller decides whether this edit stands
 * as its own undo step.
 */
package UndoRedo.URIList;

import WelmeTec.URIList;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of a change to the URIList object's scrollbar policy.
 */
public class UndoableScrollbarPolicyEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = -6869935727854597925L;
	
	private URIList itemObject;
	/**
	 * Stored as given with no range check; whatever int was recorded is passed back as is.
	 */
	private int oldScrollbarPolicy, newScrollbarPolicy;
	private boolean isSignificant;

	/**
	 * The constructor
	 * 
	 * @param itemObject	The URIList being changed
	 * @param oldScrollbarPolicy		The old scrollbar policy
	 * @param newScrollbarPolicy		The new scrollbar policy
	 * @param isSignificant		Whether this edit represents the end of an action for an application save
	 */
	public UndoableScrollbarPolicyEdit(URIList itemObject,
			int oldScrollbarPolicy, int newScrollbarPolicy,
			boolean isSignificant) {
		this.itemObject = itemObject;
		this.oldScrollbarPolicy = oldScrollbarPolicy;
		this.newScrollbarPolicy = newScrollbarPolicy;
		this.isSignificant = isSignificant;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		return "Scrollbar policy change of URIList Item";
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
		// super.redo has already thrown if this edit was not in the undone state, so the policy is
		// set only on a legal redo.
		itemObject.setNewScrollbarPolicy(newScrollbarPolicy);
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		super.undo();
		itemObject.setNewScrollbarPolicy(oldScrollbarPolicy);
	}

}
