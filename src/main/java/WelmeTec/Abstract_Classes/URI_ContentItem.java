/*
 * Base of the items that hold content (list): adds the content type (a variable type name) and
 * the store data flag, with their property rows, undo edits, XML, copy and conversion.
 */
package WelmeTec.Abstract_Classes;

import Style.GUI;

import UR.Variable;

import URI_Builder.URI_Builder_contribution;

import UndoRedo.URI_ContentItem.UndoableContentTypeEdit;
import UndoRedo.URI_ContentItem.UndoableStoreDataEdit;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class URI_ContentItem extends URI_Item
{
	//the name of the variable type of the content
	protected String contentType = Variable.VariableType.String.name();
	//whether the content is stored
	protected boolean bStoreData = false;

	public URI_ContentItem(String id, JComponent rootPanelComp)
	{
		super(id, rootPanelComp);
	}

	protected abstract void setNewContentTypeToComponent(String newContentType);
	protected abstract void setNewStoreDataToComponent(boolean bNewStoreData);

	public String getContentType() { return contentType; }
	public boolean isStoreData() { return bStoreData; }

	/**
	 * Applies the general and the content properties to the component.
	 */
	@Override
	protected void initializeComponent(JComponent component)
	{
		super.initializeComponent(component);
		setNewContentTypeToComponent(contentType);
		setNewStoreDataToComponent(bStoreData);
	}

	/**
	 * @param newContentType the name of a Variable.VariableType
	 */
	public void setNewContentType(String newContentType)
	{
		contentType = newContentType;
		setNewContentTypeToComponent(newContentType);
	}

	public void setNewStoreData(boolean bNewStoreData)
	{
		bStoreData = bNewStoreData;
		setNewStoreDataToComponent(bNewStoreData);
	}

	/**
	 * Content type row: a combo box of the variable types.
	 */
	public JPanel getPropertyContentType(URI_Builder_contribution contribution)
	{
		JComboBox<String> types = new JComboBox<String>();
		for (Variable.VariableType type : Variable.VariableType.values())
			types.addItem(type.name());
		types.setSelectedItem(contentType);
		types.setMaximumSize(GUI.getSizeStringTextField());
		types.addActionListener(e ->
		{
			String newType = (String) types.getSelectedItem();
			if (newType != null && !newType.equals(contentType))
			{
				String oldType = contentType;
				setNewContentType(newType);
				contribution.addEdit(new UndoableContentTypeEdit(this, oldType, newType, true));
			}
		});
		return createPropertyRow("Content type", types);
	}

	/**
	 * Store data row: a check box.
	 */
	public JPanel getPropertyStoreData(URI_Builder_contribution contribution)
	{
		return createCheckBoxRow("Store data", bStoreData, true, bNew ->
		{
			boolean bOld = bStoreData;
			setNewStoreData(bNew);
			contribution.addEdit(new UndoableStoreDataEdit(this, bOld, bNew, true));
		});
	}

	@Override
	public void getGeneralURIXMLInfo(Element xmlURIComponent, Document document)
	{
		super.getGeneralURIXMLInfo(xmlURIComponent, document);
		addXMLElement(xmlURIComponent, document, "ContentType", contentType);
		addXMLElement(xmlURIComponent, document, "StoreData", String.valueOf(bStoreData));
	}

	@Override
	protected void applyXMLElement(String name, String text)
	{
		if ("ContentType".equals(name))
			contentType = text;
		else if ("StoreData".equals(name))
			bStoreData = Boolean.parseBoolean(text);
		else
			super.applyXMLElement(name, text);
	}

	@Override
	public void copyGeneralProperties(URI_Item copyOfItem)
	{
		super.copyGeneralProperties(copyOfItem);
		((URI_ContentItem) copyOfItem).contentType = contentType;
		((URI_ContentItem) copyOfItem).bStoreData = bStoreData;
	}

	@Override
	public void convertOldVersionGeneralProperties(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
		contentType = (String) oldURI_Items_class.getMethod("getContentType").invoke(old_uri_item);
		bStoreData = (Boolean) oldURI_Items_class.getMethod("isStoreData").invoke(old_uri_item);
	}
}
