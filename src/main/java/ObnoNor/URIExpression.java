/*
 * Models one action, Set or Get, on an object that is either a variable from the shared Variable
 * list or a named IO or function, plus an optional value. Besides the chosen action it carries
 * constraints: the allowed variable and object types and whether a value must be given. toXML
 * encodes the expression as the slash-separated path "URI_EXPR/<object type>/<action>/<object
 * name>[/<value>]". xmlToURIExpression splits such a path and resolves the name back to an object,
 * looking variables up by name, so the Variable list must be filled before parsing.
 */
package ObnoNor;

import UR.Variable;

import java.util.ArrayList;

public class URIExpression {

	public static enum ObjectTypes {IO, Variables, Function}
	/**
	 * Finer than ObjectTypes, with IO split into input and output; it is only stored here as a
	 * constraint.
	 */
	public static enum ObjectTypesAllowed 
			{IOInput, IOOutput, Variables, Function}
	public static enum ActionTypes {Set, Get}
	
	
	private Variable.VariableType[] variableTypesAllowed;
	private ObjectTypesAllowed[] objectTypesAllowed;
	private boolean bNewValueToBeGiven;
	
	
	private Object object;
	private ObjectTypes objectType;
	private ActionTypes actionType;
	private String value;
	/**
	 * Public flag set true by every constructor and copied as is by setURIExpression.
	 */
	public boolean bNewURIUpdate;

	/**
	 * Prefix that toXML writes and xmlToURIExpression requires; its length, 9, is where parsing
	 * starts.
	 */
	public static String uriExprStart =  "URI_EXPR/";
	public URIExpression () {
		this (null, null, null, "", new Variable.VariableType[0], 
				 new ObjectTypesAllowed[0], false);
	}
	
	public URIExpression (ActionTypes actionType, 
			Variable.VariableType[] variableTypesAllowed, 
			ObjectTypesAllowed[] objectTypesAllowed, 
			boolean bNewValueToBeGiven) {
		
		this (null, null, actionType, "",
				 variableTypesAllowed, objectTypesAllowed, bNewValueToBeGiven);
		
	}
		
	/**
	 * Shares the allowed-type arrays with the source rather than cloning them, and resets
	 * bNewURIUpdate to true instead of copying it.
	 */
	public URIExpression (URIExpression copyExpression) {
		this (copyExpression.object, copyExpression.objectType, copyExpression.actionType, copyExpression.value, 
				copyExpression.variableTypesAllowed, copyExpression.objectTypesAllowed, 
				copyExpression.bNewValueToBeGiven);
	}
	
	public URIExpression (Object object, ObjectTypes objectType, ActionTypes actionType, String value,
							Variable.VariableType[] variableTypesAllowed,
							ObjectTypesAllowed[] objectTypesAllowed, 
							boolean bNewValueToBeGiven) {
		this.variableTypesAllowed = variableTypesAllowed;
		this.objectTypesAllowed = objectTypesAllowed;		
		this.bNewValueToBeGiven = bNewValueToBeGiven;
		
		this.object = object;
		this.objectType = objectType;
		this.actionType = actionType;
		this.value = value;
		bNewURIUpdate = true;
	}
	
	public void setURIExpression (URIExpression expression) {
		this.variableTypesAllowed = expression.variableTypesAllowed;
		this.objectTypesAllowed = expression.objectTypesAllowed;		
		this.bNewValueToBeGiven = expression.bNewValueToBeGiven;		
		this.object = expression.object;
		this.objectType = expression.objectType;
		this.actionType = expression.actionType;
		this.value = expression.value;
		this.bNewURIUpdate = expression.bNewURIUpdate;
	}
	
	public Variable.VariableType[] getVariableTypesAllowed() {
		return variableTypesAllowed;
	}

	public void setVariableTypesAllowed(Variable.VariableType[] variableTypesAllowed) {
		this.variableTypesAllowed = variableTypesAllowed;
	}

	public ObjectTypesAllowed[] getObjectTypesAllowed() {
		return objectTypesAllowed;
	}

	public void setObjectTypesAllowed(ObjectTypesAllowed[] objectTypesAllowed) {
		this.objectTypesAllowed = objectTypesAllowed;
	}
	
	public boolean bGetNewValueToBeGiven() {
		return bNewValueToBeGiven;
	}

	public void setNewValueToBeGiven(boolean bNewValueNeeded) {
		this.bNewValueToBeGiven = bNewValueNeeded;
	}

	public Object getObject() {
		return object;
	}
	
	/**
	 * For Variables the name is matched against the shared list, giving null if absent. For other
	 * types the name string itself becomes the object, or null when empty.
	 */
	public static Object getObjectForObjectNameAndType (String objectName, ObjectTypes objectType) {
		Object object = null;
		if (objectType == ObjectTypes.Variables) {
			for (int i = 0; i< Variable.getNumberOfVariables(); i++) {
				Variable variable_i = Variable.getVariableAtIndex(i);
				if (variable_i.getName().equals(objectName)) {
					object = variable_i;
					break;
				}				
			}
		} else {	
			if (!objectName.isEmpty()) {
				object = objectName;
			}
		}
		return object;
	}

	public void setObject(Object newObject) {
		this.object = newObject;
	}
	
	public ObjectTypes getObjectType() {
		return objectType;
	}

	public void setObjectType(ObjectTypes newObjectType) {
		this.objectType = newObjectType;
	}

	public ActionTypes getActionType() {
		return actionType;
	}

	public void setActionType(ActionTypes newActionType) {
		this.actionType = newActionType;
	}
	
	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		this.value = newValue;
	}
	
	/**
	 * Returns an empty string when the object is null or of another type, which toXML treats as no
	 * valid expression.
	 */
	public String getObjectName () {
		 String objectName = "";
		 if (object instanceof Variable) {
			 objectName = ((Variable)object).getName();
			} else if (object instanceof String) {
				objectName = (String)object;
			} 
		 return objectName;
	}

	/**
	 * Uses == throughout, so value strings and the allowed-type arrays must be the same instances,
	 * not merely equal in content.
	 */
	public boolean equals(URIExpression expressionToCompare) {
		return (this.object == expressionToCompare.object && this.objectType == expressionToCompare.objectType &&
				this.actionType == expressionToCompare.actionType && this.value == expressionToCompare.value &&
				this.variableTypesAllowed == expressionToCompare.variableTypesAllowed && 
				this.objectTypesAllowed == expressionToCompare.objectTypesAllowed &&
				this.bNewValueToBeGiven == expressionToCompare.bNewValueToBeGiven);
	}

	@Override
	public String toString () {
		String toString = "";
		if (object != null) {
			// Relies on the object's toString; for a Variable that is its name.
			toString += object;
			if (value != null && !value.isEmpty()) {
				toString += " := " + value;
			}
		}
		return toString;
	}

	public String toXML() {
		String noValidExpr = "No valid URI Expression";
		String toXML = uriExprStart;		
		// Example: type Variables, action Set, variable var_0 and value "5" with a value required
		// gives "URI_EXPR/Variables/Set/var_0/5". Any missing part returns the fixed invalid text
		// instead.
		if (objectType != null) {
			toXML += objectType.name() + "/";
			if (actionType != null) {
				toXML += actionType.name() + "/";
				String objectName = getObjectName(); 
				if (object != null && !objectName.isEmpty()) {
					toXML += objectName;
					// When no value is required, any stored value is left out of the result.
					if (bNewValueToBeGiven) {
						if (value != null && !value.isEmpty()) {
							toXML += "/" + value;
						} else {
							return noValidExpr;
						}
					}
				} else {
					return noValidExpr;
				}
			} else {
				return noValidExpr;
			}
		} else {
			return noValidExpr;
		}
		return toXML;
	}
	
	public void xmlToURIExpression(String xml) {
		// Input without the prefix, including the invalid text returned by toXML, leaves every
		// field unchanged.
		if (xml.length() >= uriExprStart.length() 
				&& uriExprStart.equals(xml.substring(0, uriExprStart.length()))) {
			ArrayList<String> uriExprLevels = new ArrayList<String> ();
			boolean bLevelsFound = false;
			int startPos = uriExprStart.length();
			// split the rest of the expression at each "/" into its levels
			while (!bLevelsFound) {
				int posSep = xml.indexOf("/", startPos);
				if (posSep == -1) {
					bLevelsFound = true;
					posSep = xml.length();
				}
				// For "URI_EXPR/Variables/Set/var_0/5" the loop starts at 9 and collects
				// Variables, Set, var_0 and 5. A value containing "/" would be split further, and
				// only its first part would be kept.
				uriExprLevels.add(xml.substring(startPos, posSep));
				startPos = posSep + 1;						
			}
			
			// Needs at least three levels with exact enum names, else valueOf or get throws. The
			// allowed-type constraints and the value-required flag are not checked here.
			objectType = ObjectTypes.valueOf(uriExprLevels.get(0));
			actionType = ActionTypes.valueOf(uriExprLevels.get(1));
			object = getObjectForObjectNameAndType(uriExprLevels.get(2), objectType);
			// With only three levels, the previous value is kept.
			if (uriExprLevels.size() > 3) {
				value = uriExprLevels.get(3);
			}
		}
	}
	
}
