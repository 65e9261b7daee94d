/*
 * Stores one font change on a text item, so Swing's undo support can restore the old font on undo
 * or apply the new one again on redo.
 */
package UndoRedo.URI_TextItem;

import Style.URIFont;

import WelmeTec.Abstract_Classes.URI_TextItem;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableFontEdit extends AbstractUndoableEdit{

	private static final long serialVersionUID = 3520284470125106669L;
	private URI_TextItem itemObject;
	private URIFont oldFont;
	private URIFont newFont;
	private boolean isSignificant;
	
	public UndoableFontEdit( URI_TextItem itemObject, URIFont oldFont, URIFont newFont, boolean isSignificant ) {
		this.itemObject = itemObject;
		this.oldFont = oldFont;
		this.newFont = newFont;
		this.isSignificant = isSignificant;
	}

	public String getPresentationName(){
		return "Font change of URI Text Item";
	}
	
	public boolean isSignificant() {
		return this.isSignificant;
	}
	
	public void redo(){
		super.redo();
		this.itemObject.setNewFont(this.newFont);
	}
	
	public void undo(){
		// super.undo() runs first, so an edit that cannot be undone throws before the item's font
		// is touched.
		super.undo();
		itemObject.setNewFont(this.oldFont);
	}
}
