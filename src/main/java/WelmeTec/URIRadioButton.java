/*
 * Wraps one JRadioButton as a designer item on top of URI_StateItem. The constructor prepares the
 * button, initialize attaches the contribution's move handling, and deleteItem removes the
 * listeners again. General property changes reach the button only through the setNew...ToComponent
 * overrides. getProperties lays out the editor rows, and getLibComponent builds a separate palette
 * entry. XML reading and writing, copying and conversion from old items all defer to the
 * superclass's general routines, so the item keeps no state of its own beyond the button.
 */
package WelmeTec;

import Style.GUI;

import URI_Builder.URI_Builder_contribution;

import WelmeTec.Abstract_Classes.URI_Item;
import WelmeTec.Abstract_Classes.URI_StateItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// NOT BACKWARDS COMPATIBLE, use "bcGetURIXMLInfo" to keep backwards compatibility.
@SuppressWarnings("serial")
public class URIRadioButton extends URI_StateItem{
	/**
	 * The single Swing component behind this item: getComponent returns it and every
	 * setNew...ToComponent override writes into it, so replacing it would cut off all property
	 * updates.
	 */
	private JRadioButton  radioButton = new JRadioButton();

	/*
	 * ************************************************************************************************************************************
	 * **** DEFAULT ITEM SPECIFIC METHODS *************************************************************************************************
	 * ************************************************************************************************************************************
	 */	
	private static final String LIB_TEXT = "RadioButton";

	/**
	 * Has an empty body, so the radio button adds nothing item-specific to a shared property
	 * panel; all its editor rows come from getProperties.
	 */
	public static void buildItemSpecificPropertyPanel(){
	}

	/**
	 * Passes id and root panel to the superclass, then prepares the button for design use: shown
	 * selected, with a painted border, and inert to clicks.
	 */
	public URIRadioButton(String id, JComponent rootPanelComp) {
		super(id, rootPanelComp);
		// Radio buttons do not paint their border by default in Swing, so without this a border
		// set later through setNewBorderTypeToComponent would not show.
		radioButton.setBorderPainted(true);
		radioButton.setSelected(true);
		
		// Removing every mouse listener the look-and-feel installed stops a click from arming or
		// toggling the button in the designer, so it stays selected while being dragged; mouse
		// handling is left to the listeners initialize adds.
		for(MouseListener ml: radioButton.getMouseListeners())
			radioButton.removeMouseListener(ml);
	}

	/**
	 * Lists the seven general attribute names this item lets the user customize; Text, Font and
	 * Border are not among them.
	 */
	public String[] getCustomizableAttributes(){
		return new String[]{"Parent","Visible", "Enabled", "Location", "Size", "BackgroundColor", "ForegroundColor"};
	}
	
	public void deleteItem(URI_Builder_contribution contribution){
		deleteListeners(radioButton);		
	}	
	
	/**
	 * Sets the button up through initializeComponent and then attaches the contribution's listener
	 * for moving it in the editor; deleteItem reverses the listener part.
	 */
	public void initialize(URI_Builder_contribution contribution){
		initializeComponent(radioButton);
		setMouseListenerMoveComponent(radioButton,contribution);
	}

	/*
	 * ************************************************************************************************************************************
	 * **** METHODS FOR DRAWING COMPONENT IN PALETTE **************************************************************************************
	 * ************************************************************************************************************************************
	 */
	public static JPanel getLibComponent(URI_Builder_contribution contribution){
		// Builds a palette entry: a fixed caption stacked above a sample radio button, top-aligned
		// so that entries placed side by side line up.
		JPanel panel = new JPanel();		
		panel.setAlignmentY(Component.TOP_ALIGNMENT);		
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// The caption is a read-only, unfocusable text area with no highlighter, so it acts like a
		// label that cannot be selected.
		JTextArea libRadioButtonText = new JTextArea();
		libRadioButtonText.setAlignmentX(Component.LEFT_ALIGNMENT);
		libRadioButtonText.setText(LIB_TEXT);
		libRadioButtonText.setEditable(false);
		libRadioButtonText.setHighlighter(null);
		libRadioButtonText.setFocusable(false);
		// Capping the maximum at the preferred size stops BoxLayout from stretching the caption
		// across the panel width.
		libRadioButtonText.setMaximumSize(libRadioButtonText.getPreferredSize());

		JRadioButton libRadioButton = new JRadioButton("Text");
		libRadioButton.setBackground(Color.WHITE);
		libRadioButton.setSelected(true);
		libRadioButton.setFocusable(false);
		libRadioButton.setAlignmentX(Component.LEFT_ALIGNMENT);

		libRadioButton.setPreferredSize(LIBOBJECTSIZE);
		// As in the constructor, the default listeners are removed so pressing the sample does not
		// toggle it; the contribution's listeners then receive the presses, the mouse listener
		// requested for URIRadioButton.class and the motion listener for this sample button.
		for(MouseListener ml: libRadioButton.getMouseListeners())
			libRadioButton.removeMouseListener(ml);
		libRadioButton.addMouseListener(contribution.getLibComponentMouseListener(URIRadioButton.class));
		libRadioButton.addMouseMotionListener(contribution.getLibComponentMouseMotionListener(libRadioButton));

		panel.add(libRadioButtonText);
		panel.add(GUI.createVerySmallVerticalSpacing());
		panel.add(libRadioButton);

		// Same cap as for the caption, so the whole entry keeps its preferred size inside the
		// palette.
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
		// Returns the live button rather than a copy, so callers that change it alter the designed
		// item directly.
		return radioButton;
	}

	@Override
	protected JPanel getProperties(URI_Builder_contribution contribution){
		// Builds the property editor as a vertical stack; rows appear in the order added, each
		// followed by a small spacer except the last.
		JPanel propPanel = new JPanel();			
		propPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));
		propPanel.setBackground(PANEL_BACKGROUND);
		
		propPanel.add(getPropertyType("RadioButton",contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		
		propPanel.add(getPropertyId(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyParent(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyLayeredPosition(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyVisible(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyEnabled(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyLocation(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertySize(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyBackgroundColor(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		propPanel.add(getPropertyText(true, contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());		
		propPanel.add(getPropertyForegroundColor(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		// The inherited Value row closes the panel, without a trailing spacer.
		propPanel.add(getPropertyValue(contribution));
		
		// Fixing the minimum at the preferred size keeps the surrounding layout from squeezing the
		// rows together.
		propPanel.setMinimumSize(propPanel.getPreferredSize());	
		return propPanel;
	}

	@Override
	protected void clearProperties() {
		// Empty because no item specific properties.
	}
	
	/* ************************************************************************************************************************************
	 * **** (RE-)APPLYING METHODS *********************************************************************************************************
	 * ************************************************************************************************************************************
	 */
	@Override
	public void refresh() {
		// Repaints the button without revalidating, which is enough for changes that do not alter
		// its size.
		radioButton.repaint();	
	}
	
	@Override
	public void applyXMLToComponent(Node componentXMLNode) {
		// The radio button has no attributes of its own, so applying XML is entirely the
		// superclass's general applyXML.
		super.applyXML(componentXMLNode);		
	}

	/* ************************************************************************************************************************************
	 * **** PARSE AND UPDATE METHODS ******************************************************************************************************
	 * ************************************************************************************************************************************
	 */
	@Override
	public void getURIXMLInfo(Element xmlURIComponent, Document document){
		// Writes only the general item attributes into the given element.
		getGeneralURIXMLInfo(xmlURIComponent,document);
	}

	@Override
	public URI_Item getCopy() {
		// The copy gets the fixed id "copy" and the same parent component; copyGeneralProperties
		// then carries the remaining general properties across.
		URIRadioButton copyOfItem = new URIRadioButton("copy" ,parentComp);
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
		radioButton.setName(newID);
	}

	@Override
	protected void setNewVisibleToComponent(boolean bVisible) {
		radioButton.setVisible(bVisible);		
	}

	@Override
	protected void setNewEnabledToComponent(boolean bEnabled) {
		radioButton.setEnabled(bEnabled);		
	}

	@Override
	protected void setNewTextToComponent(String newText) {
		radioButton.setText(newText);	
	}
	
	@Override
	protected void setNewLocationToComponent(Point newLocation) {
		radioButton.setLocation(newLocation);
	}

	@Override
	protected void setNewSizeToComponent(Dimension newSize) {
		radioButton.setSize(newSize);		
	}

	@Override
	protected void setNewFontToComponent(Font newFont) {
		radioButton.setFont(newFont);
	}
	
	@Override
	protected void setNewBackgroundColorToComponent(Color newColor) {
		radioButton.setBackground(newColor);		
	}

	@Override
	protected void setNewForegroundColorToComponent(Color newColor) {
		radioButton.setForeground(newColor);		
	}
	
	@Override
	protected void setNewBorderTypeToComponent(Border border) {
		this.radioButton.setBorder(border);
	}
	
	/*
	 * ************************************************************************************************************************************
	 * **** CONSTRUCTOR AND GETTER FOR PASSING INFO *************************************************************************
	 * ************************************************************************************************************************************
	 */
	public URIRadioButton(final String id){
		// Delegates to the main constructor with a null root panel component.
		this(id, null);
	}
	
	// *****************************************************************************************************************************
	// *****************************************************************************************************************************
	// These methods are implemented only for backwards compatibility
	// *****************************************************************************************************************************
	// *****************************************************************************************************************************
	@Override
	public void convertOldVersion(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException{
		// Only general properties are converted from the old item; the radio button has none of
		// its own to carry over.
		super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
	}
	
	// NO CONVERSION NEEDED!
	@Override
	public void bcGetURIXMLInfo(Element xmlURIComponent, Document document){
		// Writes the old format from general information alone, since this item stores nothing
		// extra.
		bcGetGeneralURIXMLInfo(xmlURIComponent,document);
	}
}
