/*
 * An item that holds a URI expression (ObnoNor_2) which the user can change; used by
 * UndoableObnoNorEdit to apply an expression again on undo and redo.
 */
package WelmeTec.Interfaces;

import ObnoNor.ObnoNor_2;

public interface IURIExpressionItem {

	/**
	 * Applies the new expression to the item's expression source.
	 * @param newExpression the expression to apply
	 * @param source the expression of the item that takes the new values
	 */
	void setNewObnoNor(ObnoNor_2 newExpression, ObnoNor_2 source);
}
