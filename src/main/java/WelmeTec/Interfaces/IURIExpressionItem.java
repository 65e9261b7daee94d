/*
 * An item that holds a URI expression (URIExpression) which the user can change; used by
 * UndoableURIExpressionEdit to apply an expression again on undo and redo.
 */
package WelmeTec.Interfaces;

import ObnoNor.URIExpression;

public interface IURIExpressionItem {

	/**
	 * Applies the new expression to the item's expression source.
	 * @param newExpression the expression to apply
	 * @param source the expression of the item that takes the new values
	 */
	void setNewURIExpression(URIExpression newExpression, URIExpression source);
}
