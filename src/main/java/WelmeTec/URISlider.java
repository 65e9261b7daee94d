/*
 * The slider item of the builder: a JSlider placed on a design panel, plus a static library
 * sample. Besides the general properties it holds range, orientation, inverted, track, ticks and
 * labels (a dictionary of value keys to label texts), each with property rows, undo edits, XML,
 * copy and conversion. Swing's mouse listeners are removed so a click does not move the knob.
 */
package WelmeTec;

import Style.GUI;

import URI_Builder.URI_Builder_contribution;

import UndoRedo.URISlider.UndoableInvertedEdit;
import UndoRedo.URISlider.UndoableLabelsEdit;
import UndoRedo.URISlider.UndoableOrientationEdit;
import UndoRedo.URISlider.UndoablePaintTrackEdit;
import UndoRedo.URISlider.UndoableRangeEdit;
import UndoRedo.URISlider.UndoableTickEdit;

import WelmeTec.Abstract_Classes.URI_Item;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Each slider property lives in a field here and is mirrored onto the slider by its setNew...
 * method. The fields, not the slider, are what XML, copies and conversion read and write, and
 * initializeComponent pushes them all onto the slider.
 */
public class URISlider extends URI_Item
{
	//the orientations and their names in the property row
	private static final int[] ORIENTATIONS = {JSlider.HORIZONTAL, JSlider.VERTICAL};
	/**
	 * Same order as ORIENTATIONS, so a combo box index maps to a JSlider constant through
	 * ORIENTATIONS[index].
	 */
	private static final String[] ORIENTATION_NAMES = {"Horizontal", "Vertical"};

	//the displayed name of the component in the library
	private static final String LIB_TEXT = "Slider";

	/**
	 * The designed component that getComponent returns; the constructor strips its mouse listeners
	 * before initialize adds the move listener.
	 */
	private JSlider slider = new JSlider();

	/**
	 * These defaults match what the no-argument JSlider already shows, a horizontal 0 to 100 range
	 * with no ticks or labels.
	 */
	private int minValue = 0;
	private int maxValue = 100;
	private int orientation = JSlider.HORIZONTAL;
	private boolean bInverted = false;
	private boolean bPaintTrack = true;
	/**
	 * The spacing rows refuse negatives. A major spacing of 0 makes setNewLabelsDictionary step
	 * standard labels by the whole range instead.
	 */
	private int minorTickSpacing = 0;
	private int majorTickSpacing = 0;
	private boolean bPaintTicks = false;
	private boolean bSnapToTicks = false;
	private boolean bPaintLabels = false;
	/**
	 * Never passed to the slider itself; it only makes setNewLabelsDictionary choose standard
	 * labels over labelDict. The "Standard labels" row edits it.
	 */
	private boolean bInterpolateLabels = false;
	//the labels shown at the values; the label edits change this table directly
	private Hashtable<Integer, JLabel> labelDict = new Hashtable<Integer, JLabel>();

	/**
	 * @param id the id of the item
	 * @param rootPanelComp the root panel of the design
	 */
	public URISlider(String id, JComponent rootPanelComp)
	{
		// The listeners are removed after super returns. getMouseListeners hands out an array, so
		// removing inside the loop does not disturb the iteration.
		super(id, rootPanelComp);

		//remove mouse listeners so a click does not move the knob
		for (MouseListener listener : slider.getMouseListeners())
			slider.removeMouseListener(listener);
	}

	/**
	 * @param id the id of the item
	 */
	public URISlider(String id)
	{
		// A null root panel is passed through to the main constructor.
		this(id, null);
	}

	//-------------------------------------- IC ENGINE INTERACTIONS ------------------------------------------------------------------------------

	@Override
	public String[] getCustomizableAttributes()
	{
		// Only general attributes are listed; the slider's own properties are not among them.
		return new String[]{"Parent", "Visible", "Enabled", "Location", "Size", "Border", "BackgroundColor", "ForegroundColor"};
	}

	@Override
	public void deleteItem(URI_Builder_contribution contribution)
	{
		// Undoes the listeners that initialize added through setMouseListenerMoveComponent.
		deleteListeners(slider);
	}

	@Override
	public void initialize(URI_Builder_contribution contribution)
	{
		// The properties go onto the slider first, and only then does it get the listener that
		// lets a drag move the item.
		initializeComponent(slider);
		setMouseListenerMoveComponent(slider, contribution);
	}

	/**
	 * Applies the general and the slider properties to the slider.
	 */
	@Override
	protected void initializeComponent(JComponent component)
	{
		// Super applies the general properties first. The calls below then replay every field
		// through its setter.
		super.initializeComponent(component);
		// Minimum goes before maximum; JSlider may shift the other bound or the value to keep the
		// range valid. For example, with a loaded range of 200 to 300, setting the minimum to 200
		// first lifts the old maximum of 100, and the next call sets 300.
		setNewMinValue(minValue);
		setNewMaxValue(maxValue);
		setNewOrientation(orientation);
		setNewInverted(bInverted);
		setNewPaintTrack(bPaintTrack);
		setNewMinorTickSpacing(minorTickSpacing);
		setNewMajorTickSpacing(majorTickSpacing);
		setNewPaintTicks(bPaintTicks);
		setNewSnapToTicks(bSnapToTicks);
		// Several setters above rebuild the label table; this last rebuild uses the final range,
		// spacing and interpolation flag. The table is ready before painting labels is switched
		// on.
		setNewInterpolateLabels(bInterpolateLabels);
		setNewPaintLabels(bPaintLabels);
	}

	//-------------------------------------- GENERAL URI ITEM INTERACTIONS ------------------------------------------------------------------------------

	/**
	 * @return the library entry: title text above a sample slider
	 */
	public static JPanel getLibComponent(URI_Builder_contribution contribution)
	{
		JPanel panel = new JPanel();
		panel.setAlignmentY(Component.TOP_ALIGNMENT);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		//title text above the sample
		JTextArea libSliderText = new JTextArea();
		libSliderText.setAlignmentX(Component.LEFT_ALIGNMENT);
		libSliderText.setText(LIB_TEXT);
		libSliderText.setEditable(false);
		libSliderText.setHighlighter(null);
		libSliderText.setFocusable(false);
		libSliderText.setMaximumSize(libSliderText.getPreferredSize());

		//the sample, whose knob a click does not move
		JSlider libSlider = new JSlider();
		libSlider.setBackground(Color.white);
		libSlider.setFocusable(false);
		libSlider.setAlignmentX(Component.LEFT_ALIGNMENT);
		libSlider.setPreferredSize(URI_Item.LIBOBJECTSIZE);
		// With its own listeners gone, a press on the sample reaches only the library listeners
		// added next, which start the drag of a new slider.
		for (MouseListener listener : libSlider.getMouseListeners())
			libSlider.removeMouseListener(listener);
		libSlider.addMouseListener(contribution.getLibComponentMouseListener(URISlider.class));
		libSlider.addMouseMotionListener(contribution.getLibComponentMouseMotionListener(libSlider));

		panel.add(libSliderText);
		panel.add(GUI.createVerySmallVerticalSpacing());
		panel.add(libSlider);
		// Capping at the preferred size keeps the vertical BoxLayout from stretching the entry.
		panel.setMaximumSize(panel.getPreferredSize());
		return panel;
	}

	@Override
	public JComponent getComponent()
	{
		return slider;
	}

	@Override
	protected JPanel getProperties(URI_Builder_contribution contribution)
	{
		JPanel propPanel = new JPanel();
		propPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));
		propPanel.setBackground(PANEL_BACKGROUND);

		// A list rather than an array, because the number of label rows depends on labelDict.
		ArrayList<JPanel> rows = new ArrayList<JPanel>();
		rows.add(getPropertyType("Slider", contribution));
		rows.add(getPropertyId(contribution));
		rows.add(getPropertyParent(contribution));
		rows.add(getPropertyLayeredPosition(contribution));
		rows.add(getPropertyVisible(contribution));
		rows.add(getPropertyEnabled(contribution));
		rows.add(getPropertyLocation(contribution));
		rows.add(getPropertySize(contribution));
		rows.add(getPropertyBorder(contribution));
		rows.add(getPropertyBackgroundColor(contribution));
		rows.add(getPropertyForegroundColor(contribution));
		rows.add(getPropertyMinValue(contribution));
		rows.add(getPropertyMaxValue(contribution));
		rows.add(getPropertyOrientation(contribution));
		// Each check box handler reads the old flag before the setter overwrites it, applies the
		// change, then records an edit holding both values.
		rows.add(createCheckBoxRow("Inverted", bInverted, true, bNew ->
		{
			boolean bOld = bInverted;
			setNewInverted(bNew);
			contribution.addEdit(new UndoableInvertedEdit(this, bOld, bNew, true));
		}));
		rows.add(createCheckBoxRow("Paint track", bPaintTrack, true, bNew ->
		{
			boolean bOld = bPaintTrack;
			setNewPaintTrack(bNew);
			contribution.addEdit(new UndoablePaintTrackEdit(this, bOld, bNew, true));
		}));
		rows.add(getPropertyTickSpacing("Minor ticks", UndoableTickEdit.TickProperty.MinorSpacing, contribution));
		rows.add(getPropertyTickSpacing("Major ticks", UndoableTickEdit.TickProperty.MajorSpacing, contribution));
		rows.add(createCheckBoxRow("Paint ticks", bPaintTicks, true, bNew ->
		{
			boolean bOld = bPaintTicks;
			setNewPaintTicks(bNew);
			contribution.addEdit(new UndoableTickEdit(this, UndoableTickEdit.TickProperty.PaintTicks, bOld, bNew, true));
		}));
		rows.add(createCheckBoxRow("Snap to ticks", bSnapToTicks, true, bNew ->
		{
			boolean bOld = bSnapToTicks;
			setNewSnapToTicks(bNew);
			contribution.addEdit(new UndoableTickEdit(this, UndoableTickEdit.TickProperty.SnapToTicks, bOld, bNew, true));
		}));
		rows.add(createCheckBoxRow("Paint labels", bPaintLabels, true, bNew ->
		{
			boolean bOld = bPaintLabels;
			setNewPaintLabels(bNew);
			// The flag edits pass null for the dictionary and the key because they touch no single
			// label.
			contribution.addEdit(new UndoableLabelsEdit(this, UndoableLabelsEdit.LabelsProperty.PaintLabels, null, null, bOld, bNew, true));
		}));
		rows.add(createCheckBoxRow("Standard labels", bInterpolateLabels, true, bNew ->
		{
			boolean bOld = bInterpolateLabels;
			setNewInterpolateLabels(bNew);
			contribution.addEdit(new UndoableLabelsEdit(this, UndoableLabelsEdit.LabelsProperty.InterpolateLabels, null, null, bOld, bNew, true));
		}));
		//one row per label, sorted by key, then the row to add one
		for (Integer key : new TreeMap<Integer, JLabel>(labelDict).keySet())
			rows.add(getPropertyLabel(key, contribution));
		// The add row always comes last, after the label rows.
		rows.add(getPropertyAddLabel(contribution));

		for (int i = 0; i < rows.size(); i++)
		{
			//a small gap between the rows
			if (i > 0)
				propPanel.add(GUI.createSmallVerticalSpacing());
			// Rows are added in list order, so the order of the adds above is the order on screen.
			propPanel.add(rows.get(i));
		}

		propPanel.setMinimumSize(propPanel.getPreferredSize());
		return propPanel;
	}

	/**
	 * Minimum row; a minimum above the maximum is refused.
	 */
	public JPanel getPropertyMinValue(URI_Builder_contribution contribution)
	{
		// parseInt returns null for text that is not a number, and that text is refused. With a
		// maximum of 100, typing 150 restores the old minimum, typing 100 is accepted (min may
		// equal max), and retyping the same value records no edit.
		return createPropertyRow("Minimum", createTextField(String.valueOf(minValue), GUI.getSizeIntTextField(), true, field ->
		{
			Integer newMin = parseInt(field);
			if (newMin == null || newMin > maxValue)
				field.setText(String.valueOf(minValue));
			else if (newMin != minValue)
			{
				int oldMin = minValue;
				setNewMinValue(newMin);
				contribution.addEdit(new UndoableRangeEdit(this, UndoableRangeEdit.RangeElement.MIN, oldMin, newMin, true));
			}
		}));
	}

	/**
	 * Maximum row; a maximum below the minimum is refused.
	 */
	public JPanel getPropertyMaxValue(URI_Builder_contribution contribution)
	{
		// Mirrors the minimum row. With a minimum of 20, typing 10 restores the old maximum.
		return createPropertyRow("Maximum", createTextField(String.valueOf(maxValue), GUI.getSizeIntTextField(), true, field ->
		{
			Integer newMax = parseInt(field);
			if (newMax == null || newMax < minValue)
				field.setText(String.valueOf(maxValue));
			else if (newMax != maxValue)
			{
				int oldMax = maxValue;
				setNewMaxValue(newMax);
				contribution.addEdit(new UndoableRangeEdit(this, UndoableRangeEdit.RangeElement.MAX, oldMax, newMax, true));
			}
		}));
	}

	/**
	 * Orientation row: horizontal or vertical.
	 */
	public JPanel getPropertyOrientation(URI_Builder_contribution contribution)
	{
		JComboBox<String> orientations = new JComboBox<String>(ORIENTATION_NAMES);
		// The index is set before the listener exists, so building the row does not fire an edit.
		orientations.setSelectedIndex(orientation == JSlider.VERTICAL ? 1 : 0);
		orientations.setMaximumSize(GUI.getSizeStringTextField());
		orientations.addActionListener(e ->
		{
			// Reselecting the current entry compares equal and records nothing.
			int newOrientation = ORIENTATIONS[orientations.getSelectedIndex()];
			if (newOrientation != orientation)
			{
				int oldOrientation = orientation;
				setNewOrientation(newOrientation);
				contribution.addEdit(new UndoableOrientationEdit(this, oldOrientation, newOrientation, true));
			}
		});
		return createPropertyRow("Orientation", orientations);
	}

	/**
	 * Tick spacing row for MinorSpacing or MajorSpacing; non-numbers and negatives are refused.
	 */
	private JPanel getPropertyTickSpacing(String name, UndoableTickEdit.TickProperty property, URI_Builder_contribution contribution)
	{
		// Decided once when the row is built; the same handler then serves whichever spacing this
		// row edits.
		boolean bMinor = property == UndoableTickEdit.TickProperty.MinorSpacing;
		return createPropertyRow(name, createTextField(String.valueOf(bMinor ? minorTickSpacing : majorTickSpacing),
				GUI.getSizeIntTextField(), true, field ->
		{
			// Read when the event fires, not when the row was built, so a value changed by undo
			// since then is used as the old value.
			int oldSpacing = bMinor ? minorTickSpacing : majorTickSpacing;
			Integer newSpacing = parseInt(field);
			// "-5" and "abc" are refused and the field shows the current spacing again; "0" is
			// accepted.
			if (newSpacing == null || newSpacing < 0)
				field.setText(String.valueOf(oldSpacing));
			else if (newSpacing != oldSpacing)
			{
				if (bMinor)
					setNewMinorTickSpacing(newSpacing);
				else
					setNewMajorTickSpacing(newSpacing);
				contribution.addEdit(new UndoableTickEdit(this, property, oldSpacing, newSpacing, true));
			}
		}));
	}

	/**
	 * Row of one label: its key and text can be edited, Remove deletes it.
	 */
	private JPanel getPropertyLabel(Integer key, URI_Builder_contribution contribution)
	{
		//the current key of the row
		Integer[] rowKey = {key};
		// The key sits in a one-element array so the lambdas can see a renamed key while the
		// variable itself stays effectively final.
		JTextField keyField = createTextField(String.valueOf(key), GUI.getSizeIntTextField(), true, field ->
		{
			Integer newKey = parseInt(field);
			// With labels at 0 and 50, typing 50 in the row for 0 is refused and the field shows 0
			// again. Retyping 0 changes nothing, and typing 25 moves the label.
			if (newKey == null || (!newKey.equals(rowKey[0]) && labelDict.containsKey(newKey)))
				field.setText(String.valueOf(rowKey[0]));
			else if (!newKey.equals(rowKey[0]))
			{
				Integer oldKey = rowKey[0];
				// The same JLabel object moves to the new key, so its text is kept.
				labelDict.put(newKey, labelDict.remove(oldKey));
				rowKey[0] = newKey;
				// The table is pushed again so the slider shows the label at its new position.
				setNewLabelsDictionary();
				contribution.addEdit(new UndoableLabelsEdit(this, UndoableLabelsEdit.LabelsProperty.LabelDictChangeKey, labelDict, null,
						oldKey, newKey, true));
			}
		});
		// The key comes from labelDict's own keys when the rows are built, so get finds a label
		// here.
		JTextField textField = createTextField(labelDict.get(key).getText(), GUI.getSizeStringTextField(), true, field ->
		{
			// Looked up under the current key at event time. It is null once the label is removed,
			// and then the edit is ignored.
			JLabel label = labelDict.get(rowKey[0]);
			if (label != null && !field.getText().equals(label.getText()))
			{
				String oldText = label.getText();
				// The JLabel in labelDict is changed in place; pushing the table again makes the
				// slider lay out the new text.
				label.setText(field.getText());
				setNewLabelsDictionary();
				contribution.addEdit(new UndoableLabelsEdit(this, UndoableLabelsEdit.LabelsProperty.LabelDictChangeValue, labelDict,
						rowKey[0], oldText, field.getText(), true));
			}
		});
		JButton remove = new JButton("Remove");
		remove.addActionListener(e ->
		{
			// remove returns null when the key is already gone, so a second click records no
			// second edit.
			JLabel label = labelDict.remove(rowKey[0]);
			if (label != null)
			{
				setNewLabelsDictionary();
				contribution.addEdit(new UndoableLabelsEdit(this, UndoableLabelsEdit.LabelsProperty.LabelDictRemoveKey, labelDict,
						rowKey[0], label.getText(), null, true));
				//show the rows again without this label
				contribution.selectItem(this);
			}
		});
		// The key field, text field and Remove button share the one row.
		return createPropertyRow("Label", keyField, textField, remove);
	}

	/**
	 * Row to add a label: key, text and Add; a key that is no number or already used is refused.
	 */
	private JPanel getPropertyAddLabel(URI_Builder_contribution contribution)
	{
		// Plain fields instead of createTextField, so typing does nothing until Add is pressed.
		JTextField keyField = new JTextField();
		keyField.setPreferredSize(GUI.getSizeIntTextField());
		keyField.setMaximumSize(GUI.getSizeIntTextField());
		JTextField textField = new JTextField();
		textField.setPreferredSize(GUI.getSizeStringTextField());
		textField.setMaximumSize(GUI.getSizeStringTextField());
		JButton add = new JButton("Add");
		add.addActionListener(e ->
		{
			Integer key = parseInt(keyField);
			// Only the key field is cleared on refusal; the typed text stays for another try.
			if (key == null || labelDict.containsKey(key))
			{
				keyField.setText("");
				return;
			}
			// Each added label gets its own JLabel.
			labelDict.put(key, new JLabel(textField.getText()));
			setNewLabelsDictionary();
			// The edit is recorded after the table is pushed. The selectItem call that follows
			// rebuilds the rows, which puts the new label in key order and gives a fresh, empty
			// add row.
			contribution.addEdit(new UndoableLabelsEdit(this, UndoableLabelsEdit.LabelsProperty.LabelDictAddKey, labelDict, key,
					null, textField.getText(), true));
			//show the rows again with the new label
			contribution.selectItem(this);
		});
		return createPropertyRow("New label", keyField, textField, add);
	}

	@Override
	protected void clearProperties()
	{
		//NOT USED FOR THIS COMPONENT
	}

	@Override
	public void refresh()
	{
		// Only repaints; properties are already on the slider.
		slider.repaint();
	}

	@Override
	public void applyXMLToComponent(Node componentXMLNode)
	{
		// This passes the node to the inherited XML handling; the slider's own elements arrive
		// through applyXMLElement below.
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
		// The copy gets the same parent and the id "copy". copyGeneralProperties fills its fields,
		// and its slider shows them once the copy is initialized.
		URISlider copyOfItem = new URISlider("copy", parentComp);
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

	public int getMinValue() { return minValue; }
	public int getMaxValue() { return maxValue; }
	public int getOrientation() { return orientation; }
	public boolean isInverted() { return bInverted; }
	public boolean isPaintTrack() { return bPaintTrack; }
	public int getMinorTickSpacing() { return minorTickSpacing; }
	public int getMajorTickSpacing() { return majorTickSpacing; }
	public boolean isPaintTicks() { return bPaintTicks; }
	public boolean isSnapToTicks() { return bSnapToTicks; }
	public boolean isPaintLabels() { return bPaintLabels; }
	public boolean isInterpolateLabels() { return bInterpolateLabels; }
	/**
	 * Returns the live table, not a copy. A caller that changes it has to call
	 * setNewLabelsDictionary before the slider shows the change.
	 */
	public Hashtable<Integer, JLabel> getLabelsDictionary() { return labelDict; }

	public void setNewMinValue(int newMin)
	{
		minValue = newMin;
		slider.setMinimum(newMin);
		// Standard labels depend on the range, so the table is rebuilt after each bound change.
		setNewLabelsDictionary();
	}

	public void setNewMaxValue(int newMax)
	{
		maxValue = newMax;
		slider.setMaximum(newMax);
		setNewLabelsDictionary();
	}

	/**
	 * @param newOrientation JSlider.HORIZONTAL or JSlider.VERTICAL
	 */
	public void setNewOrientation(int newOrientation)
	{
		orientation = newOrientation;
		// Only the field and the slider change; labels need no rebuild.
		slider.setOrientation(newOrientation);
	}

	public void setNewInverted(boolean bNewInverted)
	{
		bInverted = bNewInverted;
		slider.setInverted(bNewInverted);
	}

	public void setNewPaintTrack(boolean bNewPaintTrack)
	{
		bPaintTrack = bNewPaintTrack;
		slider.setPaintTrack(bNewPaintTrack);
	}

	public void setNewMinorTickSpacing(int newSpacing)
	{
		minorTickSpacing = newSpacing;
		// Minor spacing has no effect on labels, so unlike the major spacing below there is no
		// table rebuild.
		slider.setMinorTickSpacing(newSpacing);
	}

	public void setNewMajorTickSpacing(int newSpacing)
	{
		majorTickSpacing = newSpacing;
		slider.setMajorTickSpacing(newSpacing);
		// Standard labels step by the major spacing, so the table is rebuilt.
		setNewLabelsDictionary();
	}

	public void setNewPaintTicks(boolean bNewPaintTicks)
	{
		bPaintTicks = bNewPaintTicks;
		slider.setPaintTicks(bNewPaintTicks);
	}

	public void setNewSnapToTicks(boolean bNewSnapToTicks)
	{
		bSnapToTicks = bNewSnapToTicks;
		slider.setSnapToTicks(bNewSnapToTicks);
	}

	public void setNewPaintLabels(boolean bNewPaintLabels)
	{
		bPaintLabels = bNewPaintLabels;
		slider.setPaintLabels(bNewPaintLabels);
	}

	public void setNewInterpolateLabels(boolean bNewInterpolateLabels)
	{
		bInterpolateLabels = bNewInterpolateLabels;
		// Just switches which table setNewLabelsDictionary builds.
		setNewLabelsDictionary();
	}

	/**
	 * Shows the labels of labelDict, or standard labels (major spacing, else the range) when
	 * interpolating or when labelDict is empty.
	 */
	public void setNewLabelsDictionary()
	{
		// With range 0 to 100 and major spacing 0, the increment is 100 and the labels read 0 and
		// 100. A spacing of 25 gives 0, 25, 50, 75 and 100. Math.max keeps the increment at 1 when
		// min equals max, since createStandardLabels rejects an increment of 0 or less.
		if (bInterpolateLabels || labelDict.isEmpty())
			slider.setLabelTable(slider.createStandardLabels(majorTickSpacing > 0 ? majorTickSpacing : Math.max(1, maxValue - minValue)));
		else
			//a new table each time so the slider lays the labels out again
			slider.setLabelTable(new Hashtable<Integer, JLabel>(labelDict));
	}

	/**
	 * @return the labels as "key=text;key=text", sorted by key
	 */
	private String labelsToString()
	{
		StringBuilder labels = new StringBuilder();
		// The TreeMap copy sorts by key. Labels {50 "Half", 0 "Start"} give "0=Start;50=Half", and
		// an empty table gives "".
		for (Map.Entry<Integer, JLabel> entry : new TreeMap<Integer, JLabel>(labelDict).entrySet())
			labels.append(labels.length() == 0 ? "" : ";").append(entry.getKey()).append('=').append(entry.getValue().getText());
		return labels.toString();
	}

	@Override
	public void getGeneralURIXMLInfo(Element xmlURIComponent, Document document)
	{
		super.getGeneralURIXMLInfo(xmlURIComponent, document);
		addXMLElement(xmlURIComponent, document, "Min", String.valueOf(minValue));
		addXMLElement(xmlURIComponent, document, "Max", String.valueOf(maxValue));
		addXMLElement(xmlURIComponent, document, "Orientation", String.valueOf(orientation));
		addXMLElement(xmlURIComponent, document, "Inverted", String.valueOf(bInverted));
		addXMLElement(xmlURIComponent, document, "PaintTrack", String.valueOf(bPaintTrack));
		addXMLElement(xmlURIComponent, document, "MinorTickSpacing", String.valueOf(minorTickSpacing));
		addXMLElement(xmlURIComponent, document, "MajorTickSpacing", String.valueOf(majorTickSpacing));
		addXMLElement(xmlURIComponent, document, "PaintTicks", String.valueOf(bPaintTicks));
		addXMLElement(xmlURIComponent, document, "SnapToTicks", String.valueOf(bSnapToTicks));
		addXMLElement(xmlURIComponent, document, "PaintLabels", String.valueOf(bPaintLabels));
		addXMLElement(xmlURIComponent, document, "InterpolateLabels", String.valueOf(bInterpolateLabels));
		// Written in the format labelsToString builds, which the "Labels" case below reads back.
		addXMLElement(xmlURIComponent, document, "Labels", labelsToString());
	}

	@Override
	protected void applyXMLElement(String name, String text)
	{
		// Each case only sets a field; nothing reaches the slider until initializeComponent
		// replays the fields.
		switch (name)
		{
		case "Min": minValue = Integer.parseInt(text); break;
		case "Max": maxValue = Integer.parseInt(text); break;
		case "Orientation": orientation = Integer.parseInt(text); break;
		case "Inverted": bInverted = Boolean.parseBoolean(text); break;
		case "PaintTrack": bPaintTrack = Boolean.parseBoolean(text); break;
		case "MinorTickSpacing": minorTickSpacing = Integer.parseInt(text); break;
		case "MajorTickSpacing": majorTickSpacing = Integer.parseInt(text); break;
		case "PaintTicks": bPaintTicks = Boolean.parseBoolean(text); break;
		case "SnapToTicks": bSnapToTicks = Boolean.parseBoolean(text); break;
		case "PaintLabels": bPaintLabels = Boolean.parseBoolean(text); break;
		case "InterpolateLabels": bInterpolateLabels = Boolean.parseBoolean(text); break;
		case "Labels":
			// Cleared first so the loaded labels replace any existing ones instead of merging.
			labelDict.clear();
			// The empty string splits into one empty part with no '=', so it loads no labels. The
			// split is at the first '=', so "10=a=b" gives key 10 and text "a=b". The key is
			// trimmed, the text is not, and a part whose key is empty is skipped.
			for (String pair : text.split(";"))
			{
				int separator = pair.indexOf('=');
				if (separator > 0)
					labelDict.put(Integer.valueOf(pair.substring(0, separator).trim()), new JLabel(pair.substring(separator + 1)));
			}
			break;
		// Names this class does not know go to the superclass.
		default: super.applyXMLElement(name, text); break;
		}
	}

	/**
	 * Copies the labels into the table with new JLabels, as a JLabel shows on one slider only.
	 */
	private static void copyLabels(Hashtable<Integer, JLabel> from, Hashtable<Integer, JLabel> to)
	{
		to.clear();
		// Only the text is carried over, and the source table is left unchanged.
		from.forEach((key, label) -> to.put(key, new JLabel(label.getText())));
	}

	@Override
	public void copyGeneralProperties(URI_Item copyOfItem)
	{
		super.copyGeneralProperties(copyOfItem);
		// The copy must be a URISlider, as getCopy makes it.
		URISlider copy = (URISlider) copyOfItem;
		copy.minValue = minValue;
		copy.maxValue = maxValue;
		copy.orientation = orientation;
		copy.bInverted = bInverted;
		copy.bPaintTrack = bPaintTrack;
		copy.minorTickSpacing = minorTickSpacing;
		copy.majorTickSpacing = majorTickSpacing;
		copy.bPaintTicks = bPaintTicks;
		copy.bSnapToTicks = bSnapToTicks;
		copy.bPaintLabels = bPaintLabels;
		copy.bInterpolateLabels = bInterpolateLabels;
		// The copy gets its own JLabels, so editing one item's labels leaves the other's alone.
		copyLabels(labelDict, copy.labelDict);
	}

	/**
	 * The reflection result comes back as Object and is cast to the table type without a check.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void convertOldVersionGeneralProperties(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
		// Each getter is found by name on the old class and its result unboxed. A missing name
		// throws the declared NoSuchMethodException.
		minValue = (Integer) oldURI_Items_class.getMethod("getMinValue").invoke(old_uri_item);
		maxValue = (Integer) oldURI_Items_class.getMethod("getMaxValue").invoke(old_uri_item);
		orientation = (Integer) oldURI_Items_class.getMethod("getOrientation").invoke(old_uri_item);
		bInverted = (Boolean) oldURI_Items_class.getMethod("isInverted").invoke(old_uri_item);
		bPaintTrack = (Boolean) oldURI_Items_class.getMethod("isPaintTrack").invoke(old_uri_item);
		minorTickSpacing = (Integer) oldURI_Items_class.getMethod("getMinorTickSpacing").invoke(old_uri_item);
		majorTickSpacing = (Integer) oldURI_Items_class.getMethod("getMajorTickSpacing").invoke(old_uri_item);
		bPaintTicks = (Boolean) oldURI_Items_class.getMethod("isPaintTicks").invoke(old_uri_item);
		bSnapToTicks = (Boolean) oldURI_Items_class.getMethod("isSnapToTicks").invoke(old_uri_item);
		bPaintLabels = (Boolean) oldURI_Items_class.getMethod("isPaintLabels").invoke(old_uri_item);
		bInterpolateLabels = (Boolean) oldURI_Items_class.getMethod("isInterpolateLabels").invoke(old_uri_item);
		// The old item's JLabels are rebuilt by text, not shared.
		copyLabels((Hashtable<Integer, JLabel>) oldURI_Items_class.getMethod("getLabelsDictionary").invoke(old_uri_item), labelDict);
	}

	//-------------------------------------- SET PROPERTIES TO THE COMPONENT ------------------------------------------------------------------------------

	@Override
	protected void setNewIDToComponent(String newID)
	{
		slider.setName(newID);
	}

	@Override
	protected void setNewVisibleToComponent(boolean bVisible)
	{
		slider.setVisible(bVisible);
	}

	@Override
	protected void setNewEnabledToComponent(boolean bEnabled)
	{
		slider.setEnabled(bEnabled);
	}

	@Override
	protected void setNewLocationToComponent(Point newLocation)
	{
		slider.setLocation(newLocation);
	}

	@Override
	protected void setNewSizeToComponent(Dimension newSize)
	{
		// Only the size changes; the slider lays itself out for the new bounds.
		slider.setSize(newSize);
	}

	@Override
	protected void setNewBackgroundColorToComponent(Color newColor)
	{
		slider.setBackground(newColor);
	}

	@Override
	protected void setNewForegroundColorToComponent(Color newColor)
	{
		slider.setForeground(newColor);
	}

	@Override
	protected void setNewBorderTypeToComponent(Border border)
	{
		slider.setBorder(border);
		// A border changes the insets, so the layout is redone before repainting.
		slider.revalidate();
		slider.repaint();
	}
}
