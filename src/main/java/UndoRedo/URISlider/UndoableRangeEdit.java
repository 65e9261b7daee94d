/*
 * Records a change to either the minimum or the maximum of a URISlider, chosen by rangeElement, as
 * an old and a new int. Redo writes the new value and undo the old value, to setNewMinValue for
 * MIN or to setNewMaxValue for MAX. One edit covers only one end, so changing both ends takes two
 * edits.
 */
package UndoRedo.URISlider;

import WelmeTec.URISlider;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of a change to the URISlider object's range properties.
 */
public class UndoableRangeEdit extends AbstractUndoableEdit {
	
	private static final long serialVersionUID = -1116884888159341855L;
	
	private URISlider item;
	private int oldValue, newValue;
	/**
	 * Selects which setter receives the stored values; it stays fixed for the life of the edit.
	 */
	private RangeElement rangeElement;
	private boolean isSignificant;
	
	/**
	 * The properties this edit can work on
	 */
	public static enum RangeElement {
		MIN,
		MAX
	}
	
	/**
	 * The constructor
	 * 
	 * @param item			The URISlider being changed
	 * @param rangeElement	The range element that is being changed
	 * @param oldValue		The old value of the range element
	 * @param newValue		The new value of the range element
	 * @param isSignificant			Whether this edit represents the end of an action for an application save
	 */
	public UndoableRangeEdit(URISlider item, RangeElement rangeElement,
			int oldValue, int newValue, boolean isSignificant) {
		this.item = item;
		this.rangeElement = rangeElement;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.isSignificant = isSignificant;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		// For example, MAX gives "Range change of element MAX for URISlider item".
		return "Range change of element " + rangeElement.name() + " for URISlider item";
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
		// Any element other than MIN goes to the max setter, so MAX takes the else branch.
		if(rangeElement == RangeElement.MIN) {
			item.setNewMinValue(newValue);
		} else {
			item.setNewMaxValue(newValue);
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		super.undo();
		// Same branch choice as redo, writing oldValue instead of newValue.
		if(rangeElement == RangeElement.MIN) {
			item.setNewMinValue(oldValue);
		} else {
			item.setNewMaxValue(oldValue);
		}
	}
	
	
}
