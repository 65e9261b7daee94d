/*
 * The variables panel of the main window and the value expressions of the state items with
 * their notifications, undo, redo, save and open.
 */
package URI_Builder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import ObnoNor.URIExpression;
import UR.Variable;
import URI_Notifier.URI_Notifier;
import WelmeTec.URICheckBox;
import WelmeTec.URIRadioButton;
import WelmeTec.Abstract_Classes.URI_StateItem;

/**
 * The first test drives the main window's variables panel with its Add button and first combo box.
 * It then uses the contribution's rename and remove methods and checks the global variable list
 * and the notification that a removal raises. The second test attaches Get and Set expressions to
 * state items and follows the notification list through undo, redo and a save-and-open round trip.
 * The static find helper searches the component tree and is also used by StartTest.
 */
class VariablesTest extends URI_TestBase {

	@Test
	void variablesPanelAddsRenamesTypesAndRemoves() {
		URI_StateItem box = (URI_StateItem) contribution.placeNewItem(URICheckBox.class, new Point(0, 0));
		// Nothing is selected, so the frame's panel is used rather than an item's property panel.
		contribution.selectItem(null);
		button("Add").doClick();
		button("Add").doClick();
		// New variables are named var_ plus a running number, starting at var_0.
		assertEquals("[var_0, var_1]", Variable.getVariablesList().toString());
		((JComboBox<?>) find(frame.getContentPane(), c -> c instanceof JComboBox)).setSelectedItem(Variable.VariableType.Integer);
		assertEquals(Variable.VariableType.Integer, Variable.getVariableForName("var_1").getType());
		assertEquals(Variable.VariableType.Boolean, Variable.getVariableForName("var_0").getType());

		Variable first = Variable.getVariableForName("var_0");
		// A name that is already taken and an empty name are both refused with false.
		assertFalse(contribution.renameVariable(first, "var_1"));
		assertFalse(contribution.renameVariable(first, ""));
		assertTrue(contribution.renameVariable(first, "z_speed"));
		assertEquals("[var_1, z_speed]", Variable.getVariablesList().toString());

		// The box now reads first, so removing that variable gives a notification that starts with
		// the box's ID.
		box.submitURIExpression(new URIExpression(first, URIExpression.ObjectTypes.Variables, URIExpression.ActionTypes.Get, "", null, null, false), contribution);
		contribution.removeVariable(first);
		assertEquals("[var_1]", Variable.getVariablesList().toString());
		assertTrue(URI_Notifier.getNotificationList().get(0).getMessage().startsWith(box.getID()));
	}

	@Test
	void valueExpressionsWithNotificationUndoableAndKept() throws Exception {
		Variable variable = Variable.addNewVariable();
		URI_StateItem box = (URI_StateItem) contribution.placeNewItem(URICheckBox.class, new Point(0, 0));
		URI_StateItem radio = (URI_StateItem) contribution.placeNewItem(URIRadioButton.class, new Point(0, 50));
		box.submitURIExpression(new URIExpression(variable, URIExpression.ObjectTypes.Variables, URIExpression.ActionTypes.Get, "", null, null, false), contribution);
		assertEquals("URI_EXPR/Variables/Get/var_0", box.getObnoNor().toXML());
		assertTrue(URI_Notifier.getNotificationList().isEmpty());
		// Unlike the box's Get, this Set passes true as the last argument and is expected to raise
		// exactly one notification, tied to the radio button.
		radio.submitURIExpression(new URIExpression(variable, URIExpression.ObjectTypes.Variables, URIExpression.ActionTypes.Set, "", null, null, true), contribution);
		assertEquals(1, URI_Notifier.getNotificationList().size());
		assertTrue(URI_Notifier.getNotificationList().get(0).getMessage().startsWith(radio.getID()));

		// Undoing the Set clears both the radio's expression and its notification.
		contribution.undo();
		assertTrue(URI_Notifier.getNotificationList().isEmpty());
		assertNull(radio.getObnoNor().getObject());
		contribution.undo();
		assertNull(box.getObnoNor().getObject());
		contribution.redo();
		contribution.redo();
		assertEquals(1, URI_Notifier.getNotificationList().size());
		assertSame(variable, box.getObnoNor().getObject());

		saveAndOpen();
		// Opening builds new items, so the box is looked up again by its ID.
		URI_StateItem openedBox = (URI_StateItem) contribution.getItemForID(box.getID());
		// The expression must point to the variable now registered under var_0.
		assertSame(Variable.getVariableForName("var_0"), openedBox.getObnoNor().getObject());
		assertEquals(URIExpression.ActionTypes.Get, openedBox.getObnoNor().getActionType());
		assertEquals("URI_EXPR/Variables/Get/var_0", ((URI_StateItem) openedBox.getCopy()).getObnoNor().toXML());
	}

	/**
	 * @return the first component inside the container that the test accepts
	 */
	static Component find(Container container, Predicate<Component> test) {
		// The search is depth first: a component is tested before its children, and the first hit
		// in that order is returned.
		for (Component c : container.getComponents()) {
			if (test.test(c))
				return c;
			if (c instanceof Container && find((Container) c, test) != null)
				return find((Container) c, test);
		}
		// null means that nothing in the tree passes the test.
		return null;
	}

	private AbstractButton button(String text) {
		// This gives the first button found, in depth-first order, whose text equals the given
		// text exactly.
		return (AbstractButton) find(frame.getContentPane(), c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
	}
}
