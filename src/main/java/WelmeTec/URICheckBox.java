/*
 * Defines the checkbox item of the builder: a JCheckBox placed on a design panel, plus a static
 * library sample that is separate from any placed item. The item fills the superclass hooks for
 * initializing, deleting, refreshing, building its property panel and saving, loading, copying and
 * converting. Saving, loading, copying and conversion all delegate to the superclass's general
 * routines with no checkbox-specific data. Each setNew...ToComponent method applies one property
 * value to the single wrapped checkbox. Swing's default mouse listeners are removed from both the
 * placed item and the library sample, so a mouse click does not toggle either box.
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
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Each instance owns its own checkbox, while getLibComponent builds a fresh sample on every call
 * without using any instance.
 */
public class URICheckBox extends URI_StateItem
{

	//initialize the class to be used. The classes used by this component need to be modifiable to respond to interactions by the user
    private JCheckBox checkBox = new JCheckBox();

    //the displayed name of the component in the library
    private static final String LIB_TEXT = "Checkbox";

    /**
     * Function to build the item specific property panel
     * Not used for this item
     */
    public static void buildItemSpecificPropertyPanel()
    {
        //NOT USED FOR THIS ITEM
    }

    /**
     * Constructor to build the item and attach it to a parent
     * @param id the id to assign the component
     * @param rootPanelComp the parent to attach the component to
     */
    public URICheckBox(String id, JComponent rootPanelComp)
    {
        //call the constructor of the superclass
        super(id, rootPanelComp);

        //CUSTOMIZE CREATION

        //set the component selected
        checkBox.setSelected(true);

        //enable drawing the border
        checkBox.setBorderPainted(true);

        //remove mouse listeners
        for (MouseListener listener : checkBox.getMouseListeners())
        {
            // Removing Swing's own mouse listeners means a click never toggles the placed item,
            // which stays selected as set above; the drag listener added by initialize is not
            // affected, since this loop runs only during construction.
            checkBox.removeMouseListener(listener);
        }
    }

    //-------------------------------------- IC ENGINE INTERACTIONS ------------------------------------------------------------------------------

    /**
     * Function to specify which properties the uri item has which are customizable. The property in this list can
     * only be customized if they are standard properties from the super/sub classes
     * @return String[] with all names of customizable properties
     */
    @Override
    public String[] getCustomizableAttributes()
    {
        //Specify allowed/required properties. Properties not in this list can not be customized
        return new String[]{"Parent", "Visible", "Enabled", "Location", "Size", "BackgroundColor", "ForegroundColor"};
    }

    /**
     * Function is called to delete the component. Any functionality to be performed when deleting the component
     * can be inserted here e.g. deleting listeners or infinite loops etc.
     * This is the inverse to the initialize() function
     * @param contribution The contribution of the builder project
     * @return void
     */
    @Override
    public void deleteItem(URI_Builder_contribution contribution)
    {
        //delete all listeners on the component
        deleteListeners(checkBox);
    }

    /**
     * Function is called to initialize the component. Any functionality which needs to be applied when the
     * component is first create can be inserted here
     * @param contribution The contribution of the builder project
     * @return void
     */
    @Override
    public void initialize(URI_Builder_contribution contribution)
    {
        //initialize the component
        initializeComponent(checkBox);

        //set specific drag listener for this item
        setMouseListenerMoveComponent(checkBox, contribution);
    }

    //-------------------------------------- GENERAL URI ITEM INTERACTIONS ------------------------------------------------------------------------------

    /**
     * This function is called separately to customize the component shown in the library.
     * The customized component will only be used as a symbol in the library
     * The customization needs to be done here
     * This function usually does not need to be modified
     * @param contribution the contribution for the component built by the builder app
     * @return the created JPanel containing all the components
     */
    public static JPanel getLibComponent(URI_Builder_contribution contribution)
    {
        // PANEL

        //create the panel containing all the library components
        JPanel panel = new JPanel();
        // The panel stacks the title text above the sample, top aligned so it sits at the top of
        // the library column.
        panel.setAlignmentY(Component.TOP_ALIGNMENT);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // LIB COMPONENT TEXT

        //create the title text above the library component
        JTextArea libCheckBoxText = new JTextArea();
        // Left alignment lines the title up with the left-aligned sample below it.
        libCheckBoxText.setAlignmentX(Component.LEFT_ALIGNMENT);
        libCheckBoxText.setText(LIB_TEXT);
        libCheckBoxText.setEditable(false);
        // With no highlighter, the title never shows a selection highlight when dragged over.
        libCheckBoxText.setHighlighter(null);
        libCheckBoxText.setFocusable(false);
        // Capping the maximum size at the preferred size keeps the BoxLayout from stretching the
        // title across the library.
        libCheckBoxText.setMaximumSize(libCheckBoxText.getPreferredSize());

        // LIB COMPONENT

        //initialize all class objects you intend to use to display the element in the library
        JCheckBox libCheckBox = new JCheckBox("Text");

        //customize the library component here

        //set the general background color -> can be always set the same
        libCheckBox.setBackground(Color.white);

        //set the selected property so the component looks enabled
        libCheckBox.setSelected(true);

        //do not all focus to the component
        libCheckBox.setFocusable(false);

        //USED FOR THIS SPECIFIC ITEM - specific customize for this item
        //align the component to the left
        libCheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The sample is sized by the library-wide constant from URI_Item rather than by its "Text"
        // label.
        libCheckBox.setPreferredSize(URI_Item.LIBOBJECTSIZE);   //use the preferred size for library objects specified in URI_Item

        //remove already attached mouse listeners
        for (MouseListener listener : libCheckBox.getMouseListeners())
        {
            // With Swing's default listeners gone, pressing the sample does not toggle it, so it
            // always shows as selected.
            libCheckBox.removeMouseListener(listener);
        }

        //add the standard listener from the contribution
        libCheckBox.addMouseListener(contribution.getLibComponentMouseListener(URICheckBox.class));
        // The contribution's listeners are added after the removal loop, so they survive it; the
        // press listener is looked up by this item's class and the motion listener by the sample
        // component itself.
        libCheckBox.addMouseMotionListener(contribution.getLibComponentMouseMotionListener(libCheckBox));

        //add everything to the panel
        panel.add(libCheckBoxText);
        panel.add(GUI.createVerySmallVerticalSpacing());
        // The sample sits below the title with a very small gap between them.
        panel.add(libCheckBox);

        //set the max size to the preferred size so the layout does not use the entire space
        panel.setMaximumSize(panel.getPreferredSize());

        // Each call returns a new panel, so every sample has its own listeners.
        return panel;
    }

    /**
     * Function is used to return the component of the item.
     * @return the check box component
     */
    @Override
    public JComponent getComponent()
    {
        // Always returns the same checkbox instance, the one the setters below change.
        return checkBox;
    }

    /**
     * @return a JPanel containing all the properties for the specific component
     */
    @Override
    protected JPanel getProperties(URI_Builder_contribution contribution)
    {
        // A new property panel is built on each call; nothing is cached between calls.
        JPanel propPanel = new JPanel();

        //standard alignment for properties of uri items
        propPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        //standard layout for properties of uri items
        propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));
        //standard background for properties of uri items
        propPanel.setBackground(PANEL_BACKGROUND);

        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        //for each, uri item property create a label, a textfield with its content and add them
        //the standard properties of every uri-item are the same and can be created with subclass implemented functions.
        //standard alignment, style etc. is already applied in these functions

        //give the object a type
        propPanel.add(getPropertyType("Checkbox", contribution));
        // A small vertical gap follows every row except the last one (value), so the rows are
        // evenly spaced.
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object an id
        //can be changed in the java code
        propPanel.add(getPropertyId(contribution));
        // The id row comes after the fixed type label "Checkbox", which is separate from the
        // library title LIB_TEXT even though the text is the same.
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object a parent
        //can be changed in the java code
        propPanel.add(getPropertyParent(contribution));
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object a layered position
        propPanel.add(getPropertyLayeredPosition(contribution));
        // Layered position has no matching entry in getCustomizableAttributes, unlike the rows
        // around it.
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object a visibility
        //can be changed in the java code
        propPanel.add(getPropertyVisible(contribution));
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object an enabled value
        //can be changed in the java code
        propPanel.add(getPropertyEnabled(contribution));
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object a location
        //can be changed in the java code
        propPanel.add(getPropertyLocation(contribution));
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object a size
        //can be changed in the java code
        propPanel.add(getPropertySize(contribution));
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object a backgroundColor
        //can be changed in the java code
        propPanel.add(getPropertyBackgroundColor(contribution));
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object a text
        //can be changed in the java code
        propPanel.add(getPropertyText(true, contribution));
        // The flag true is passed unchanged to the superclass text row.
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object a foreground color
        //can be changed in the java code
        propPanel.add(getPropertyForegroundColor(contribution));
        propPanel.add(GUI.createSmallVerticalSpacing());

        //give the object a value
        //can be changed in the java code
        propPanel.add(getPropertyValue(contribution));

        //set the min size of the panel to the preferred size
        propPanel.setMinimumSize(propPanel.getPreferredSize());

        // The minimum size is pinned to the preferred size, so a layout never squeezes the panel
        // below its full list of rows.
        return propPanel;
    }

    /**
     * Function is used to clear all properties added to the property panel
     * Function can be modified if the properties need customized deletion
     */
    @Override
    protected void clearProperties()
    {
       //NOT USED FOR THIS COMPONENT
    }

    /**
     * Function should refresh the object to an initiated state
     * Any standard properties set to the uri-item have to be applied and any custom modifications to the element
     * have to be undone to get back to a state like when getCopy() is called
     */
    @Override
    public void refresh()
    {
        //repaint the item to remove all mouse actions etc.
        checkBox.repaint();
    }

    /**
     * Function should apply the XML Node information to the URI_component
     * If any other functions use values from the specification set in the XML node, they can be executed here
     * @param componentXMLNode the current URI_component as xml node
     */
    @Override
    public void applyXMLToComponent(Node componentXMLNode)
    {
        //apply the properties of the xml to the component by referring to the super method
        super.applyXML(componentXMLNode);
    }

    /**
     * Function should include any properties to be saved in the URISpecification file.
     * The XML element included should represent the currently shown URI_component. -> An uri_item created from the xmlURIComponent should
     * show the exact same build
     * All the properties should be added individually for the types as it is easiest
     *
     * @param xmlURIComponent the URI root xml-component to modify
     * @param document        the document of the xml
     */
    @Override
    public void getURIXMLInfo(Element xmlURIComponent, Document document)
    {
        // Only the general item information is written, so a checkbox is saved the same way as any
        // other item with those properties.
        getGeneralURIXMLInfo(xmlURIComponent, document);
    }

    /**
     * Function should return a copy of the component
     * @return a copy of the URI_Item
     */
    @Override
    public URI_Item getCopy()
    {
        //create the uri item copy
        URICheckBox copyOfItem = new URICheckBox("copy", this.parentComp);

        //copy the general properties
        copyGeneralProperties(copyOfItem);

        // The copy is built with the placeholder id "copy" and this item's parent, and starts
        // selected like every new checkbox; any other values come from copyGeneralProperties.
        return copyOfItem;
    }

    /**
     * Function to set the specified ID as the new ID of the component in the property panel
     * @param newID the new ID to assign to the item
     */
    @Override
    protected void setNewIDToComponent(String newID)
    {
        // The id is stored as the Swing component name of the checkbox.
        checkBox.setName(newID);
    }

    /**
     * Function to activate or deactivate the visibility of the URI_item of the component
     * Used by: getPropertyVisible()
     * @param bVisible the new state of visibility to assign to the item
     */
    @Override
    protected void setNewVisibleToComponent(boolean bVisible)
    {
        // Hiding the checkbox leaves it in its parent, so it can be shown again later with the
        // same settings.
        checkBox.setVisible(bVisible);
    }

    /**
     * Function to set the specified enabled boolean to the URI_Item component
     * Used by: getPropertyEnabled()
     * @param bEnabled the new boolean state to apply/set for enabled of the component
     */
    @Override
    protected void setNewEnabledToComponent(boolean bEnabled)
    {
        // A disabled checkbox is drawn greyed out; clicks already have no toggling effect because
        // the default listeners were removed.
        checkBox.setEnabled(bEnabled);
    }

    /**
     * Function to set the specified text as the new text on the component
     * @param newText the new text to assign to the componen
     */
    @Override
    protected void setNewTextToComponent(String newText)
    {
        // This is the label shown beside the box; a new item starts with an empty label because
        // the checkbox is created without text.
        checkBox.setText(newText);
    }

    /**
     * Function to set the specified location as the new location of the URI_item component
     * Used by:  getPropertyLocation()
     * @param newLocation the new location to assign to the item
     */
    @Override
    protected void setNewLocationToComponent(Point newLocation)
    {
        // The location is relative to the checkbox's parent container, as for any Swing component.
        checkBox.setLocation(newLocation);
    }

    /**
     * Function to set the specified size as the new size of the URI_item component
     * Used by: getPropertySize()
     * @param newSize the new size to assign to the item
     */
    @Override
    protected void setNewSizeToComponent(Dimension newSize)
    {
        // The size is set directly, so it is shown as given only while no layout manager in the
        // parent resizes the checkbox.
        checkBox.setSize(newSize);
    }

    /**
     * Function to set the specified font as the new font of the item
     * @param newFont the new font to assign to the item
     */
    @Override
    protected void setNewFontToComponent(Font newFont)
    {
        // The font affects only the label text, not the box.
        checkBox.setFont(newFont);
    }

    /**
     * Function to set the specified color as the new background color of the URI_item component
     * Used by: getPropertyBackgroundColor()
     * @param newColor the new color to assign to the item
     */
    @Override
    protected void setNewBackgroundColorToComponent(Color newColor)
    {
        // Sets the background colour of the whole checkbox area behind both the box and the label.
        checkBox.setBackground(newColor);
    }

    /**
     * Function to set the specified color as the new foreground color of the URI_item component
     * Used by: getPropertyForegroundColor()
     * @param newColor the new color to assign to the item
     */
    @Override
    protected void setNewForegroundColorToComponent(Color newColor)
    {
        // For a JCheckBox the foreground colour is the colour of the label text.
        checkBox.setForeground(newColor);
    }

    /**
     * Function to set the specified new border type to the URI_Item
     * @param border the new border to assign to the item
     */
    @Override
    protected void setNewBorderTypeToComponent(Border border)
    {
        // The border is drawn only because the constructor enables setBorderPainted; JCheckBox
        // leaves it off by default.
        checkBox.setBorder(border);
    }

    /**
     * Constructor to build the item
     * @param id the id to assign the component
     */
    public URICheckBox(String id)
    {
        // Chains to the two-argument constructor with a null parent, so all setup stays in one
        // place.
        this(id, null);
    }

    /**
     * Only the general properties are carried over from the old item, and the declared reflection
     * exceptions pass unchanged to the caller.
     */
    @Override
    public void convertOldVersion(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
            SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
        //call the general convert function form the super class
        super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
    }

    @Override
    public void bcGetURIXMLInfo(Element xmlURIComponent, Document document)
    {
        // Like getURIXMLInfo, this adds no checkbox-specific data and passes straight to the
        // general superclass routine.
        bcGetGeneralURIXMLInfo(xmlURIComponent, document);
    }
}
