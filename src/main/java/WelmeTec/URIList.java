/*
 * The list item of the builder: a JList with sample entries inside a JScrollPane, plus a static
 * library sample. Besides the content properties of URI_ContentItem it has the vertical
 * scrollbar policy, with its property row, undo edit, XML, copy and conversion. Dragging the
 * scroll pane or the list moves the item.
 */
package WelmeTec;

import Style.GUI;

import URI_Builder.URI_Builder_contribution;

import UndoRedo.URIList.UndoableScrollbarPolicyEdit;

import WelmeTec.Abstract_Classes.URI_ContentItem;
import WelmeTec.Abstract_Classes.URI_Item;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class URIList extends URI_ContentItem
{
	//the entries shown in the designed list
	private static final String[] SAMPLE_ENTRIES = {"Item 1", "Item 2", "Item 3"};
	//the scrollbar policies and their names in the property row
	private static final int[] POLICIES = {JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
			JScrollPane.VERTICAL_SCROLLBAR_NEVER};
	private static final String[] POLICY_NAMES = {"As needed", "Always", "Never"};

	//the displayed name of the component in the library
	private static final String LIB_TEXT = "List";

	private JList<String> list = new JList<String>(SAMPLE_ENTRIES);
	private JScrollPane scrollPane = new JScrollPane(list);

	//the vertical scrollbar policy
	private int scrollbarPolicy = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;

	/**
	 * @param id the id of the item
	 * @param rootPanelComp the root panel of the design
	 */
	public URIList(String id, JComponent rootPanelComp)
	{
		super(id, rootPanelComp);
	}

	/**
	 * @param id the id of the item
	 */
	public URIList(String id)
	{
		this(id, null);
	}

	//-------------------------------------- IC ENGINE INTERACTIONS ------------------------------------------------------------------------------

	@Override
	public String[] getCustomizableAttributes()
	{
		return new String[]{"Parent", "Visible", "Enabled", "Location", "Size", "Border", "BackgroundColor", "ForegroundColor"};
	}

	/**
	 * Removes the move listeners of the scroll pane and the list.
	 */
	@Override
	public void deleteItem(URI_Builder_contribution contribution)
	{
		deleteListeners(scrollPane);
		deleteListeners(list);
	}

	/**
	 * Applies the properties and lets both the scroll pane and the list move the item.
	 */
	@Override
	public void initialize(URI_Builder_contribution contribution)
	{
		initializeComponent(scrollPane);
		setMouseListenerMoveComponent(scrollPane, contribution);
		setMouseListenerMoveComponent(list, contribution);
	}

	/**
	 * Applies the general, content and scrollbar properties to the component.
	 */
	@Override
	protected void initializeComponent(JComponent component)
	{
		super.initializeComponent(component);
		setNewScrollbarPolicy(scrollbarPolicy);
	}

	//-------------------------------------- GENERAL URI ITEM INTERACTIONS ------------------------------------------------------------------------------

	/**
	 * @return the library entry: title text above a sample list
	 */
	public static JPanel getLibComponent(URI_Builder_contribution contribution)
	{
		JPanel panel = new JPanel();
		panel.setAlignmentY(Component.TOP_ALIGNMENT);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		//title text above the sample
		JTextArea libListText = new JTextArea();
		libListText.setAlignmentX(Component.LEFT_ALIGNMENT);
		libListText.setText(LIB_TEXT);
		libListText.setEditable(false);
		libListText.setHighlighter(null);
		libListText.setFocusable(false);
		libListText.setMaximumSize(libListText.getPreferredSize());

		//the sample, which a click does not select
		JList<String> libList = new JList<String>(SAMPLE_ENTRIES);
		libList.setBackground(Color.white);
		libList.setFocusable(false);
		libList.setAlignmentX(Component.LEFT_ALIGNMENT);
		libList.setPreferredSize(URI_Item.LIBOBJECTSIZE);
		for (MouseListener listener : libList.getMouseListeners())
			libList.removeMouseListener(listener);
		libList.addMouseListener(contribution.getLibComponentMouseListener(URIList.class));
		libList.addMouseMotionListener(contribution.getLibComponentMouseMotionListener(libList));

		panel.add(libListText);
		panel.add(GUI.createVerySmallVerticalSpacing());
		panel.add(libList);
		panel.setMaximumSize(panel.getPreferredSize());
		return panel;
	}

	/**
	 * @return the scroll pane holding the list
	 */
	@Override
	public JComponent getComponent()
	{
		return scrollPane;
	}

	@Override
	protected JPanel getProperties(URI_Builder_contribution contribution)
	{
		JPanel propPanel = new JPanel();
		propPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));
		propPanel.setBackground(PANEL_BACKGROUND);

		JPanel[] rows = {getPropertyType("List", contribution), getPropertyId(contribution), getPropertyParent(contribution),
				getPropertyLayeredPosition(contribution), getPropertyVisible(contribution), getPropertyEnabled(contribution),
				getPropertyLocation(contribution), getPropertySize(contribution), getPropertyBorder(contribution),
				getPropertyBackgroundColor(contribution), getPropertyForegroundColor(contribution),
				getPropertyContentType(contribution), getPropertyStoreData(contribution), getPropertyScrollbarPolicy(contribution)};
		for (int i = 0; i < rows.length; i++)
		{
			//a small gap between the rows
			if (i > 0)
				propPanel.add(GUI.createSmallVerticalSpacing());
			propPanel.add(rows[i]);
		}

		propPanel.setMinimumSize(propPanel.getPreferredSize());
		return propPanel;
	}

	/**
	 * Scrollbar policy row: a combo box of the vertical scrollbar policies.
	 */
	public JPanel getPropertyScrollbarPolicy(URI_Builder_contribution contribution)
	{
		JComboBox<String> policies = new JComboBox<String>(POLICY_NAMES);
		policies.setSelectedIndex(getPolicyIndex(scrollbarPolicy));
		policies.setMaximumSize(GUI.getSizeStringTextField());
		policies.addActionListener(e ->
		{
			int newPolicy = POLICIES[policies.getSelectedIndex()];
			if (newPolicy != scrollbarPolicy)
			{
				int oldPolicy = scrollbarPolicy;
				setNewScrollbarPolicy(newPolicy);
				contribution.addEdit(new UndoableScrollbarPolicyEdit(this, oldPolicy, newPolicy, true));
			}
		});
		return createPropertyRow("Scrollbar", policies);
	}

	/**
	 * @return the index of the policy in POLICIES, 0 if unknown
	 */
	private static int getPolicyIndex(int policy)
	{
		for (int i = 0; i < POLICIES.length; i++)
			if (POLICIES[i] == policy)
				return i;
		return 0;
	}

	@Override
	protected void clearProperties()
	{
		//NOT USED FOR THIS COMPONENT
	}

	@Override
	public void refresh()
	{
		scrollPane.repaint();
	}

	@Override
	public void applyXMLToComponent(Node componentXMLNode)
	{
		super.applyXML(componentXMLNode);
	}

	@Override
	public void getURIXMLInfo(Element xmlURIComponent, Document document)
	{
		getGeneralURIXMLInfo(xmlURIComponent, document);
	}

	@Override
	public void bcGetURIXMLInfo(Element xmlURIComponent, Document document)
	{
		bcGetGeneralURIXMLInfo(xmlURIComponent, document);
	}

	@Override
	public URI_Item getCopy()
	{
		URIList copyOfItem = new URIList("copy", parentComp);
		copyGeneralProperties(copyOfItem);
		return copyOfItem;
	}

	@Override
	public void convertOldVersion(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		//not super: the override of this class converts the own properties too
		convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
	}

	//-------------------------------------- OWN PROPERTIES ------------------------------------------------------------------------------

	public int getScrollbarPolicy() { return scrollbarPolicy; }

	/**
	 * @param newPolicy a JScrollPane.VERTICAL_SCROLLBAR_... policy
	 */
	public void setNewScrollbarPolicy(int newPolicy)
	{
		scrollbarPolicy = newPolicy;
		scrollPane.setVerticalScrollBarPolicy(newPolicy);
	}

	@Override
	public void getGeneralURIXMLInfo(Element xmlURIComponent, Document document)
	{
		super.getGeneralURIXMLInfo(xmlURIComponent, document);
		addXMLElement(xmlURIComponent, document, "ScrollbarPolicy", String.valueOf(scrollbarPolicy));
	}

	@Override
	protected void applyXMLElement(String name, String text)
	{
		if ("ScrollbarPolicy".equals(name))
			scrollbarPolicy = Integer.parseInt(text);
		else
			super.applyXMLElement(name, text);
	}

	@Override
	public void copyGeneralProperties(URI_Item copyOfItem)
	{
		super.copyGeneralProperties(copyOfItem);
		((URIList) copyOfItem).scrollbarPolicy = scrollbarPolicy;
	}

	@Override
	public void convertOldVersionGeneralProperties(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
		scrollbarPolicy = (Integer) oldURI_Items_class.getMethod("getScrollbarPolicy").invoke(old_uri_item);
	}

	//-------------------------------------- SET PROPERTIES TO THE COMPONENT ------------------------------------------------------------------------------

	@Override
	protected void setNewIDToComponent(String newID)
	{
		scrollPane.setName(newID);
	}

	@Override
	protected void setNewVisibleToComponent(boolean bVisible)
	{
		scrollPane.setVisible(bVisible);
	}

	@Override
	protected void setNewEnabledToComponent(boolean bEnabled)
	{
		scrollPane.setEnabled(bEnabled);
		list.setEnabled(bEnabled);
	}

	@Override
	protected void setNewLocationToComponent(Point newLocation)
	{
		scrollPane.setLocation(newLocation);
	}

	@Override
	protected void setNewSizeToComponent(Dimension newSize)
	{
		scrollPane.setSize(newSize);
		scrollPane.revalidate();
	}

	@Override
	protected void setNewBackgroundColorToComponent(Color newColor)
	{
		list.setBackground(newColor);
	}

	@Override
	protected void setNewForegroundColorToComponent(Color newColor)
	{
		list.setForeground(newColor);
	}

	@Override
	protected void setNewBorderTypeToComponent(Border border)
	{
		scrollPane.setBorder(border);
		scrollPane.revalidate();
		scrollPane.repaint();
	}

	@Override
	protected void setNewContentTypeToComponent(String newContentType)
	{
		//the content type does not change the designed list
	}

	@Override
	protected void setNewStoreDataToComponent(boolean bNewStoreData)
	{
		//storing data does not change the designed list
	}
}
