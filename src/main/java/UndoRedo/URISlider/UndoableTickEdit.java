/*
 * Records a change to one of four URISlider tick settings, picked by tickProperty, with the old
 * and new values held as plain Objects. Redo and undo switch on the same property and cast the
 * stored value to Integer for the two spacing kinds or to Boolean for the paint and snap flags,
 * then call the matching setter. The values given to the constructor must therefore have the type
 * their property expects.
 */
package UndoRedo.URISlider;

import WelmeTec.URISlider;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of a change to the URISlider object's tick properties.
 */
public class UndoableTickEdit extends AbstractUndoableEdit {
	
	private static final long serialVersionUID = 8655421754719315855L;
	
	private URISlider item;
	/**
	 * Integer for MinorSpacing and MajorSpacing, Boolean for PaintTicks and SnapToTicks.
	 */
	private Object oldObject, newObject;
	private TickProperty tickProperty;
	private boolean isSignificant;
	
	/**
	 * The list of properties this edit can change
	 */
	public static enum TickProperty {
		MinorSpacing,
		MajorSpacing,
		PaintTicks,
		SnapToTicks
	}
	
	/**
	 * The constructor
	 * 
	 * @param item					The URISlider being changed
	 * @param tickProperty			The tick property being changed
	 * @param oldObject				The old value of the tick property
	 * @param newObject				The new value of the tick property
	 * @param isSignificant			Whether this edit represents the end of an action for an application save
	 */
	public UndoableTickEdit(URISlider item, TickProperty tickProperty,
			Object oldObject, Object newObject, boolean isSignificant) {
		this.item = item;
		this.tickProperty = tickProperty;
		this.oldObject = oldObject;
		this.newObject = newObject;
		this.isSignificant = isSignificant;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		// For example, SnapToTicks gives "Tick property SnapToTicks change for URISlider item".
		return "Tick property " + tickProperty.name() + " change for URISlider item";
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
		// Each case casts newObject to the type its setter takes; a value of another type fails
		// the cast at this point.
		switch (tickProperty) {
		case MinorSpacing:
			item.setNewMinorTickSpacing((Integer) newObject);
			break;
		case MajorSpacing:
			item.setNewMajorTickSpacing((Integer) newObject);
			break;
		case PaintTicks:
			item.setNewPaintTicks((Boolean) newObject);
			break;
		case SnapToTicks:
			item.setNewSnapToTicks((Boolean) newObject);
			break;
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		super.undo();
		// Mirrors the redo switch case by case, with oldObject in place of newObject.
		switch (tickProperty) {
		case MinorSpacing:
			item.setNewMinorTickSpacing((Integer) oldObject);
			break;
		case MajorSpacing:
			item.setNewMajorTickSpacing((Integer) oldObject);
			break;
		case PaintTicks:
			item.setNewPaintTicks((Boolean) oldObject);
			break;
		case SnapToTicks:
			item.setNewSnapToTicks((Boolean) oldObject);
			break;
		}
		
	}
}
