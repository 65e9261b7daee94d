/*
 * Records one replacement of a URI expression on an item, so the Swing undo machinery can swap
 * between the old and new expression. Redo applies the new expression and adds the optional
 * notification to URI_Notifier again; undo applies the old expression and removes that same
 * notification object. The source is passed unchanged in both directions. isSignificant decides
 * whether UndoManager treats this edit as its own step or undoes it together with the nearest
 * earlier significant edit.
 */
package UndoRedo;

import ObnoNor.URIExpression;

import WelmeTec.Interfaces.IURIExpressionItem;

import URI_Notifier.URI_Notification;
import URI_Notifier.URI_Notifier;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of a change to a URI Expression.
 */
public class UndoableURIExpressionEdit extends AbstractUndoableEdit {
	
	private static final long serialVersionUID = 8248426917907412367L;
	
	private IURIExpressionItem uriExpressionItem;
	/**
	 * Handed to setNewURIExpression unchanged on both undo and redo.
	 */
	private URIExpression source;
	private URIExpression oldExpression;
	private URIExpression newExpression;
	private boolean isSignificant;
	/**
	 * May be null; undo and redo then leave the notifier untouched.
	 */
	private URI_Notification notification;
	
	/**
	 * Constructor
	 * 
	 * @param uriExpressionItem	The item being changed
	 * @param source	The source of the change
	 * @param oldExpression	The old expression to be recorded
	 * @param newExpression	The new expression to be recorded
	 * @param isSignificant	Whether this edit represents the end of an action for an application save
	 * @param notification	The message to display in the Notification panel
	 */
	public UndoableURIExpressionEdit(IURIExpressionItem uriExpressionItem, URIExpression source, URIExpression oldExpression, URIExpression newExpression, boolean isSignificant, URI_Notification notification) {
		this.uriExpressionItem = uriExpressionItem;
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
		// Redo the URI expression change
		uriExpressionItem.setNewURIExpression(newExpression, source);
		// Redo the added notification
		if(notification != null)
			URI_Notifier.addNotification(notification);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		// super.undo throws CannotUndoException unless this edit is in the done state, so an undo
		// out of turn fails before the expression is touched.
		super.undo();
		// Undo the URI expression change
		uriExpressionItem.setNewURIExpression(oldExpression, source);
		// Undo the added notification
		if(notification != null)
			URI_Notifier.removeNotification(notification);
	}

}
