/*
 * Records a move of an item so that it can be undone and redone, handing the stored old or new
 * point to setNewLocation.
 */
package UndoRedo.URI_Item;

import WelmeTec.Abstract_Classes.URI_Item;

import java.awt.Point;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableLocationEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 7692849192207267986L;
	private URI_Item itemObject;
	private Point oldLocation;
	private Point newLocation;
	private boolean isSignificant;

	public UndoableLocationEdit(URI_Item itemObject, Point oldLocation, Point newLocation, boolean isSignificant) {
		this.itemObject = itemObject;
		// Both points are copied, so later changes to the caller's Point objects do not alter what
		// undo and redo restore. A null argument throws NullPointerException here.
		this.oldLocation = new Point(oldLocation);
		this.newLocation = new Point(newLocation);
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Location change of URI Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		super.redo();

		this.itemObject.setNewLocation(this.newLocation);
	}

	@Override
	public void undo() {
		super.undo();

		this.itemObject.setNewLocation(this.oldLocation);
	}
}
