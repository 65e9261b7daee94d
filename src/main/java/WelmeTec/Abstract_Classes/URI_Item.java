/*
 * Base of every builder item: holds the general properties (id, parent id, layer position,
 * visible, enabled, location, size, border, colours), builds their property rows, posts the
 * matching undo edits, writes and reads them as XML, copies them and converts them from old items.
 * Subclasses apply each value to their Swing component through the setNew...ToComponent hooks.
 */
package WelmeTec.Abstract_Classes;

import Style.GUI;

import URI_Builder.URI_Builder_contribution;

import UndoRedo.URI_Item.UndoableBackgroundColorEdit;
import UndoRedo.URI_Item.UndoableBorderEdit;
import UndoRedo.URI_Item.UndoableEnabledEdit;
import UndoRedo.URI_Item.UndoableForegroundColorEdit;
import UndoRedo.URI_Item.UndoableIdEdit;
import UndoRedo.URI_Item.UndoableLayerPositionEdit;
import UndoRedo.URI_Item.UndoableLocationEdit;
import UndoRedo.URI_Item.UndoableParentEdit;
import UndoRedo.URI_Item.UndoableSizeEdit;
import UndoRedo.URI_Item.UndoableVisibleEdit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Abstract base for every builder item. Each setNew... method stores the value in its field and
 * then passes the same value to the matching abstract hook, so the field and the component stay in
 * step. Each getProperty... row also posts an undo edit to the contribution after the change is
 * applied.
 */
public abstract class URI_Item
{
	//preferred size of the samples in the library
	public static final Dimension LIBOBJECTSIZE = new Dimension(100, 25);
	//background of the property panels
	public static final Color PANEL_BACKGROUND = Color.WHITE;
	//the names of the borders a user can choose
	public static final String[] BORDER_TYPES = {"None", "Line", "Etched", "Lowered", "Raised"};

	/**
	 * The ID row refuses an empty id or one that getItemForID already finds, so within one
	 * contribution ids stay non-empty and distinct when changed through that row.
	 */
	protected String id;
	//the id of the parent item, "" for the design root
	protected String parentID = "";
	//the root panel of the design the item was created for
	protected JComponent parentComp;
	/**
	 * This is the index among the siblings under the same parent. The layer position row accepts
	 * only 0 up to getNumberOfSiblings minus one.
	 */
	protected int layerPosition = 0;
	protected boolean visible = true;
	protected boolean enabled = true;
	protected Point location = new Point(0, 0);
	/**
	 * The default matches the values of LIBOBJECTSIZE, 100 by 25.
	 */
	protected Dimension size = new Dimension(100, 25);
	/**
	 * A null border means "None": getBorderName maps null to "None" and getBorderForName maps
	 * "None" back to null.
	 */
	protected Border border = null;
	/**
	 * This can become null when applyXML reads an empty colour element, because stringToColor
	 * returns null for "".
	 */
	protected Color backgroundColor = Color.WHITE;
	protected Color foregroundColor = Color.BLACK;

	/**
	 * These are kept so deleteListeners removes exactly the adapter that
	 * setMouseListenerMoveComponent added. Both fields refer to the same object.
	 */
	private MouseListener moveMouseListener;
	private MouseMotionListener moveMouseMotionListener;

	/**
	 * @param id the id of the item
	 * @param rootPanelComp the root panel of the design
	 */
	public URI_Item(String id, JComponent rootPanelComp)
	{
		this.id = id;
		this.parentComp = rootPanelComp;
	}

	//-------------------------------------- HOOKS OF THE ITEMS ------------------------------------------------------------------------------

	public abstract String[] getCustomizableAttributes();
	public abstract void deleteItem(URI_Builder_contribution contribution);
	public abstract void initialize(URI_Builder_contribution contribution);
	public abstract JComponent getComponent();
	/**
	 * getPropertyPanel always calls clearProperties first and then this method.
	 */
	protected abstract JPanel getProperties(URI_Builder_contribution contribution);
	protected abstract void clearProperties();
	public abstract void refresh();
	public abstract void applyXMLToComponent(Node componentXMLNode);
	public abstract void getURIXMLInfo(Element xmlURIComponent, Document document);
	/**
	 * This is the XML writer used for designs converted from an old version.
	 * bcGetGeneralURIXMLInfo is its general-property counterpart.
	 */
	public abstract void bcGetURIXMLInfo(Element xmlURIComponent, Document document);
	public abstract URI_Item getCopy();
	public abstract void convertOldVersion(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException;
	/**
	 * Each hook receives the value right after the field is set, from the public setters and from
	 * initializeComponent.
	 */
	protected abstract void setNewIDToComponent(String newID);
	protected abstract void setNewVisibleToComponent(boolean bVisible);
	protected abstract void setNewEnabledToComponent(boolean bEnabled);
	protected abstract void setNewLocationToComponent(Point newLocation);
	protected abstract void setNewSizeToComponent(Dimension newSize);
	protected abstract void setNewBackgroundColorToComponent(Color newColor);
	protected abstract void setNewForegroundColorToComponent(Color newColor);
	protected abstract void setNewBorderTypeToComponent(Border border);

	/**
	 * Builds the property panel of the item for the property view.
	 */
	public JPanel getPropertyPanel(URI_Builder_contribution contribution)
	{
		// The order is fixed: the clearProperties hook runs before getProperties builds the panel,
		// on every call.
		clearProperties();
		return getProperties(contribution);
	}

	/**
	 * Applies all properties held by the item to its component; called by initialize.
	 */
	protected void initializeComponent(JComponent component)
	{
		// applyXML, copyGeneralProperties and the conversion methods write only fields. Calling
		// this pushes every stored value through its hook, so a component built afterwards shows
		// them all.
		setNewIDToComponent(id);
		setNewVisibleToComponent(visible);
		setNewEnabledToComponent(enabled);
		setNewLocationToComponent(location);
		setNewSizeToComponent(size);
		setNewBorderTypeToComponent(border);
		setNewBackgroundColorToComponent(backgroundColor);
		setNewForegroundColorToComponent(foregroundColor);
	}

	/**
	 * Removes the move listeners set by setMouseListenerMoveComponent.
	 */
	protected void deleteListeners(JComponent component)
	{
		// Removing listeners that were never set has no effect, because Swing ignores a null
		// listener here.
		component.removeMouseListener(moveMouseListener);
		component.removeMouseMotionListener(moveMouseMotionListener);
	}

	/**
	 * A click selects the item, a drag moves it; the move is undoable.
	 */
	protected void setMouseListenerMoveComponent(JComponent component, URI_Builder_contribution contribution)
	{
		// These mutable Points are shared by the three handlers of one adapter. They are updated
		// in place on each press, since the anonymous class can only capture effectively final
		// locals.
		final Point pressPoint = new Point();
		final Point startLocation = new Point();
		MouseAdapter adapter = new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				// Screen coordinates are used so the drag delta does not shift while the component
				// itself moves under the mouse.
				pressPoint.setLocation(e.getLocationOnScreen());
				startLocation.setLocation(location);
				contribution.selectItem(URI_Item.this);
			}

			@Override
			public void mouseDragged(MouseEvent e)
			{
				// For example, start (10,20), press at screen (300,400) and drag to (315,395) give
				// a new location of (10+15, 20-5) = (25,15). Intermediate positions post no edit.
				setNewLocation(new Point(startLocation.x + e.getXOnScreen() - pressPoint.x,
						startLocation.y + e.getYOnScreen() - pressPoint.y));
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				// A plain click leaves the location unchanged, so it only selects the item and
				// posts no edit.
				if (!startLocation.equals(location))
				{
					// One edit covers the whole drag, from the location at press time to the final
					// location.
					contribution.addEdit(new UndoableLocationEdit(URI_Item.this, startLocation, location, true));
					contribution.selectItem(URI_Item.this);
				}
			}
		};
		// The same adapter serves as both listener kinds, so both fields point to one object.
		moveMouseListener = adapter;
		moveMouseMotionListener = adapter;
		component.addMouseListener(adapter);
		component.addMouseMotionListener(adapter);
	}

	//-------------------------------------- GENERAL PROPERTIES ------------------------------------------------------------------------------

	public String getID() { return id; }
	public String getParentID() { return parentID; }
	public int getLayerPosition() { return layerPosition; }
	public boolean isVisible() { return visible; }
	public boolean isEnabled() { return enabled; }
	/**
	 * This returns a copy, and setNewLocation also stores a copy, so a caller's Point never
	 * aliases the item's field.
	 */
	public Point getLocation() { return new Point(location); }
	public Dimension getSize() { return new Dimension(size); }
	public Border getBorder() { return border; }
	public Color getBackgroundColor() { return backgroundColor; }
	public Color getForegroundColor() { return foregroundColor; }

	/**
	 * Sets the id; the contribution keeps its own index of the ids (applyObjectIDChange).
	 */
	public void setNewID(String newID)
	{
		// This does not touch the contribution's id index. getPropertyId goes through
		// applyObjectIDChange instead.
		id = newID;
		setNewIDToComponent(newID);
	}

	public void setNewParentID(String newParentID)
	{
		parentID = newParentID;
	}

	public void setNewLayerPosition(int newLayerPosition)
	{
		layerPosition = newLayerPosition;
	}

	public void setNewVisible(boolean bVisible)
	{
		visible = bVisible;
		setNewVisibleToComponent(bVisible);
	}

	public void setNewEnabled(boolean bEnabled)
	{
		enabled = bEnabled;
		setNewEnabledToComponent(bEnabled);
	}

	public void setNewLocation(Point newLocation)
	{
		// The Point is copied, so later changes to the caller's Point do not move the item.
		location = new Point(newLocation);
		setNewLocationToComponent(location);
	}

	public void setNewSize(Dimension newSize)
	{
		size = new Dimension(newSize);
		setNewSizeToComponent(size);
	}

	public void setNewBorder(Border newBorder)
	{
		border = newBorder;
		setNewBorderTypeToComponent(newBorder);
	}

	public void setNewBackgroundColor(Color newColor)
	{
		backgroundColor = newColor;
		setNewBackgroundColorToComponent(newColor);
	}

	public void setNewForegroundColor(Color newColor)
	{
		foregroundColor = newColor;
		setNewForegroundColorToComponent(newColor);
	}

	//-------------------------------------- PROPERTY ROWS ------------------------------------------------------------------------------

	/**
	 * @return true if the attribute is in getCustomizableAttributes
	 */
	protected boolean isCustomizable(String attribute)
	{
		// This searches the subclass's attribute list on every call. Rows use the result to enable
		// or disable their editor.
		return Arrays.asList(getCustomizableAttributes()).contains(attribute);
	}

	/**
	 * Builds one row of the property panel: the name and the editor(s).
	 */
	protected static JPanel createPropertyRow(String name, JComponent... editors)
	{
		JPanel row = new JPanel();
		row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
		row.setAlignmentX(Component.LEFT_ALIGNMENT);
		row.setBackground(PANEL_BACKGROUND);
		JLabel label = new JLabel(name);
		// A fixed label width of 110 lines up the editors of all rows under one another.
		label.setPreferredSize(new Dimension(110, 20));
		label.setMaximumSize(label.getPreferredSize());
		row.add(label);
		for (JComponent editor : editors)
		{
			// A spacer is added before every editor, including the first, which separates it from
			// the label.
			row.add(GUI.createSmallHorizontalSpacing());
			row.add(editor);
		}
		// The width is unbounded but the height is pinned to the preferred height, so a vertical
		// BoxLayout stretches rows only sideways.
		row.setMaximumSize(new Dimension(Integer.MAX_VALUE, row.getPreferredSize().height));
		return row;
	}

	/**
	 * A text field that hands its text to onSubmit on Enter or when it loses the focus.
	 */
	protected static JTextField createTextField(String text, Dimension size, boolean bEditable, Consumer<JTextField> onSubmit)
	{
		JTextField field = new JTextField(text);
		field.setPreferredSize(size);
		field.setMaximumSize(size);
		field.setEditable(bEditable);
		// Both Enter and focus loss submit the field. Every handler in these files first compares
		// with the stored value, so Enter followed by focus loss posts only one edit.
		field.addActionListener(e -> onSubmit.accept(field));
		field.addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusLost(java.awt.event.FocusEvent e)
			{
				// Focus loss is ignored once the field is no longer displayable, for example after
				// it has been removed from a shown hierarchy.
				if (field.isDisplayable())
				{
					onSubmit.accept(field);
				}
			}
		});
		return field;
	}

	/**
	 * @return the number in the field, or null if it holds none
	 */
	protected static Integer parseInt(JTextField field)
	{
		try
		{
			// The text is trimmed first, so " 42 " gives 42. Input such as "", "4.2" or "x" throws
			// NumberFormatException and yields null.
			return Integer.valueOf(field.getText().trim());
		} catch (NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * A check box row that hands its new state to onChange.
	 */
	protected JPanel createCheckBoxRow(String name, boolean bSelected, boolean bEditable, Consumer<Boolean> onChange)
	{
		JCheckBox checkBox = new JCheckBox();
		checkBox.setSelected(bSelected);
		checkBox.setEnabled(bEditable);
		checkBox.setBackground(PANEL_BACKGROUND);
		// An ActionEvent comes only from user clicks, not from the setSelected call above, so
		// building the row posts nothing.
		checkBox.addActionListener(e -> onChange.accept(checkBox.isSelected()));
		return createPropertyRow(name, checkBox);
	}

	/**
	 * A button showing the colour which opens a colour chooser.
	 */
	protected JPanel createColorRow(String name, Color color, boolean bEditable, Consumer<Color> onChange)
	{
		JButton button = new JButton(" ");
		button.setBackground(color);
		button.setEnabled(bEditable);
		button.addActionListener(e ->
		{
			// The chooser starts from the colour captured when the row was built. It returns null
			// when cancelled, and then nothing changes.
			Color newColor = JColorChooser.showDialog(button, name, color);
			if (newColor != null)
			{
				onChange.accept(newColor);
			}
		});
		return createPropertyRow(name, button);
	}

	public JPanel getPropertyType(String type, URI_Builder_contribution contribution)
	{
		return createPropertyRow("Type", new JLabel(type));
	}

	public JPanel getPropertyId(URI_Builder_contribution contribution)
	{
		return createPropertyRow("ID", createTextField(id, GUI.getSizeStringTextField(), true, field ->
		{
			String newID = field.getText().trim();
			// An unchanged id returns early, which keeps a repeated submit from posting an edit.
			if (newID.equals(id))
			{
				return;
			}
			// An empty id or one already used by another item is refused, and the field is reset
			// to the current id.
			if (newID.isEmpty() || contribution.getItemForID(newID) != null)
			{
				field.setText(id);
				return;
			}
			// The old id is saved before applyObjectIDChange, so the edit records both ids.
			String oldID = id;
			contribution.applyObjectIDChange(this, oldID, newID);
			contribution.addEdit(new UndoableIdEdit(this, oldID, newID, true, contribution));
		}));
	}

	public JPanel getPropertyParent(URI_Builder_contribution contribution)
	{
		JComboBox<String> parents = new JComboBox<String>(contribution.getPossibleParentIDs(this));
		// The selection is set before the listener is attached, so the initial selection posts no
		// edit.
		parents.setSelectedItem(parentID);
		parents.setEnabled(isCustomizable("Parent"));
		parents.setMaximumSize(GUI.getSizeStringTextField());
		parents.addActionListener(e ->
		{
			String newParent = (String) parents.getSelectedItem();
			if (newParent != null && !newParent.equals(parentID))
			{
				String oldParent = parentID;
				// The layer position is captured before applyParentIDChange, because the edit
				// reads layerPosition again afterwards as the new position.
				int oldLayerPosition = layerPosition;
				contribution.applyParentIDChange(this, id, newParent);
				contribution.addEdit(new UndoableParentEdit(this, oldParent, newParent, oldLayerPosition,
						layerPosition, true, contribution));
			}
		});
		return createPropertyRow("Parent", parents);
	}

	public JPanel getPropertyLayeredPosition(URI_Builder_contribution contribution)
	{
		return createPropertyRow("Layer position", createTextField(String.valueOf(layerPosition), GUI.getSizeIntTextField(), true, field ->
		{
			Integer newPosition = parseInt(field);
			// With 3 siblings only 0, 1 and 2 are accepted. Input such as -1, 3 or "x" resets the
			// field to the current position.
			if (newPosition == null || newPosition < 0 || newPosition >= contribution.getNumberOfSiblings(this))
			{
				field.setText(String.valueOf(layerPosition));
			}
			else if (newPosition != layerPosition)
			{
				int oldPosition = layerPosition;
				contribution.applyNewLayerPosition(this, newPosition);
				contribution.addEdit(new UndoableLayerPositionEdit(this, oldPosition, newPosition, true, contribution));
			}
		}));
	}

	public JPanel getPropertyVisible(URI_Builder_contribution contribution)
	{
		return createCheckBoxRow("Visible", visible, isCustomizable("Visible"), bNew ->
		{
			boolean bOld = visible;
			setNewVisible(bNew);
			contribution.addEdit(new UndoableVisibleEdit(this, bOld, bNew, true));
		});
	}

	public JPanel getPropertyEnabled(URI_Builder_contribution contribution)
	{
		return createCheckBoxRow("Enabled", enabled, isCustomizable("Enabled"), bNew ->
		{
			boolean bOld = enabled;
			setNewEnabled(bNew);
			contribution.addEdit(new UndoableEnabledEdit(this, bOld, bNew, true));
		});
	}

	public JPanel getPropertyLocation(URI_Builder_contribution contribution)
	{
		return createNumberPairRow("Location", location.x, location.y, isCustomizable("Location"), (x, y) ->
		{
			// setNewLocation replaces the field with a new Point instead of changing it, so
			// oldLocation still holds the previous coordinates.
			Point oldLocation = location;
			setNewLocation(new Point(x, y));
			contribution.addEdit(new UndoableLocationEdit(this, oldLocation, location, true));
		});
	}

	public JPanel getPropertySize(URI_Builder_contribution contribution)
	{
		return createNumberPairRow("Size", size.width, size.height, isCustomizable("Size"), (width, height) ->
		{
			// As with location, setNewSize replaces the Dimension, so oldSize keeps the previous
			// width and height.
			Dimension oldSize = size;
			setNewSize(new Dimension(width, height));
			contribution.addEdit(new UndoableSizeEdit(this, oldSize, size, true));
		});
	}

	/**
	 * A row of two number fields; a changed pair goes to onChange, a pair that is not two numbers
	 * is refused and the old values come back.
	 */
	protected static JPanel createNumberPairRow(String name, int a, int b, boolean bEditable, BiConsumer<Integer, Integer> onChange)
	{
		JTextField[] fields = new JTextField[2];
		// This holds the last accepted pair. It is updated on each change, so later comparisons
		// and resets use the latest values rather than a and b.
		int[] values = {a, b};
		Consumer<JTextField> onSubmit = field ->
		{
			// Either field's submit parses both fields through this one shared handler.
			Integer newA = parseInt(fields[0]), newB = parseInt(fields[1]);
			if (newA == null || newB == null)
			{
				fields[0].setText(String.valueOf(values[0]));
				fields[1].setText(String.valueOf(values[1]));
			}
			else if (newA != values[0] || newB != values[1])
			{
				values[0] = newA;
				values[1] = newB;
				onChange.accept(newA, newB);
			}
		};
		// The lambda reads the array only when a field is submitted, so it can be filled after the
		// lambda is created.
		fields[0] = createTextField(String.valueOf(a), GUI.getSizeIntTextField(), bEditable, onSubmit);
		fields[1] = createTextField(String.valueOf(b), GUI.getSizeIntTextField(), bEditable, onSubmit);
		return createPropertyRow(name, fields);
	}

	public JPanel getPropertyBorder(URI_Builder_contribution contribution)
	{
		JComboBox<String> borders = new JComboBox<String>(BORDER_TYPES);
		// The selection is made before the listener is added, so it posts no edit.
		borders.setSelectedItem(getBorderName(border));
		borders.setEnabled(isCustomizable("Border"));
		borders.setMaximumSize(GUI.getSizeStringTextField());
		borders.addActionListener(e ->
		{
			String newName = (String) borders.getSelectedItem();
			// This compares by name, because getBorderForName builds a new Border each time.
			// Picking the same type again posts nothing.
			if (!newName.equals(getBorderName(border)))
			{
				Border oldBorder = border;
				setNewBorder(getBorderForName(newName));
				contribution.addEdit(new UndoableBorderEdit(this, oldBorder, border, true));
			}
		});
		return createPropertyRow("Border", borders);
	}

	public JPanel getPropertyBackgroundColor(URI_Builder_contribution contribution)
	{
		return createColorRow("Background color", backgroundColor, isCustomizable("BackgroundColor"), newColor ->
		{
			Color oldColor = backgroundColor;
			setNewBackgroundColor(newColor);
			contribution.addEdit(new UndoableBackgroundColorEdit(this, oldColor, newColor, true));
		});
	}

	public JPanel getPropertyForegroundColor(URI_Builder_contribution contribution)
	{
		return createColorRow("Foreground color", foregroundColor, isCustomizable("ForegroundColor"), newColor ->
		{
			Color oldColor = foregroundColor;
			setNewForegroundColor(newColor);
			contribution.addEdit(new UndoableForegroundColorEdit(this, oldColor, newColor, true));
		});
	}

	/**
	 * @return the name in BORDER_TYPES of the border
	 */
	public static String getBorderName(Border border)
	{
		// A null border is an instance of no class, so it falls through to "None".
		if (border instanceof LineBorder) return "Line";
		if (border instanceof EtchedBorder) return "Etched";
		if (border instanceof BevelBorder)
			return ((BevelBorder) border).getBevelType() == BevelBorder.LOWERED ? "Lowered" : "Raised";
		return "None";
	}

	/**
	 * @return the border for a name in BORDER_TYPES, null for "None"
	 */
	public static Border getBorderForName(String name)
	{
		switch (name)
		{
		case "Line": return BorderFactory.createLineBorder(Color.BLACK);
		case "Etched": return BorderFactory.createEtchedBorder();
		case "Lowered": return BorderFactory.createLoweredBevelBorder();
		case "Raised": return BorderFactory.createRaisedBevelBorder();
		// "None" and any name not in BORDER_TYPES give null, which means no border.
		default: return null;
		}
	}

	//-------------------------------------- XML, COPY AND CONVERSION ------------------------------------------------------------------------------

	/**
	 * Adds a child element with the text to the item element.
	 */
	protected static void addXMLElement(Element xmlURIComponent, Document document, String name, String text)
	{
		Element element = document.createElement(name);
		// setTextContent stores the text as a text node, and the DOM escapes markup characters
		// when the document is serialised.
		element.setTextContent(text);
		xmlURIComponent.appendChild(element);
	}

	protected static String colorToString(Color color)
	{
		// getRGB packs alpha and RGB into one int, so opaque white gives "-1". A null colour
		// becomes "".
		return color == null ? "" : String.valueOf(color.getRGB());
	}

	protected static Color stringToColor(String text)
	{
		// hasAlpha=true keeps the alpha byte from colorToString, so "-1" comes back as opaque
		// white. An empty string gives null.
		return text.isEmpty() ? null : new Color(Integer.parseInt(text), true);
	}

	/**
	 * Writes the general properties as child elements of the item element.
	 */
	public void getGeneralURIXMLInfo(Element xmlURIComponent, Document document)
	{
		addXMLElement(xmlURIComponent, document, "ID", id);
		addXMLElement(xmlURIComponent, document, "Parent", parentID);
		addXMLElement(xmlURIComponent, document, "LayerPosition", String.valueOf(layerPosition));
		addXMLElement(xmlURIComponent, document, "Visible", String.valueOf(visible));
		addXMLElement(xmlURIComponent, document, "Enabled", String.valueOf(enabled));
		// This is written as "x,y", for example "10,20", and applyXMLElement splits it on the
		// comma.
		addXMLElement(xmlURIComponent, document, "Location", location.x + "," + location.y);
		addXMLElement(xmlURIComponent, document, "Size", size.width + "," + size.height);
		addXMLElement(xmlURIComponent, document, "Border", getBorderName(border));
		addXMLElement(xmlURIComponent, document, "BackgroundColor", colorToString(backgroundColor));
		addXMLElement(xmlURIComponent, document, "ForegroundColor", colorToString(foregroundColor));
	}

	/**
	 * Writes the general properties for a design converted from an old version.
	 */
	public void bcGetGeneralURIXMLInfo(Element xmlURIComponent, Document document)
	{
		// This is a virtual call, so subclass overrides such as the text and value elements are
		// included in the converted output.
		getGeneralURIXMLInfo(xmlURIComponent, document);
	}

	/**
	 * Reads the child elements of the item node written by getGeneralURIXMLInfo.
	 */
	public void applyXML(Node componentXMLNode)
	{
		// Every child node is visited. Nodes such as whitespace text nodes reach the default case
		// and are ignored.
		NodeList children = componentXMLNode.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			applyXMLElement(children.item(i).getNodeName(), children.item(i).getTextContent());
		}
	}

	/**
	 * Applies one element read by applyXML; subclasses add their own.
	 */
	protected void applyXMLElement(String name, String text)
	{
		// The split is computed for every element but used only by Location and Size, for example
		// "12,34" gives ["12","34"].
		String[] pair = text.split(",");
		switch (name)
		{
		// Only the fields are set here. The component shows the values once initializeComponent or
		// the setters run.
		case "ID": id = text; break;
		case "Parent": parentID = text; break;
		case "LayerPosition": layerPosition = Integer.parseInt(text); break;
		case "Visible": visible = Boolean.parseBoolean(text); break;
		case "Enabled": enabled = Boolean.parseBoolean(text); break;
		case "Location": location = new Point(Integer.parseInt(pair[0]), Integer.parseInt(pair[1])); break;
		case "Size": size = new Dimension(Integer.parseInt(pair[0]), Integer.parseInt(pair[1])); break;
		case "Border": border = getBorderForName(text); break;
		case "BackgroundColor": backgroundColor = stringToColor(text); break;
		case "ForegroundColor": foregroundColor = stringToColor(text); break;
		default: break;
		}
	}

	/**
	 * Copies the general properties but the id to the copy.
	 */
	public void copyGeneralProperties(URI_Item copyOfItem)
	{
		// The id is not copied, so the copy keeps the id it was constructed with. parentComp is
		// also left as set by the copy's constructor.
		copyOfItem.parentID = parentID;
		copyOfItem.layerPosition = layerPosition;
		copyOfItem.visible = visible;
		copyOfItem.enabled = enabled;
		copyOfItem.location = new Point(location);
		copyOfItem.size = new Dimension(size);
		// Border and colour objects are shared between the copy and the original, not duplicated.
		copyOfItem.border = border;
		copyOfItem.backgroundColor = backgroundColor;
		copyOfItem.foregroundColor = foregroundColor;
	}

	/**
	 * Reads the general properties of an item of an old version through its public getters.
	 */
	public void convertOldVersionGeneralProperties(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		// The old class is read through getters with these names. If any getter is missing,
		// NoSuchMethodException is thrown after the fields before it have already been assigned.
		id = (String) oldURI_Items_class.getMethod("getID").invoke(old_uri_item);
		parentID = (String) oldURI_Items_class.getMethod("getParentID").invoke(old_uri_item);
		// This unboxes the result, so a null return would throw NullPointerException.
		layerPosition = (Integer) oldURI_Items_class.getMethod("getLayerPosition").invoke(old_uri_item);
		visible = (Boolean) oldURI_Items_class.getMethod("isVisible").invoke(old_uri_item);
		enabled = (Boolean) oldURI_Items_class.getMethod("isEnabled").invoke(old_uri_item);
		location = (Point) oldURI_Items_class.getMethod("getLocation").invoke(old_uri_item);
		size = (Dimension) oldURI_Items_class.getMethod("getSize").invoke(old_uri_item);
		border = (Border) oldURI_Items_class.getMethod("getBorder").invoke(old_uri_item);
		backgroundColor = (Color) oldURI_Items_class.getMethod("getBackgroundColor").invoke(old_uri_item);
		foregroundColor = (Color) oldURI_Items_class.getMethod("getForegroundColor").invoke(old_uri_item);
	}
}
