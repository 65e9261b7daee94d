/*
 * Records adding or removing one URI item through a URI_Builder_contribution, with isAddAction
 * deciding which direction counts as forward. Redo repeats the recorded action and undo performs
 * its opposite, so the add path and the remove path appear in both methods with their roles
 * swapped. Every re-add calls addComponentToURI before initializeURIComponent, so the item is in
 * the URI before its values are refreshed from it.
 */
package UndoRedo;

import URI_Builder.URI_Builder_contribution;

import WelmeTec.Abstract_Classes.URI_Item;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of adding or removing a URI Builder URI Item to or from a URI Builder URI.
 */
public class UndoableURIItemAddRemoveEdit extends AbstractUndoableEdit {
	
	private static final long serialVersionUID = -8495239629299161252L;
	
	private URI_Builder_contribution contribution;
	private URI_Item itemObject;
	private boolean isSignificant;
	/**
	 * True when the recorded action was an add, so redo adds and undo deletes; false reverses
	 * both.
	 */
	private boolean isAddAction;
	
	/**
	 * The constructor
	 * 
	 * @param itemObject	The URI Item being changed
	 * @param isAddAction	Whether the action was adding or removing from its container
	 * @param isSignificant	Whether this edit represents the end of an action for an application save
	 * @param contribution		The contribution to modify
	 */
	public UndoableURIItemAddRemoveEdit(URI_Item itemObject, boolean isAddAction, 
			boolean isSignificant, URI_Builder_contribution contribution) {
		this.itemObject = itemObject;
		this.isAddAction = isAddAction;
		this.isSignificant = isSignificant;
		this.contribution = contribution;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		return "Adding or removing a URI Item change";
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
		// The delete path passes null as its second argument in both undo and redo.
		if(isAddAction) {
			// Add an item to the URI
			contribution.addComponentToURI(itemObject);
			// Update the values of the newly added item from its URI
			contribution.initializeURIComponent(itemObject);
		} else {
			// Remove an item from the URI
			contribution.deleteComponentFromURI(itemObject, null);
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		super.undo();
		// super.undo checks and flips the done state first, so an undo out of turn throws before
		// the URI is changed.
		if(isAddAction) {
			// Remove an item from the URI
			contribution.deleteComponentFromURI(itemObject, null);
		} else {
			// Add an item to the URI
			contribution.addComponentToURI(itemObject);
			// Update the values of the newly added item from its URI
			contribution.initializeURIComponent(itemObject);
		}
	}

}
