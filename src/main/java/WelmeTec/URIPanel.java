/*
 * Wraps one plain JPanel as a builder item with absolute positioning, a white background and a
 * black line border. The inherited base class drives the item through the setNewXToComponent
 * hooks, each of which forwards one property to the wrapped panel. The static getLibComponent
 * builds the palette entry from which a new panel is dragged, and getProperties builds its
 * property editor column. Loading, saving, copying and old-version conversion all delegate to
 * general base-class routines, since a panel has no properties of its own.
 */
package WelmeTec;

import Style.GUI;

import URI_Builder.URI_Builder_contribution;

import WelmeTec.Abstract_Classes.URI_Item;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class URIPanel extends URI_Item
{
	/**
	 * The single wrapped component; getComponent and every setter hook act on this same instance,
	 * which is created with the item and never replaced.
	 */
	private JPanel panel = new JPanel();
	private final static String LIB_TEXT = "Panel";
	
	public static void buildItemSpecificPropertyPanel()
	{
		// There are no panel-specific properties.
	}
	
	public URIPanel(String id, JComponent rootPanelComp)
	{
		super(id, rootPanelComp);
		// With a null layout, children sit only where their explicit location and size put them.
		panel.setLayout(null);
		panel.setBackground(Color.WHITE);
		// Inherited defaults for this item; the foreground stays null because
		// setNewForegroundColorToComponent ignores any color.
		border = BorderFactory.createLineBorder(Color.BLACK);
		foregroundColor = null;
	}

	@Override
	public String[] getCustomizableAttributes()
	{
		// Type, Id and Layered Position appear in getProperties but are not listed here.
		return new String[] 
				{"Parent", "Visible", "Location", "Size", "Border", 
				 "BackgroundColor"};
	}

	@Override
	public void deleteItem(URI_Builder_contribution contribution)
	{
		// Only the listeners are removed; there is no panel-specific state to release.
		deleteListeners(panel);
	}

	@Override
	public void initialize(URI_Builder_contribution contribution)
	{
		// The component is initialized first, and then the contribution's listener is attached so
		// the panel can be moved with the mouse.
		initializeComponent(panel);
		setMouseListenerMoveComponent(panel, contribution);
	}
	
	public static JPanel getLibComponent(URI_Builder_contribution contribution)
	{
		JPanel panel = new JPanel();
		panel.setAlignmentY(JComponent.TOP_ALIGNMENT);
		// The palette entry stacks the label above the sample panel.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// create the library label
		JTextArea libPanelText = new JTextArea();
		libPanelText.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		libPanelText.setText(LIB_TEXT);
		libPanelText.setEditable(false);
		// With no highlighter and no focus, the text area behaves as a static label.
		libPanelText.setHighlighter(null);
		libPanelText.setFocusable(false);
		// Pinning the maximum size to the preferred size stops BoxLayout from stretching the
		// label.
		libPanelText.setMaximumSize(libPanelText.getPreferredSize());

		// create the draggable sample panel
		JPanel libPanel = new JPanel();
		libPanel.setFocusable(false);
		libPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		libPanel.setBorder(BorderFactory.createTitledBorder("Text"));
		// Adds 10 to the height for the titled border, so a base height of 40 gives 50.
		libPanel.setPreferredSize(new Dimension(LIBOBJECTSIZE.width,
				LIBOBJECTSIZE.height + 10));
		libPanel.setBackground(Color.WHITE);
		// The mouse listener is keyed by the item class, while the motion listener gets the sample
		// component itself.
		libPanel.addMouseListener(contribution
				.getLibComponentMouseListener(URIPanel.class));
		libPanel.addMouseMotionListener(contribution
				.getLibComponentMouseMotionListener(libPanel));

		// add the label and the sample panel to the library panel
		panel.add(libPanelText);
		panel.add(GUI.createVerySmallVerticalSpacing());
		panel.add(libPanel);

		// Fixing both the minimum and maximum to the preferred size keeps the entry from resizing
		// inside its container.
		panel.setMinimumSize(panel.getPreferredSize());
		panel.setMaximumSize(panel.getPreferredSize());
		return panel;
	}

	@Override
	public JComponent getComponent()
	{
		return panel;
	}

	@Override
	protected JPanel getProperties(URI_Builder_contribution contribution)
	{
		// create the properties panel
		JPanel propPanel = new JPanel();
		propPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));
		propPanel.setBackground(PANEL_BACKGROUND);

		//-----------------------------------
		// Panel properties
		//-----------------------------------

		// Property 'Type'
		propPanel.add(getPropertyType("Panel", contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		
		// Property 'Id'
		propPanel.add(getPropertyId(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		
		// Property 'Parent'
		propPanel.add(getPropertyParent(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		
		// Property 'Layered Position'
		propPanel.add(getPropertyLayeredPosition(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		
		// Property 'Visible'
		propPanel.add(getPropertyVisible(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		
		// Property 'Location'
		propPanel.add(getPropertyLocation(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		
		// Property 'Size'
		propPanel.add(getPropertySize(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		
		// Property 'Border'
		propPanel.add(getPropertyBorder(contribution));
		propPanel.add(GUI.createSmallVerticalSpacing());
		
		// Property 'BackgroundColor'
		propPanel.add(getPropertyBackgroundColor(contribution));

		// Only the minimum is pinned, so the property rows cannot be squeezed below their natural
		// height.
		propPanel.setMinimumSize(propPanel.getPreferredSize());
		
		return propPanel;
	}

	@Override
	protected void clearProperties()
	{
		// there are no properties to clear.
	}

	@Override
	public void refresh()
	{
		panel.repaint();
	}

	@Override
	public void applyXMLToComponent(Node componentXMLNode)
	{
		// A panel stores no XML of its own, so only the general attributes are applied.
		super.applyXML(componentXMLNode);
	}

	@Override
	public void getURIXMLInfo(Element xmlURIComponent, Document document)
	{
		getGeneralURIXMLInfo(xmlURIComponent, document);
	}

	@Override
	public URI_Item getCopy()
	{
		// The temporary id "copy" is used at construction, and copyGeneralProperties then
		// transfers the shared properties onto the new item.
		URIPanel copyOfItem = new URIPanel("copy", this.parentComp);
		this.copyGeneralProperties(copyOfItem);
		return copyOfItem;
	}

	@Override
	protected void setNewIDToComponent(String newID)
	{
		panel.setName(newID);
	}

	@Override
	protected void setNewVisibleToComponent(boolean bVisible)
	{
		panel.setVisible(bVisible);
	}

	@Override
	protected void setNewEnabledToComponent(boolean bEnabled)
	{
		panel.setEnabled(bEnabled);
	}

	@Override
	protected void setNewLocationToComponent(Point newLocation)
	{
		panel.setLocation(newLocation);
	}

	@Override
	protected void setNewSizeToComponent(Dimension newSize)
	{
		panel.setSize(newSize);
	}

	@Override
	protected void setNewBackgroundColorToComponent(Color newColor)
	{
		panel.setBackground(newColor);
	}

	@Override
	protected void setNewForegroundColorToComponent(Color newColor)
	{
		// panels don't have a foreground.
	}

	@Override
	protected void setNewBorderTypeToComponent(Border border)
	{
		panel.setBorder(border);
		// Repaints so the new border shows at once.
		panel.repaint();
	}
	
	
	//-----------------------------------
	// For converting from old versions
	//-----------------------------------
	public URIPanel(String id)
	{
		// Used for conversion, so no root component is given and the parent component is null.
		this(id, null);
	}

	@Override
	public void convertOldVersion(Object old_uri_item, Class<?> oldURI_Items_class)
			throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException
	{
		// Only general properties exist to convert.
		super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
	}

	@Override
	public void bcGetURIXMLInfo(Element xmlURIComponent, Document document)
	{
		// Delegates to the general routine, as getURIXMLInfo does.
		bcGetGeneralURIXMLInfo(xmlURIComponent, document);
	}
	
}
