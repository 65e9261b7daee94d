/*
 * The label item of the builder: a JLabel with text and font (URI_TextItem) and an optional image,
 * plus a static library sample. The image file is kept in the program's temp folder under its
 * name; the image is scaled to the item size, keeping its aspect ratio when fixed ratio is on.
 * Image and fixed ratio have property rows, undo edits, XML, copy and conversion.
 */
package WelmeTec;

import Style.GUI;

import URI_Builder.URI_Builder_contribution;

import UndoRedo.URILabel.UndoableFixedRatioEdit;
import UndoRedo.URILabel.UndoableImageEdit;

import WelmeTec.Abstract_Classes.URI_Item;
import WelmeTec.Abstract_Classes.URI_TextItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class URILabel extends URI_TextItem
{
	//the displayed name of the component in the library
	private static final String LIB_TEXT = "Label";

	private JLabel label = new JLabel();

	//the name of the image file in the temp folder, null for no image
	private String imageFileName = null;
	//whether the image keeps its aspect ratio
	private boolean bFixedRatio = false;
	//the image read from the file, null for none
	private BufferedImage image = null;

	/**
	 * @param id the id of the item
	 * @param rootPanelComp the root panel of the design
	 */
	public URILabel(String id, JComponent rootPanelComp)
	{
		super(id, rootPanelComp);
		//opaque so the background color shows
		label.setOpaque(true);
	}

	/**
	 * @param id the id of the item
	 */
	public URILabel(String id)
	{
		this(id, null);
	}

	//-------------------------------------- IC ENGINE INTERACTIONS ------------------------------------------------------------------------------

	@Override
	public String[] getCustomizableAttributes()
	{
		return new String[]{"Parent", "Visible", "Enabled", "Location", "Size", "Border", "BackgroundColor", "ForegroundColor"};
	}

	@Override
	public void deleteItem(URI_Builder_contribution contribution)
	{
		deleteListeners(label);
	}

	@Override
	public void initialize(URI_Builder_contribution contribution)
	{
		initializeComponent(label);
		setMouseListenerMoveComponent(label, contribution);
	}

	/**
	 * Applies the general and text properties, then loads the image from the temp folder.
	 */
	@Override
	protected void initializeComponent(JComponent component)
	{
		super.initializeComponent(component);
		try
		{
			setNewImageFile(URI_Builder_contribution.getFileInTempFolder(imageFileName));
		} catch (IOException e)
		{
			URI_Builder_contribution.throwError(e, false);
		}
	}

	//-------------------------------------- GENERAL URI ITEM INTERACTIONS ------------------------------------------------------------------------------

	/**
	 * @return the library entry: title text above a sample label
	 */
	public static JPanel getLibComponent(URI_Builder_contribution contribution)
	{
		JPanel panel = new JPanel();
		panel.setAlignmentY(Component.TOP_ALIGNMENT);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		//title text above the sample
		JTextArea libLabelText = new JTextArea();
		libLabelText.setAlignmentX(Component.LEFT_ALIGNMENT);
		libLabelText.setText(LIB_TEXT);
		libLabelText.setEditable(false);
		libLabelText.setHighlighter(null);
		libLabelText.setFocusable(false);
		libLabelText.setMaximumSize(libLabelText.getPreferredSize());

		//the sample
		JLabel libLabel = new JLabel("Text");
		libLabel.setOpaque(true);
		libLabel.setBackground(Color.white);
		libLabel.setFocusable(false);
		libLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		libLabel.setPreferredSize(URI_Item.LIBOBJECTSIZE);
		libLabel.addMouseListener(contribution.getLibComponentMouseListener(URILabel.class));
		libLabel.addMouseMotionListener(contribution.getLibComponentMouseMotionListener(libLabel));

		panel.add(libLabelText);
		panel.add(GUI.createVerySmallVerticalSpacing());
		panel.add(libLabel);
		panel.setMaximumSize(panel.getPreferredSize());
		return panel;
	}

	@Override
	public JComponent getComponent()
	{
		return label;
	}

	@Override
	protected JPanel getProperties(URI_Builder_contribution contribution)
	{
		JPanel propPanel = new JPanel();
		propPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.Y_AXIS));
		propPanel.setBackground(PANEL_BACKGROUND);

		JPanel[] rows = {getPropertyType("Label", contribution), getPropertyId(contribution), getPropertyParent(contribution),
				getPropertyLayeredPosition(contribution), getPropertyVisible(contribution), getPropertyEnabled(contribution),
				getPropertyLocation(contribution), getPropertySize(contribution), getPropertyBorder(contribution),
				getPropertyBackgroundColor(contribution), getPropertyText(true, contribution), getPropertyForegroundColor(contribution),
				getPropertyImage(contribution), getPropertyFixedRatio(contribution)};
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
	 * Image row: the file name, "Choose..." to pick an image and "Remove" to show none.
	 */
	public JPanel getPropertyImage(URI_Builder_contribution contribution)
	{
		JLabel fileName = new JLabel(imageFileName == null ? "None" : imageFileName);
		JButton choose = new JButton("Choose...");
		choose.addActionListener(e ->
		{
			JFileChooser chooser = new JFileChooser();
			if (chooser.showOpenDialog(choose) == JFileChooser.APPROVE_OPTION)
			{
				chooseNewImageFile(chooser.getSelectedFile(), contribution);
				fileName.setText(imageFileName == null ? "None" : imageFileName);
			}
		});
		JButton remove = new JButton("Remove");
		remove.addActionListener(e ->
		{
			if (imageFileName != null)
			{
				String oldImageFileName = imageFileName;
				setNewImageFile(null);
				contribution.addEdit(new UndoableImageEdit(this, oldImageFileName, null, true));
				fileName.setText("None");
			}
		});
		return createPropertyRow("Image", fileName, choose, remove);
	}

	/**
	 * Shows the image file: it is copied into the temp folder and the change is undoable. A file
	 * that is no image is refused and the old image stays.
	 */
	public void chooseNewImageFile(File file, URI_Builder_contribution contribution)
	{
		try
		{
			if (ImageIO.read(file) == null)
				throw new IOException("Not an image: " + file.getName());
			File tempFile = URI_Builder_contribution.getFileInTempFolder(file.getName());
			Files.copy(file.toPath(), tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			String oldImageFileName = imageFileName;
			setNewImageFile(tempFile);
			contribution.addEdit(new UndoableImageEdit(this, oldImageFileName, imageFileName, true));
		} catch (Exception e)
		{
			URI_Builder_contribution.throwError(e, false);
		}
	}

	/**
	 * Fixed ratio row; turning it on with an image shown fits the height to the image.
	 */
	public JPanel getPropertyFixedRatio(URI_Builder_contribution contribution)
	{
		return createCheckBoxRow("Fixed ratio", bFixedRatio, true, bNew ->
		{
			Dimension oldSize = getSize();
			setNewFixedRatio(bNew);
			if (bNew && image != null)
				setNewSize(new Dimension(size.width, size.width * image.getHeight() / image.getWidth()));
			contribution.addEdit(new UndoableFixedRatioEdit(this, !bNew, bNew, oldSize, getSize(), true));
			//show the new size in the size row
			if (!oldSize.equals(size))
				contribution.selectItem(this);
		});
	}

	@Override
	protected void clearProperties()
	{
		//NOT USED FOR THIS COMPONENT
	}

	@Override
	public void refresh()
	{
		label.repaint();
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
		URILabel copyOfItem = new URILabel("copy", parentComp);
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

	/**
	 * @return the name of the image file in the temp folder, null for no image
	 */
	public String getImageFileName() { return imageFileName; }
	public boolean isFixedRatio() { return bFixedRatio; }

	/**
	 * Shows the image of the file scaled to the item; a null or missing file shows no image.
	 */
	public void setNewImageFile(File imageFile)
	{
		imageFileName = null;
		image = null;
		if (imageFile != null && imageFile.exists())
		{
			imageFileName = imageFile.getName();
			try
			{
				image = ImageIO.read(imageFile);
			} catch (IOException e)
			{
				URI_Builder_contribution.throwError(e, false);
			}
		}
		scaleImage(size);
	}

	public void setNewFixedRatio(boolean bNewFixedRatio)
	{
		bFixedRatio = bNewFixedRatio;
		scaleImage(size);
	}

	/**
	 * Sets the image scaled to the size, inside it with the image's ratio when fixed ratio is on.
	 */
	private void scaleImage(Dimension newSize)
	{
		int width = newSize.width, height = newSize.height;
		if (image != null && bFixedRatio)
		{
			double factor = Math.min((double) width / image.getWidth(), (double) height / image.getHeight());
			width = (int) (image.getWidth() * factor);
			height = (int) (image.getHeight() * factor);
		}
		label.setIcon(image == null || width <= 0 || height <= 0 ? null
				: new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH)));
	}

	@Override
	public void getGeneralURIXMLInfo(Element xmlURIComponent, Document document)
	{
		super.getGeneralURIXMLInfo(xmlURIComponent, document);
		addXMLElement(xmlURIComponent, document, "Image", imageFileName == null ? "" : imageFileName);
		addXMLElement(xmlURIComponent, document, "FixedRatio", String.valueOf(bFixedRatio));
	}

	@Override
	protected void applyXMLElement(String name, String text)
	{
		if ("Image".equals(name))
			imageFileName = text.isEmpty() ? null : text;
		else if ("FixedRatio".equals(name))
			bFixedRatio = Boolean.parseBoolean(text);
		else
			super.applyXMLElement(name, text);
	}

	@Override
	public void copyGeneralProperties(URI_Item copyOfItem)
	{
		super.copyGeneralProperties(copyOfItem);
		((URILabel) copyOfItem).imageFileName = imageFileName;
		((URILabel) copyOfItem).bFixedRatio = bFixedRatio;
	}

	@Override
	public void convertOldVersionGeneralProperties(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
		imageFileName = (String) oldURI_Items_class.getMethod("getImageFileName").invoke(old_uri_item);
		bFixedRatio = (Boolean) oldURI_Items_class.getMethod("isFixedRatio").invoke(old_uri_item);
	}

	//-------------------------------------- SET PROPERTIES TO THE COMPONENT ------------------------------------------------------------------------------

	@Override
	protected void setNewIDToComponent(String newID)
	{
		label.setName(newID);
	}

	@Override
	protected void setNewVisibleToComponent(boolean bVisible)
	{
		label.setVisible(bVisible);
	}

	@Override
	protected void setNewEnabledToComponent(boolean bEnabled)
	{
		label.setEnabled(bEnabled);
	}

	@Override
	protected void setNewLocationToComponent(Point newLocation)
	{
		label.setLocation(newLocation);
	}

	/**
	 * Sets the size and scales the image to it.
	 */
	@Override
	protected void setNewSizeToComponent(Dimension newSize)
	{
		label.setSize(newSize);
		scaleImage(newSize);
	}

	@Override
	protected void setNewBackgroundColorToComponent(Color newColor)
	{
		label.setBackground(newColor);
	}

	@Override
	protected void setNewForegroundColorToComponent(Color newColor)
	{
		label.setForeground(newColor);
	}

	@Override
	protected void setNewTextToComponent(String newText)
	{
		label.setText(newText);
	}

	@Override
	protected void setNewFontToComponent(Font newFont)
	{
		label.setFont(newFont);
	}

	@Override
	protected void setNewBorderTypeToComponent(Border border)
	{
		label.setBorder(border);
		label.repaint();
	}
}
