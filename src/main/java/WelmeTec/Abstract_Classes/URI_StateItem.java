/*
 * Base of the items with a state (checkbox, radio button): adds the value, a URI expression
 * (URIExpression) that the user edits in the Value row, with its undo edit, notification, XML, copy
 * and conversion.
 */
package WelmeTec.Abstract_Classes;

import ObnoNor.URIExpression;
import ObnoNor.URIExpressionSubmitCallback;

import UR.Variable;

import URI_Builder.URI_Builder_contribution;

import URI_Notifier.URI_Notification;
import URI_Notifier.URI_Notifier;

import UndoRedo.UndoableURIExpressionEdit;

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

/**
 * A state item also carries the text and font of URI_TextItem. The value is added on top of those.
 */
public abstract class URI_StateItem extends URI_TextItem implements IURIExpressionItem
{
	//the text toXML gives for an incomplete expression
	public static final String NO_VALID_EXPRESSION = "No valid URI Expression";

	//the value of the item
	protected URIExpression uriExpression = new URIExpression();

	//shows the value in the property panel
	private JLabel valueLabel = new JLabel();

	public URI_StateItem(String id, JComponent rootPanelComp)
	{
		super(id, rootPanelComp);
	}

	public URIExpression getObnoNor()
	{
		return uriExpression;
	}

	@Override
	public void setNewURIExpression(URIExpression newExpression, URIExpression source)
	{
		// The new expression is written into source, and the label is then refreshed from
		// uriExpression.
		source.setURIExpression(newExpression);
		valueLabel.setText(uriExpression.toString());
	}

	/**
	 * Applies the expression chosen by the user, with a notification if it is not valid, and
	 * posts the undo edit.
	 */
	public void submitURIExpression(URIExpression newExpression, URI_Builder_contribution contribution)
	{
		// A copy is taken because uriExpression itself is passed as the target at 757, so the old
		// state must be saved first.
		URIExpression oldExpression = new URIExpression(uriExpression);
		URI_Notification notification = null;
		// An incomplete expression is still applied. The notification is also handed to the edit.
		if (NO_VALID_EXPRESSION.equals(newExpression.toXML()))
		{
			notification = new URI_Notification(id + ": " + NO_VALID_EXPRESSION);
			URI_Notifier.addNotification(notification);
		}
		setNewURIExpression(newExpression, uriExpression);
		// The edit gets the live target object plus separate copies of the old and new
		// expressions.
		contribution.addEdit(new UndoableURIExpressionEdit(this, uriExpression, oldExpression, new URIExpression(newExpression), true, notification));
	}

	/**
	 * Value row: the expression and a button that opens its editor.
	 */
	public JPanel getPropertyValue(URI_Builder_contribution contribution)
	{
		valueLabel = new JLabel(uriExpression.toString());
		JButton edit = new JButton("Edit...");
		// The callback routes onSubmit back into submitURIExpression with the same contribution.
		URIExpressionSubmitCallback callback = new URIExpressionSubmitCallback(contribution)
		{
			@Override
			public <T> void onSubmit(T newExpression)
			{
				submitURIExpression((URIExpression) newExpression, contribution);
			}
		};
		edit.addActionListener(e -> openURIExpressionEditor(edit, callback));
		return createPropertyRow("Value", valueLabel, edit);
	}

	/**
	 * Lets the user pick object type, action, object and value, and hands the new expression to
	 * the callback.
	 */
	private void openURIExpressionEditor(JComponent parent, URIExpressionSubmitCallback callback)
	{
		JComboBox<URIExpression.ObjectTypes> objectType = new JComboBox<URIExpression.ObjectTypes>(URIExpression.ObjectTypes.values());
		JComboBox<URIExpression.ActionTypes> actionType = new JComboBox<URIExpression.ActionTypes>(URIExpression.ActionTypes.values());
		JComboBox<String> object = new JComboBox<String>();
		object.setEditable(true);
		// The value field is enabled or disabled once, from the current expression, when the
		// dialog opens.
		JTextField value = new JTextField(uriExpression.getValue());
		value.setEnabled(uriExpression.bGetNewValueToBeGiven());
		// The listener refills the object names whenever the type changes. Only the Variables type
		// lists names, taken from the Variable table.
		objectType.addActionListener(e ->
		{
			object.removeAllItems();
			if (objectType.getSelectedItem() == URIExpression.ObjectTypes.Variables)
				for (int i = 0; i < Variable.getNumberOfVariables(); i++)
					object.addItem(Variable.getVariableAtIndex(i).getName());
		});
		// This is set after the listener is attached, so the object list is filled before the
		// current object name is selected. A null type defaults to Variables.
		objectType.setSelectedItem(uriExpression.getObjectType() == null ? URIExpression.ObjectTypes.Variables : uriExpression.getObjectType());
		actionType.setSelectedItem(uriExpression.getActionType());
		object.setSelectedItem(uriExpression.getObjectName());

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
			// Building on a copy means the current expression is only changed through the
			// callback, and Cancel leaves it untouched.
			URIExpression newExpression = new URIExpression(uriExpression);
			newExpression.setObjectType((URIExpression.ObjectTypes) objectType.getSelectedItem());
			newExpression.setActionType((URIExpression.ActionTypes) actionType.getSelectedItem());
			// A null selection in the editable object box becomes "".
			String objectName = object.getSelectedItem() == null ? "" : object.getSelectedItem().toString().trim();
			newExpression.setObject(URIExpression.getObjectForObjectNameAndType(objectName, newExpression.getObjectType()));
			newExpression.setValue(value.getText().trim());
			callback.onSubmit(newExpression);
		}
	}

	@Override
	public void getGeneralURIXMLInfo(Element xmlURIComponent, Document document)
	{
		super.getGeneralURIXMLInfo(xmlURIComponent, document);
		// The value element follows the text, font and general elements written by the super call.
		addXMLElement(xmlURIComponent, document, "Value", uriExpression.toXML());
	}

	@Override
	protected void applyXMLElement(String name, String text)
	{
		if ("Value".equals(name))
			uriExpression.xmlToURIExpression(text);
		else
			super.applyXMLElement(name, text);
	}

	@Override
	public void copyGeneralProperties(URI_Item copyOfItem)
	{
		super.copyGeneralProperties(copyOfItem);
		((URI_StateItem) copyOfItem).uriExpression = new URIExpression(uriExpression);
	}

	@Override
	public void convertOldVersionGeneralProperties(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
		// The old item's expression is copied rather than shared.
		uriExpression = new URIExpression((URIExpression) oldURI_Items_class.getMethod("getObnoNor").invoke(old_uri_item));
	}
}
