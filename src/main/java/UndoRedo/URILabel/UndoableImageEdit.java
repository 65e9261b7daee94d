/*
 * Records a switch of a URILabel's image between two file names in the application's temp folder.
 * Undo and redo resolve the stored name through URI_Builder_contribution.getFileInTempFolder and
 * pass the resulting file to setNewImageFile. Only names are kept, so the files must still be in
 * that folder when the edit is replayed. An IOException from either step goes to throwError, with
 * false as its second argument, instead of escaping the method.
 */
package UndoRedo.URILabel;

import URI_Builder.URI_Builder_contribution;

import WelmeTec.URILabel;

import java.io.IOException;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The edit for the undoable edit of a change to a URILabel image file.
 */
public class UndoableImageEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 8113665073841905773L;
	
	private URILabel itemObject;
	/**
	 * Bare file names, resolved against the temp folder only when undo or redo runs.
	 */
	private String oldImageFileName, newImageFileName;
	private boolean isSignificant;

	/**
	 * Constructor
	 * 
	 * @param itemObject			The URILabel being changed
	 * @param oldImageFileName		The old image file name for the 
	 * 									URILabel object in the Temp directory
	 * @param newImageFileName		The new image file name for the
	 * 									URILabel object in the Temp directory
	 * @param isSignificant			Whether this edit represents the end of an 
	 * 									action for an application save
	 */
	public UndoableImageEdit(URILabel itemObject, String oldImageFileName, String newImageFileName, boolean isSignificant) {
		this.itemObject = itemObject;
		this.oldImageFileName = oldImageFileName;
		this.newImageFileName = newImageFileName;
		this.isSignificant = isSignificant;
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
	 */
	@Override
	public String getPresentationName() {
		return "Image file change of URILabel Item";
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
		try {
			// Redo the image file change
			itemObject.setNewImageFile(URI_Builder_contribution.getFileInTempFolder(newImageFileName));
		} catch (IOException e) {
			// super.redo has already marked the edit done at this point, so a failure here still
			// leaves it counted as redone.
			URI_Builder_contribution.throwError(e, false);
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	@Override
	public void undo() {
		super.undo();
		try {
			// Undo the image file change
			itemObject.setNewImageFile(URI_Builder_contribution.getFileInTempFolder(oldImageFileName));
		} catch (IOException e) {
			// super.undo has already marked the edit undone at this point, so a failure here still
			// leaves it counted as undone.
			URI_Builder_contribution.throwError(e, false);
		}
	}
}
