/*
 * Records one replacement of a URI expression on an item, so the Swing undo machinery can swap
 * between the old and new expression. Redo applies the new expression and adds the optional
 * notification to URI_Notifier_2 again; undo applies the old expression and removes that same
 * notification object. The source is passed unchanged in both directions. isSignificant decides
 * whether UndoManager treats this edit as its own step or undoes it together with the nearest
 * earlier significant edit.
 */
package UndoRedo;

import ObnoNor.ObnoNor_2;

import WelmeTec.Interfaces.IURIExpressionItem;

import URI_Notifier.URI_Notification;
import URI_Notifier.URI_Notifier_2;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of a change to a URI Expression.
 */
public class UndoableObnoNorEdit extends AbstractUndoableEdit {
	
	private static final long serialVersionUID = 8248426917907412367L;
	
	private IURIExpressionItem obnoNorItem;
	/**
	 * Handed to setNewObnoNor unchanged on both undo and redo.
	 */
	private ObnoNor_2 source;
	private ObnoNor_2 oldExpression;
	private ObnoNor_2 newExpression;
	private boolean isSignificant;
	/**
	 * May be null; undo and redo then leave the notifier untouched.
	 */
	private URI_Notification notification;
	
	/**
	 * Constructor
	 * 
	 * @param obnoNorItem	The item being changed
	 * @param source	The source of the change
	 * @param oldExpression	The old expression to be recorded
	 * @param newExpression	The new expression to be recorded
	 * @param isSignificant	Whether this edit represents the end of an action for an application save
	 * @param notification	The message to display in the Notification panel
	 */
	public UndoableObnoNorEdit(IURIExpressionItem obnoNorItem, ObnoNor_2 source, ObnoNor_2 oldExpression, ObnoNor_2 newExpression, boolean isSignificant, URI_Notification notification) {
		this.obnoNorItem = obnoNorItem;
		this.source = source;
		this.oldExpression = oldExpression;
		this.newExpression = newExpression;
		this.isSignificant = isSignificant;
		this.notification = notification;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		return "ObnoNor change of URI Item";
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
		// super.redo throws CannotRedoException unless this edit is in the undone state, and marks
		// it done before the item is changed.
		super.redo();
		// Redo the ObnoNor object change
		obnoNorItem.setNewObnoNor(newExpression, source);
		// Redo the added notification
		if(notification != null)
			URI_Notifier_2.addNotification(notification);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		// super.undo throws CannotUndoException unless this edit is in the done state, so an undo
		// out of turn fails before the expression is touched.
		super.undo();
		// Undo the ObnoNor object change
		obnoNorItem.setNewObnoNor(oldExpression, source);
		// Undo the added notification
		if(notification != null)
			URI_Notifier_2.removeNotification(notification);
	}

}
