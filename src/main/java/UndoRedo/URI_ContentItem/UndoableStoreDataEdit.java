/*
 * Records one switch of a content item's store-data flag for a Swing undo manager. Undo writes the
 * old flag back through setNewStoreData, and redo writes the new one.
 */
package UndoRedo.URI_ContentItem;

import WelmeTec.Abstract_Classes.URI_ContentItem;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoableStoreDataEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 6917942010048163977L;
	private URI_ContentItem contentItem;
	private boolean oldStoreData;
	private boolean newStoreData;
	private boolean isSignificant;

	public UndoableStoreDataEdit(URI_ContentItem contentItem, boolean oldStoreData, boolean newStoreData,
			boolean isSignificant) {
		this.contentItem = contentItem;
		this.oldStoreData = oldStoreData;
		this.newStoreData = newStoreData;
		this.isSignificant = isSignificant;
	}

	@Override
	public String getPresentationName() {
		return "Store data change of URI_ContentItem Item";
	}

	@Override
	public boolean isSignificant() {
		return this.isSignificant;
	}

	@Override
	public void redo() {
		super.redo();

		this.contentItem.setNewStoreData(this.newStoreData);
	}

	@Override
	public void undo() {
		// super.undo() throws CannotUndoException unless the edit is in its done state, so the old
		// flag is restored only once for each redo.
		super.undo();

		this.contentItem.setNewStoreData(this.oldStoreData);
	}
}
