/*
 * Records one change to a URISlider's label settings, where labelsProperty picks which of six
 * kinds of change the generic old and new objects describe. The two flag kinds pass Boolean values
 * to setters on the slider. The four dictionary kinds edit the shared labelDict table in place and
 * then call setNewLabelsDictionary so the slider picks up the altered table. Undo mirrors redo
 * case by case: an add becomes a remove, a remove rebuilds the label from its text, and a key or
 * text change is applied with old and new swapped.
 */
package UndoRedo.URISlider;

import WelmeTec.URISlider;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of a change to the URISlider object's labels properties.
 */
public class UndoableLabelsEdit extends AbstractUndoableEdit {
	
	private static final long serialVersionUID = 2676375489572137254L;
	
	private URISlider item;
	/**
	 * The table passed in by the caller; undo and redo change it directly rather than a copy.
	 */
	private Hashtable<Integer, JLabel> labelDict;
	/**
	 * Used by the add, remove and change-value kinds; the change-key kind carries its keys in
	 * oldObject and newObject instead.
	 */
	private Integer keyObject;
	/**
	 * Type depends on the kind: Boolean for the two flags, label text String for add, remove and
	 * change-value, and Integer keys for change-key.
	 */
	private Object oldObject, newObject;
	private LabelsProperty labelsProperty;
	private boolean isSignificant;
	
	/**
	 * The list of properties this edit can change
	 */
	public static enum LabelsProperty {
		PaintLabels,
		InterpolateLabels,
		LabelDictChangeKey,
		LabelDictChangeValue,
		LabelDictAddKey,
		LabelDictRemoveKey,
	}
	
	/**
	 * The constructor
	 * 
	 * @param item			The URISlider being changed
	 * @param labelsProperty			The labels property being changed
	 * @param labelDict			The labelDict in the URISlider object being changed
	 * @param keyObject			The key to be added or removed from the label dictionary
	 * @param oldObject			The old value of the labels property
	 * @param newObject			The new value of the labels property
	 * @param isSignificant			Whether this edit represents the end of an action for an application save
	 */
	public UndoableLabelsEdit(URISlider item, LabelsProperty labelsProperty, 
			Hashtable<Integer, JLabel> labelDict, Integer keyObject, 
			Object oldObject, Object newObject, boolean isSignificant) {
		this.item = item;
		this.labelsProperty = labelsProperty;
		this.labelDict = labelDict;
		this.keyObject = keyObject;
		this.oldObject = oldObject;
		this.newObject = newObject;
		this.isSignificant = isSignificant;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		// For example, LabelDictAddKey gives "Labels property LabelDictAddKey change for URISlider
		// item".
		return "Labels property " + labelsProperty.name() + " change for URISlider item";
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
		switch (labelsProperty) {
		case PaintLabels:
			item.setNewPaintLabels((Boolean) newObject);
			break;
		case InterpolateLabels:
			item.setNewInterpolateLabels((Boolean) newObject);
			break;
		case LabelDictAddKey:
			// A new JLabel is built from the stored text, so a re-add does not bring back the
			// earlier label object, only its text.
			labelDict.put(keyObject, new JLabel((String) newObject));
			item.setNewLabelsDictionary();
			break;
		case LabelDictRemoveKey:
			labelDict.remove(keyObject);
			item.setNewLabelsDictionary();
			break;
		case LabelDictChangeKey:
			// Moves the label object from the old key to the new one; with old 10 and new 20, the
			// label at 10 is stored under 20 and key 10 is left absent.
			JLabel value = labelDict.get((Integer) oldObject);
			labelDict.remove((Integer) oldObject);
			labelDict.put((Integer) newObject, value);
			item.setNewLabelsDictionary();
			break;
		case LabelDictChangeValue:
			value = labelDict.get(keyObject);
			// Changes the text on the existing JLabel in place rather than replacing the table
			// entry.
			value.setText((String) newObject);
			item.setNewLabelsDictionary();
			break;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		super.undo();
		switch (labelsProperty) {
		case PaintLabels:
			item.setNewPaintLabels((Boolean) oldObject);
			break;
		case InterpolateLabels:
			item.setNewInterpolateLabels((Boolean) oldObject);
			break;
		case LabelDictAddKey:
			labelDict.remove(keyObject);
			item.setNewLabelsDictionary();
			break;
		case LabelDictRemoveKey:
			// Restores the removed entry from its saved text by creating a new JLabel.
			labelDict.put(keyObject, new JLabel((String) oldObject));
			item.setNewLabelsDictionary();
			break;
		case LabelDictChangeKey:
			// Reverse of the redo move: the label stored under the new key goes back to the old
			// key.
			JLabel value = labelDict.get((Integer) newObject);
			labelDict.remove((Integer) newObject);
			labelDict.put((Integer) oldObject, value);
			item.setNewLabelsDictionary();
			break;
		case LabelDictChangeValue:
			value = labelDict.get(keyObject);
			value.setText((String) oldObject);
			item.setNewLabelsDictionary();
			break;
		}
	}
	
	
}
