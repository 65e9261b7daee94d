/*
 * Records one change of a content item's content type so a Swing undo manager can reverse and
 * replay it. Undo passes the stored old type to setNewContentType, and redo passes the new one.
 */
package UndoRedo.URI_ContentItem;

import WelmeTec.Abstract_Classes.URI_ContentItem;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableContentTypeEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 5971229357118363926L;
	private URI_ContentItem contentItem;
	private String oldContentType;
	private String newContentType;
	/**
	 * This is the value isSignificant returns. When it is false, an UndoManager does not stop at
	 * this edit; it undoes or redoes it together with the nearest significant edit.
	 */
	private boolean isSignificant;

	public UndoableContentTypeEdit(URI_ContentItem contentItem, String oldContentType, String newContentType,
			boolean isSignificant) {
		this.contentItem = contentItem;
		this.oldContentType = oldContentType;
		this.newContentType = newContentType;
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Content type change of URI_ContentItem Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		super.redo();

		this.contentItem.setNewContentType(this.newContentType);
	}

	@Override
	public void undo() {
		super.undo();

		this.contentItem.setNewContentType(this.oldContentType);
	}
}
