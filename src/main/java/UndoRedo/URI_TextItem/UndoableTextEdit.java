/*
 * Stores one text change on a text item, and sets the old text on undo or the new text on redo.
 */
package UndoRedo.URI_TextItem;

import WelmeTec.Abstract_Classes.URI_TextItem;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableTextEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 1703185999808723374L;
	private URI_TextItem itemObject;
	private String oldText;
	private String newText;
	/**
	 * An UndoManager undoes or redoes edits that are not significant together with the nearest
	 * significant edit, not as a separate step.
	 */
	private boolean isSignificant;
	
	public UndoableTextEdit( URI_TextItem itemObject, String oldText, String newText, boolean isSignificant ) {
		this.itemObject = itemObject;
		this.oldText = oldText;
		this.newText = newText;
		this.isSignificant = isSignificant;
	}

	public String getPresentationName(){
		return "Text change of URI Text Item";
	}
	
	public boolean isSignificant() {
		return this.isSignificant;
	}
	
	public void redo(){
		super.redo();
		this.itemObject.setNewText(this.newText);
	}
	
	public void undo(){
		super.undo();
		itemObject.setNewText(this.oldText);
	}
}
