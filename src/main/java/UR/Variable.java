/*
 * Describes a named, typed program variable and keeps all variables added through addVariable in
 * one static Swing list model that views can display directly. Variables are inserted in ascending
 * name order, and new names are generated as "var_" plus the lowest free number. Each variable
 * writes itself into an XML element as Name and Type children, and getVariableFromXML reads the
 * same two children back.
 */
package UR;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Variable {

	public enum VariableType {	Boolean, Integer, Decimal, String, 
									ArrayOfBoolean, ArrayOfInteger, ArrayOfDecimal, ArrayOfString}
	
	/**
	 * Shared by all callers through the static helpers; createEmptyList clears it.
	 */
	private static DefaultListModel<Variable> variableListModel = new DefaultListModel<Variable>();
	
	private String name;
	private VariableType type;
	
	private static final String ATTRIBUTE_NAME = "Name";
	private static final String ATTRIBUTE_TYPE = "Type";

	/**
	 * Defaults are an empty name and the Boolean type.
	 */
	public Variable() {
		this("", VariableType.Boolean);
	}
	
	public Variable(String name, Variable.VariableType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		this.name = newName;
	}

	public VariableType getType() {
		return type;
	}

	public void setType(VariableType newType) {
		this.type = newType;
	}
	
	public String getTypeAsString () {
		return type.toString();
	}

	@Override
	public String toString() {
		return name;
	}	
	
	public String variableToString() {
		return "Variable name: " + name + ", variable type: " + getTypeAsString();
	}	

	public void getVariableXMLInfo (Element xmlVariableComponent, Document document) {
		xmlVariableComponent.appendChild(getVariableNameInfo(document));
		xmlVariableComponent.appendChild(getVariableTypeInfo(document));
	}
	
	private Element getVariableNameInfo (Document document) {
		Element nameElement = document.createElement(ATTRIBUTE_NAME);
		nameElement.appendChild(document.createTextNode(name));
		return nameElement;
	}

	private Element getVariableTypeInfo (Document document) {
		Element typeElement = document.createElement(ATTRIBUTE_TYPE);
		typeElement.appendChild(document.createTextNode(type.toString()));
		return typeElement;
	}
	
	public static VariableType getTypeFromString (String sType) {
		// Strings must match the enum constant names exactly, case included; anything else is
		// printed to standard output and yields null.
		switch (sType) {
		case "Boolean": return VariableType.Boolean;
		case "Integer": return VariableType.Integer;
		case "Decimal": return VariableType.Decimal;
		case "String": 	return VariableType.String;
		case "ArrayOfBoolean": return VariableType.ArrayOfBoolean;
		case "ArrayOfInteger": return VariableType.ArrayOfInteger;
		case "ArrayOfDecimal": return VariableType.ArrayOfDecimal;
		case "ArrayOfString": return VariableType.ArrayOfString;
		default: System.out.println("unknown type string in method Variable.getTypeFromString: " + sType);
				 return null;
		}
	}

	public static Variable getVariableFromXML(Node variableXMLNode) {
		Variable var = new Variable();
		NodeList listOfAttributes = variableXMLNode.getChildNodes();
		
		// Child nodes other than Name and Type, such as whitespace text between elements, are
		// skipped. A missing child leaves the default, and a repeated one overwrites the earlier
		// value.
		for (int i=0; i<listOfAttributes.getLength(); i++) {
			Node attribute = listOfAttributes.item(i);
						
			if (ATTRIBUTE_NAME.equals(attribute.getNodeName())) {
				var.setName(attribute.getTextContent().trim());
			} else if (ATTRIBUTE_TYPE.equals(attribute.getNodeName())) {
				// An unrecognised type string sets the type to null.
				var.setType(getTypeFromString(attribute.getTextContent().trim()));
			}
		}		
		return var;
	}
	
	//Static variable helper methods
	
	public static void createEmptyList () {
		variableListModel.clear();
	}
	
	public static int getNumberOfVariables () {
		return variableListModel.size();
	}
	
	public static DefaultListModel<Variable> getVariablesList () {
		return variableListModel;
	}
	
	public static boolean isVariableInList (Variable variable) {
		return variableListModel.contains(variable);
	}
	
	
	public static Variable getVariableAtIndex (int index) {
		return variableListModel.get(index);
	}	
	
	/**
	 * Returns the first variable whose name matches exactly, or null when none does.
	 */
	public static Variable getVariableForName (String variableName) {
		Variable variable = null;
		for (int i = 0; i<variableListModel.size(); i++) {
			Variable variable_i = variableListModel.get(i);
			if (variableName.equals(variable_i.getName())) {
				variable = variable_i;
				break;				
			}
		}
		return variable;		
	}		
	
	public static Variable addNewVariable () {
		String uniqueName = getUniqueVariableName();
		Variable newVar = new Variable(uniqueName, VariableType.Boolean);
		addVariable(newVar);
		return newVar;
	}
		
	public static void addVariable (Variable var) {
		// The insertion point keeps the model sorted by name only while names stay unchanged after
		// adding, since setName does not reorder.
		int newIndex = getPosInList(var.getName());	
		variableListModel.add(newIndex, var);
	}

	public static void removeVariable (String variableName) {
		Variable variableRemoved = getVariableForName(variableName);
		removeVariable(variableRemoved);
	}
	public static void removeVariable (Variable variableToRemove) {
		variableListModel.removeElement(variableToRemove);
	}
	
	public static String getUniqueVariableName () {
		String uniqueName_base = "var";
		return getUniqueVariableName(uniqueName_base);
	}
	
	/**
	 * Tries suffixes 0, 1, 2 and so on; with var_0 and var_2 in the list the result is var_1.
	 */
	private static String getUniqueVariableName (String uniqueName_base) {
		String uniqueName = uniqueName_base;
		ArrayList<String> variableNames = new ArrayList<String> ();
		for (int i = 0; i < variableListModel.size(); i++) {
			variableNames.add(variableListModel.get(i).getName());
		}
		
		boolean bUniqueNameFound = false;
		int i = 0;
		while (!bUniqueNameFound) {
			uniqueName = uniqueName_base + "_" + i;
			if (!variableNames.contains(uniqueName)) {
				bUniqueNameFound = true;
			} else {
				i++;
			}
		}		 
		return uniqueName;
	}
	
	private static int getPosInList (String newName) {
		//default pos is at the end of the list
		int pos = variableListModel.size();
		
		for (int i = 0; i<variableListModel.size(); i++) {			
			Variable var_i = variableListModel.get(i);
			// String.compareTo orders by character code, so "Var" sorts before "var" and "var_10"
			// before "var_2". Adding "var_1" to [var_0, var_2]: it is greater than var_0 and less
			// than var_2, so pos is 1. A name equal to an existing one goes after it.
			if (newName.compareTo(var_i.getName()) < 0) {
				pos = i;
				break;
			}
		}
		
		return pos;
		
	}

}
