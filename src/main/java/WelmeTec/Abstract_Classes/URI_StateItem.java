/*
 * Base of the items with a state (checkbox, radio button): adds the value, a URI expression
 * (ObnoNor_2) that the user edits in the Value row, with its undo edit, notification, XML, copy
 * and conversion.
 */
package WelmeTec.Abstract_Classes;

import ObnoNor.ObnoNorSubmitCallback;
import ObnoNor.ObnoNor_2;

import UR.Variable;

import URI_Builder.URI_Builder_contribution;

import URI_Notifier.URI_Notification;
import URI_Notifier.URI_Notifier_2;

import UndoRedo.UndoableObnoNorEdit;

import WelmeTec.Interfaces.IURIExpressionItem;

import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class URI_StateItem extends URI_TextItem implements IURIExpressionItem
{
	//the text toXML gives for an incomplete expression
	public static final String NO_VALID_EXPRESSION = "No valid URI Expression";

	//the value of the item
	protected ObnoNor_2 obnoNor = new ObnoNor_2();

	//shows the value in the property panel
	private JLabel valueLabel = new JLabel();

	public URI_StateItem(String id, JComponent rootPanelComp)
	{
		super(id, rootPanelComp);
	}

	public ObnoNor_2 getObnoNor()
	{
		return obnoNor;
	}

	@Override
	public void setNewObnoNor(ObnoNor_2 newExpression, ObnoNor_2 source)
	{
		source.setObnoNor(newExpression);
		valueLabel.setText(obnoNor.toString());
	}

	/**
	 * Applies the expression chosen by the user, with a notification if it is not valid, and
	 * posts the undo edit.
	 */
	public void submitObnoNor(ObnoNor_2 newExpression, URI_Builder_contribution contribution)
	{
		ObnoNor_2 oldExpression = new ObnoNor_2(obnoNor);
		URI_Notification notification = null;
		if (NO_VALID_EXPRESSION.equals(newExpression.toXML()))
		{
			notification = new URI_Notification(id + ": " + NO_VALID_EXPRESSION);
			URI_Notifier_2.addNotification(notification);
		}
		setNewObnoNor(newExpression, obnoNor);
		contribution.addEdit(new UndoableObnoNorEdit(this, obnoNor, oldExpression, new ObnoNor_2(newExpression), true, notification));
	}

	/**
	 * Value row: the expression and a button that opens its editor.
	 */
	public JPanel getPropertyValue(URI_Builder_contribution contribution)
	{
		valueLabel = new JLabel(obnoNor.toString());
		JButton edit = new JButton("Edit...");
		ObnoNorSubmitCallback callback = new ObnoNorSubmitCallback(contribution)
		{
			@Override
			public <T> void onSubmit(T newExpression)
			{
				submitObnoNor((ObnoNor_2) newExpression, contribution);
			}
		};
		edit.addActionListener(e -> openObnoNorEditor(edit, callback));
		return createPropertyRow("Value", valueLabel, edit);
	}

	/**
	 * Lets the user pick object type, action, object and value, and hands the new expression to
	 * the callback.
	 */
	private void openObnoNorEditor(JComponent parent, ObnoNorSubmitCallback callback)
	{
		JComboBox<ObnoNor_2.ObjectTypes> objectType = new JComboBox<ObnoNor_2.ObjectTypes>(ObnoNor_2.ObjectTypes.values());
		JComboBox<ObnoNor_2.ActionTypes> actionType = new JComboBox<ObnoNor_2.ActionTypes>(ObnoNor_2.ActionTypes.values());
		JComboBox<String> object = new JComboBox<String>();
		object.setEditable(true);
		JTextField value = new JTextField(obnoNor.getValue());
		value.setEnabled(obnoNor.bGetNewValueToBeGiven());
		objectType.addActionListener(e ->
		{
			object.removeAllItems();
			if (objectType.getSelectedItem() == ObnoNor_2.ObjectTypes.Variables)
				for (int i = 0; i < Variable.getNumberOfVariables(); i++)
					object.addItem(Variable.getVariableAtIndex(i).getName());
		});
		objectType.setSelectedItem(obnoNor.getObjectType() == null ? ObnoNor_2.ObjectTypes.Variables : obnoNor.getObjectType());
		actionType.setSelectedItem(obnoNor.getActionType());
		object.setSelectedItem(obnoNor.getObjectName());

		JPanel editor = new JPanel(new GridLayout(4, 2));
		editor.add(new JLabel("Object type"));
		editor.add(objectType);
		editor.add(new JLabel("Action"));
		editor.add(actionType);
		editor.add(new JLabel("Object"));
		editor.add(object);
		editor.add(new JLabel("Value"));
		editor.add(value);
		if (JOptionPane.showConfirmDialog(parent, editor, "Value of " + id, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
		{
			ObnoNor_2 newExpression = new ObnoNor_2(obnoNor);
			newExpression.setObjectType((ObnoNor_2.ObjectTypes) objectType.getSelectedItem());
			newExpression.setActionType((ObnoNor_2.ActionTypes) actionType.getSelectedItem());
			String objectName = object.getSelectedItem() == null ? "" : object.getSelectedItem().toString().trim();
			newExpression.setObject(ObnoNor_2.getObjectForObjectNameAndType(objectName, newExpression.getObjectType()));
			newExpression.setValue(value.getText().trim());
			callback.onSubmit(newExpression);
		}
	}

	@Override
	public void getGeneralURIXMLInfo(Element xmlURIComponent, Document document)
	{
		super.getGeneralURIXMLInfo(xmlURIComponent, document);
		addXMLElement(xmlURIComponent, document, "Value", obnoNor.toXML());
	}

	@Override
	protected void applyXMLElement(String name, String text)
	{
		if ("Value".equals(name))
			obnoNor.xmlToObnoNor(text);
		else
			super.applyXMLElement(name, text);
	}

	@Override
	public void copyGeneralProperties(URI_Item copyOfItem)
	{
		super.copyGeneralProperties(copyOfItem);
		((URI_StateItem) copyOfItem).obnoNor = new ObnoNor_2(obnoNor);
	}

	@Override
	public void convertOldVersionGeneralProperties(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
		obnoNor = new ObnoNor_2((ObnoNor_2) oldURI_Items_class.getMethod("getObnoNor").invoke(old_uri_item));
	}
}
