/*
 * Wraps one read-only JTextArea as a designer item on top of URI_TextItem. initialize attaches
 * move handling, getProperties builds the editor rows and getLibComponent builds the palette
 * entry. The setNew...ToComponent overrides push general property changes into the text area,
 * while XML handling and copying defer to the superclass's general routines. Its one item-specific
 * state is sTempTextAreaURIExpress. convertOldVersion fills it from an old item, and
 * bcGetURIXMLInfo and bcGetTextObnoNor read it back, so conversion has to run before either
 * can see an expression.
 */
package WelmeTec;

import Style.GUI;

import ObnoNor.URIExpression;

import URI_Builder.URI_Builder_contribution;

import WelmeTec.Abstract_Classes.URI_Item;
import WelmeTec.Abstract_Classes.URI_TextItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// NOT BACKWARDS COMPATIBLE, use method "bcGetURIXMLInfo" for converting to old version.
@SuppressWarnings("serial")
public class URITextArea extends URI_TextItem{
	/**
	 * The single Swing component behind this item; getComponent returns it and every
	 * setNew...ToComponent override writes into it.
	 */
	private JTextArea textArea = new JTextArea();
	
	/*
	 * ************************************************************************************************************************************
	 * **** DEFAULT ITEM SPECIFIC METHODS *************************************************************************************************
	 * ************************************************************************************************************************************
	 */
	private static final String LIB_TEXT = "TextArea";
	
	/**
	 * Has an empty body, so the text area adds nothing item-specific to a shared property panel.
	 */
	public static void buildItemSpecificPropertyPanel(){
	}
	
	/**
	 * The text is made non-editable and its highlighter removed, so the designed area cannot be
	 * typed into or show a selection; unlike the radio button, its default mouse listeners are
	 * kept.
	 */
	public URITextArea(String id, JComponent rootPanelComp){
		super(id, rootPanelComp);
		textArea.setEditable(false);
		textArea.setHighlighter(null);
	}


	/**
	 * Seven general attribute names; Border is included here, while Enabled is not.
	 */
	public String[] getCustomizableAttributes(){
		return new String[]{"Parent","Visible", "Location", "Size", "Border","BackgroundColor", "ForegroundColor"};
	}
	
	/**
	 * Removes the listeners from the text area, reversing the listener setup done in initialize.
	 */
	public void deleteItem(URI_Builder_contribution contribution){
		deleteListeners(textArea);		
	}	
	
	/**
	 * Sets the text area up through initializeComponent and attaches the contribution's listener
	 * for moving it in the editor.
	 */
	public void initialize(URI_Builder_contribution contribution){
		initializeComponent(textArea);
		setMouseListenerMoveComponent(textArea,contribution);
	}
	
	/*
	 * ************************************************************************************************************************************
	 * **** METHODS FOR DRAWING COMPONENT IN PALETTE **************************************************************************************
	 * ************************************************************************************************************************************
	 */
	public static JPanel getLibComponent(URI_Builder_contribution contribution){
		// Builds a palette entry of a fixed caption above a sample text area, top-aligned so that
		// entries placed side by side line up.
		JPanel panel = new JPanel();		
		panel.setAlignmentY(Component.TOP_ALIGNMENT);		
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		JTextArea libTextAreaText = new JTextArea();
		libTextAreaText.setAlignmentX(Component.LEFT_ALIGNMENT);
		libTextAreaText.setText(LIB_TEXT);
		libTextAreaText.setEditable(false);
		libTextAreaText.setHighlighter(null);
		libTextAreaText.setFocusable(false);
		// Capping the maximum at the preferred size stops BoxLayout from stretching the caption
		// across the panel width.
		libTextAreaText.setMaximumSize(libTextAreaText.getPreferredSize());
		
		// The sample has an empty border, so it draws no outline, and it takes the shared
		// LIBOBJECTSIZE so it matches the other palette samples in size.
		JTextArea libTextArea = new JTextArea("Text");
		libTextArea.setFocusable(false);
		libTextArea.setBorder(BorderFactory.createEmptyBorder());
		libTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
		libTextArea.setEditable(false);
		libTextArea.setHighlighter(null);
		libTextArea.setPreferredSize(LIBOBJECTSIZE);
		// These listeners are added alongside the defaults: the mouse listener is requested for
		// URITextArea.class and the motion listener for this sample area.
		libTextArea.addMouseListener(contribution.getLibComponentMouseListener(URITextArea.class));
		libTextArea.addMouseMotionListener(contribution.getLibComponentMouseMotionListener(libTextArea));

		panel.add(libTextAreaText);
		panel.add(GUI.createVerySmallVerticalSpacing());
		panel.add(libTextArea);
		
		// Caps the whole entry at its preferred size so the palette does not stretch it.
		panel.setMaximumSize(panel.getPreferredSize());
		return panel;
	}
	
	/*
	 * ************************************************************************************************************************************
	 * **** METHODS FOR GET AND SHOWING PROPERTIES ****************************************************************************************
	 * ************************************************************************************************************************************
	 */
	@Override
	public JComponent getComponent() {
		// Returns the live text area rather than a copy, so callers that change it alter the
		// designed item directly.
		return textArea;
	}

	@Override
	protected JPanel getProperties(URI_Builder_contribution contribution){
		// Builds the property editor as a vertical stack in the order added, each row followed by
		// a small spacer except the last.
		JPanel propPanel = new JPanel();			
		propPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));
		propPanel.setBackground(PANEL_BACKGROUND);
		
		propPanel.add(getPropertyType("TextArea",contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		
		propPanel.add(getPropertyId(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyParent(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyLayeredPosition(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyVisible(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyLocation(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertySize(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());				
		// Border row, which the radio button's panel does not have.
		propPanel.add(getPropertyBorder(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());	
		propPanel.add(getPropertyBackgroundColor(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyText(true, contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyForegroundColor(contribution));
		
		// Fixing the minimum at the preferred size keeps the surrounding layout from squeezing the
		// rows together.
		propPanel.setMinimumSize(propPanel.getPreferredSize());	
		return propPanel;
	}

	@Override
	protected void clearProperties() {
		// Empty because no item specific properties.
	}
	
	@Override
	public void refresh() {
		// Repaints only, without revalidating; a border change instead revalidates in
		// setNewBorderTypeToComponent.
		textArea.repaint();	
	}

	@Override
	public void applyXMLToComponent(Node componentXMLNode) {
		// No item-specific attributes exist, so applying XML is entirely the superclass's general
		// applyXML.
		super.applyXML(componentXMLNode);
	}
	/* ************************************************************************************************************************************
	 * **** PARSE AND UPDATE METHODS ******************************************************************************************************
	 * ************************************************************************************************************************************
	 */
	@Override
	public void getURIXMLInfo(Element xmlURIComponent, Document document){
		// Writes only the general item attributes; the stored old expression plays no part here.
		getGeneralURIXMLInfo(xmlURIComponent,document);
	}

	@Override
	public URI_Item getCopy() {
		// The copy gets the fixed id "copy" and the same parent component; sTempTextAreaURIExpress
		// is not among the general properties copied.
		URITextArea copyOfItem = new URITextArea("copy" ,parentComp);
		copyGeneralProperties(copyOfItem);
		return copyOfItem;
	}
	

	/*
	 * ************************************************************************************************************************************
	 * **** METHODS FOR UPDATING GENERAL PROPERTIES OF THIS ITEM (successor classes) **********************************************************
	 * ************************************************************************************************************************************
	 */
	@Override
	protected void setNewIDToComponent(String newID) {
		// The item id is mirrored into the Swing component name.
		textArea.setName(newID);
	}

	@Override
	protected void setNewVisibleToComponent(boolean bVisible) {
		textArea.setVisible(bVisible);		
	}

	@Override
	protected void setNewEnabledToComponent(boolean bEnabled) {
		textArea.setEnabled(bEnabled);		
	}
	
	@Override
	protected void setNewLocationToComponent(Point newLocation) {
		textArea.setLocation(newLocation);
	}

	@Override
	protected void setNewSizeToComponent(Dimension newSize) {
		textArea.setSize(newSize);		
	}

	@Override
	protected void setNewBackgroundColorToComponent(Color newColor) {
		textArea.setBackground(newColor);	
	}

	@Override
	protected void setNewForegroundColorToComponent(Color newColor) {
		textArea.setForeground(newColor);	
	}
	
	@Override
	protected void setNewTextToComponent(String newText) {
		textArea.setText(newText);			
	}
	
	@Override
	protected void setNewFontToComponent(Font newFont) {
		textArea.setFont(newFont);
	}

	@Override
	protected void setNewBorderTypeToComponent(Border border) {	
		// A new border can change the area's insets, so the area is revalidated to redo its layout
		// and repainted so the border shows at once.
		this.textArea.setBorder(border);		
		this.textArea.revalidate();
		this.textArea.repaint();
	}
	
	
	/*
	 * ************************************************************************************************************************************
	 * **** CONSTRUCTOR AND GETTER FOR PASSING INFO *************************************************************************
	 * ************************************************************************************************************************************
	 */
	public URITextArea(final String id){
		// Delegates to the main constructor with a null root panel component.
		this(id, null);
	}
	
	// *****************************************************************************************************************************
	// *****************************************************************************************************************************
	// These methods are implemented only for backwards compatibility
	// *****************************************************************************************************************************
	// *****************************************************************************************************************************
	
	@Override
	public String bcGetTextObnoNor() {
		if("1.4".equals("1.5"))
			System.out.println("TO DO: delete method bcGetTextObnoNor in URITextArea and also delete variable sTempTextArea! And TEST!");
		// Returns the expression kept by convertOldVersion; it is null before conversion and
		// whenever the old text held no expression.
		return sTempTextAreaURIExpress;
	}
	
	/**
	 * Holds the old item's text only while it contains URIExpression.uriExprStart; it is written
	 * only in convertOldVersion.
	 */
	private String sTempTextAreaURIExpress;
	@Override
	public void convertOldVersion(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException{
		// General properties are converted first, so the text assignment below is the value that
		// remains afterwards.
		super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
		
		if("1.4".equals("1.5"))
			System.out.println("TO DO: remove next lines of code in convertOldVersion of URITextArea!");
		
		// Reflection is needed because the old item is of another class: that class must expose a
		// public no-argument bcGetTextObnoNor, else getMethod throws NoSuchMethodException,
		// and an exception thrown inside it surfaces as InvocationTargetException.
		Method bcGetTextURIExpr_method = oldURI_Items_class.getMethod("bcGetTextObnoNor");
		// The cast lets null through; a result that is not a String would fail with
		// ClassCastException.
		String oldURI_textURIXMLExpr = (String) bcGetTextURIExpr_method.invoke(old_uri_item);
		
		// CONVERTING TEXT
		sTempTextAreaURIExpress = oldURI_textURIXMLExpr;
		// Keeps the old text only when it is non-empty and contains the expression marker, and
		// then clears text to the empty string. For example, an old value containing
		// URIExpression.uriExprStart leaves text empty and the value stored; null, the empty
		// string, or a value without the marker sets the store to null and leaves text as it was.
		if( !(sTempTextAreaURIExpress==null || sTempTextAreaURIExpress.isEmpty())
				&& sTempTextAreaURIExpress.contains(URIExpression.uriExprStart))
			this.text = "";
		else sTempTextAreaURIExpress = null;
		
	}
	
	/**
	 * Builds old-format XML. The expression stored by convertOldVersion is put back into text
	 * first, undoing the clearing, and then the general information, now carrying that text, is
	 * written. With nothing stored, text is left unchanged.
	 */
	@Override
	public void bcGetURIXMLInfo(Element xmlURIComponent, Document document){
		if("1.4".equals("1.5"))
			System.out.println("TO DO: remove next lines of code in bcGetURIXMLInfo of URITextArea!");
		if(sTempTextAreaURIExpress!=null
				&& sTempTextAreaURIExpress.contains(URIExpression.uriExprStart))
			this.text = sTempTextAreaURIExpress;
		
		// CONVERT OLD .URI TO EXPRESSIONS
		bcGetGeneralURIXMLInfo(xmlURIComponent,document);
	}
		
}
