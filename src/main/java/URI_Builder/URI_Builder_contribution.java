/*
 * Holds the design being built: its items on the root panel, the undo history, the file and the
 * conversion state. It places, selects, moves between parents, deletes, copies and pastes items,
 * runs undo and redo, saves and opens designs as XML and keeps the variables in step with the
 * items' expressions. The view calls it from the menu and shows what it hands back.
 */
package URI_Builder;

import UR.Variable;

import URI_Notifier.URI_Notification;
import URI_Notifier.URI_Notifier;

import UndoRedo.AppUndoManager;
import UndoRedo.UndoableURIItemAddRemoveEdit;

import WelmeTec.Abstract_Classes.URI_Item;
import WelmeTec.Abstract_Classes.URI_StateItem;
import WelmeTec.URILabel;
import WelmeTec.URIPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class URI_Builder_contribution
{
	//the folder holding the images of the open design
	private static File tempFolder;

	private URI_Builder_view view;
	private JFrame frame;
	private AppUndoManager undoManager = new AppUndoManager();

	//the design area the items are placed on
	private JPanel rootPanel = new JPanel(null);
	//all items of the design
	private ArrayList<URI_Item> uriItems = new ArrayList<URI_Item>();
	private URI_Item selectedItem;
	private URI_Item copiedItem;
	private File currentFile;
	//true while the open design was converted from an old version
	private boolean bConvertedDesign = false;

	public URI_Builder_contribution(URI_Builder_view view, JFrame frame)
	{
		this.view = view;
		this.frame = frame;
		rootPanel.setBackground(Color.WHITE);
		rootPanel.setPreferredSize(new Dimension(800, 600));
		undoManager.updateSavedState();
	}

	//-------------------------------------- GENERAL ------------------------------------------------------------------------------

	/**
	 * Shows the error to the user; a fatal error ends the program.
	 * @param e the error
	 * @param bFatal true if the program can not go on
	 */
	public static void throwError(Exception e, boolean bFatal)
	{
		e.printStackTrace();
		if (bFatal)
		{
			JOptionPane.showMessageDialog(null, e.getMessage(), "Fatal error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE));
	}

	/**
	 * @return the project properties read from project.properties on the class path
	 */
	public static Properties getProjectProperties() throws IOException
	{
		Properties properties = new Properties();
		try (InputStream in = URI_Builder_contribution.class.getClassLoader().getResourceAsStream("project.properties"))
		{
			if (in == null)
				throw new IOException("project.properties not found");
			properties.load(in);
		}
		return properties;
	}

	/**
	 * @return the file of that name in the temp folder of the program, null for no name
	 */
	public static File getFileInTempFolder(String fileName) throws IOException
	{
		if (fileName == null)
			return null;
		if (tempFolder == null)
			tempFolder = Files.createTempDirectory("uri_builder").toFile();
		return new File(tempFolder, fileName);
	}

	public JPanel getRootPanel()
	{
		return rootPanel;
	}

	public AppUndoManager getUndoManager()
	{
		return undoManager;
	}

	public ArrayList<URI_Item> getItems()
	{
		return uriItems;
	}

	public File getCurrentFile()
	{
		return currentFile;
	}

	/**
	 * Adds the edit to the undo history and shows the changed state.
	 */
	public void addEdit(UndoableEdit edit)
	{
		undoManager.addEdit(edit);
		updateTitle();
	}

	public void undo()
	{
		if (undoManager.canUndo())
			undoManager.undo();
		refreshView();
	}

	public void redo()
	{
		if (undoManager.canRedo())
			undoManager.redo();
		refreshView();
	}

	/**
	 * Shows the title with the saved state and the properties of the selected item again.
	 */
	private void refreshView()
	{
		selectItem(uriItems.contains(selectedItem) ? selectedItem : null);
		updateTitle();
		rootPanel.revalidate();
		rootPanel.repaint();
	}

	public void updateTitle()
	{
		frame.setTitle("iSee Ui Builder - " + (currentFile == null ? "New design" : currentFile.getName())
				+ (undoManager.isInSavedState() ? "" : " *"));
	}

	/**
	 * Asks the user before unsaved changes are lost.
	 * @return true if there are none or the user lets them go
	 */
	public boolean confirmDiscardChanges()
	{
		return undoManager.isInSavedState() || JOptionPane.showConfirmDialog(frame, "Discard the unsaved changes?",
				"Unsaved changes", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/**
	 * Shows the progress overlay while the work runs on the event dispatch thread.
	 */
	public void runWithProgress(String text, Runnable work)
	{
		URI_ProgressBar.openProgressPanel(text);
		SwingUtilities.invokeLater(() ->
		{
			try
			{
				work.run();
			} finally
			{
				URI_ProgressBar.closeProgressPanel();
			}
		});
	}

	//-------------------------------------- ITEMS ------------------------------------------------------------------------------

	/**
	 * A press on a library sample starts a drag; the release on the design area places the item.
	 */
	public MouseListener getLibComponentMouseListener(Class<?> itemClass)
	{
		return new MouseAdapter()
		{
			@Override
			public void mouseReleased(MouseEvent e)
			{
				e.getComponent().setCursor(Cursor.getDefaultCursor());
				Point point = e.getLocationOnScreen();
				SwingUtilities.convertPointFromScreen(point, rootPanel);
				if (rootPanel.isShowing() && rootPanel.contains(point))
					placeNewItem(itemClass, point);
			}
		};
	}

	public MouseMotionListener getLibComponentMouseMotionListener(JComponent libComponent)
	{
		return new MouseAdapter()
		{
			@Override
			public void mouseDragged(MouseEvent e)
			{
				libComponent.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		};
	}

	/**
	 * Creates an item of the class at the point of the root panel, inside the panel item there if
	 * any, with a unique id; undoable.
	 */
	public URI_Item placeNewItem(Class<?> itemClass, Point pointInRoot)
	{
		URI_Item item = createItem(itemClass, getUniqueID(itemClass));
		if (item == null)
			return null;
		URI_Item panel = getPanelAt(pointInRoot);
		item.setNewParentID(panel == null ? "" : panel.getID());
		item.setNewLocation(panel == null ? pointInRoot : SwingUtilities.convertPoint(rootPanel, pointInRoot, panel.getComponent()));
		addNewItem(item);
		return item;
	}

	private URI_Item createItem(Class<?> itemClass, String id)
	{
		try
		{
			return (URI_Item) itemClass.getConstructor(String.class, JComponent.class).newInstance(id, rootPanel);
		} catch (ReflectiveOperationException e)
		{
			throwError(e, false);
			return null;
		}
	}

	/**
	 * Adds, initializes and selects the item and records the undoable add.
	 */
	private void addNewItem(URI_Item item)
	{
		addComponentToURI(item);
		initializeURIComponent(item);
		addEdit(new UndoableURIItemAddRemoveEdit(item, true, true, this));
		selectItem(item);
	}

	/**
	 * @return the id of the class's simple name with the lowest free number, e.g. URICheckBox_0
	 */
	public String getUniqueID(Class<?> itemClass)
	{
		int i = 0;
		while (getItemForID(itemClass.getSimpleName() + "_" + i) != null)
			i++;
		return itemClass.getSimpleName() + "_" + i;
	}

	public URI_Item getItemForID(String id)
	{
		for (URI_Item item : uriItems)
			if (item.getID().equals(id))
				return item;
		return null;
	}

	/**
	 * @return the innermost panel item at the point of the root panel, or null
	 */
	private URI_Item getPanelAt(Point pointInRoot)
	{
		Component component = SwingUtilities.getDeepestComponentAt(rootPanel, pointInRoot.x, pointInRoot.y);
		for (; component != null && component != rootPanel; component = component.getParent())
			for (URI_Item item : uriItems)
				if (item instanceof URIPanel && item.getComponent() == component)
					return item;
		return null;
	}

	/**
	 * @return the component the item's component is placed in: its parent panel or the root
	 */
	private Container getContainer(URI_Item item)
	{
		URI_Item parent = getItemForID(item.getParentID());
		return parent == null ? rootPanel : parent.getComponent();
	}

	/**
	 * Puts the item and its component into the design at its layer position.
	 */
	public void addComponentToURI(URI_Item item)
	{
		uriItems.add(item);
		Container container = getContainer(item);
		container.add(item.getComponent(), Math.min(item.getLayerPosition(), container.getComponentCount()));
		updateLayerPositions(container);
	}

	/**
	 * Applies the item's values to its component and attaches its listeners.
	 */
	public void initializeURIComponent(URI_Item item)
	{
		item.initialize(this);
		item.refresh();
		rootPanel.revalidate();
		rootPanel.repaint();
	}

	/**
	 * Removes the item from the design.
	 * @param childEdits if not null, the children are removed too and their removals added to it
	 */
	public void deleteComponentFromURI(URI_Item item, CompoundEdit childEdits)
	{
		if (childEdits != null)
			for (URI_Item child : new ArrayList<URI_Item>(uriItems))
				if (child.getParentID().equals(item.getID()))
				{
					deleteComponentFromURI(child, childEdits);
					childEdits.addEdit(new UndoableURIItemAddRemoveEdit(child, false, true, this));
				}
		item.deleteItem(this);
		Container container = item.getComponent().getParent();
		uriItems.remove(item);
		if (container != null)
		{
			container.remove(item.getComponent());
			updateLayerPositions(container);
		}
		rootPanel.revalidate();
		rootPanel.repaint();
	}

	/**
	 * Deletes the selected item with its children; undoable.
	 */
	public void deleteSelectedItem()
	{
		if (selectedItem == null)
			return;
		CompoundEdit edit = new CompoundEdit();
		deleteComponentFromURI(selectedItem, edit);
		edit.addEdit(new UndoableURIItemAddRemoveEdit(selectedItem, false, true, this));
		edit.end();
		addEdit(edit);
		selectItem(null);
	}

	public void copySelectedItem()
	{
		copiedItem = selectedItem;
	}

	/**
	 * Adds a copy of the copied item beside it with a new id; undoable.
	 */
	public URI_Item pasteItem()
	{
		if (copiedItem == null)
			return null;
		URI_Item copy = copiedItem.getCopy();
		copy.setNewID(getUniqueID(copy.getClass()));
		if (getItemForID(copy.getParentID()) == null)
			copy.setNewParentID("");
		Point location = copiedItem.getLocation();
		copy.setNewLocation(new Point(location.x + 10, location.y + 10));
		addNewItem(copy);
		return copy;
	}

	/**
	 * Shows the properties of the item, or none for null.
	 */
	public void selectItem(URI_Item item)
	{
		selectedItem = item;
		view.showProperties(item == null ? null : item.getPropertyPanel(this));
	}

	public URI_Item getSelectedItem()
	{
		return selectedItem;
	}

	public void applyObjectIDChange(URI_Item item, String oldID, String newID)
	{
		for (URI_Item child : uriItems)
			if (child.getParentID().equals(oldID))
				child.setNewParentID(newID);
		item.setNewID(newID);
	}

	/**
	 * Moves the item's component into the component of the new parent, at the top layer.
	 */
	public void applyParentIDChange(URI_Item item, String itemID, String newParentID)
	{
		Container oldContainer = getContainer(item);
		oldContainer.remove(item.getComponent());
		updateLayerPositions(oldContainer);
		item.setNewParentID(newParentID);
		Container newContainer = getContainer(item);
		newContainer.add(item.getComponent(), 0);
		updateLayerPositions(newContainer);
		rootPanel.revalidate();
		rootPanel.repaint();
	}

	public void applyNewLayerPosition(URI_Item item, int newLayerPosition)
	{
		Container container = getContainer(item);
		container.setComponentZOrder(item.getComponent(), Math.max(0, Math.min(newLayerPosition, container.getComponentCount() - 1)));
		updateLayerPositions(container);
		container.repaint();
	}

	/**
	 * Sets the layer position of each item in the container to its z-order there.
	 */
	private void updateLayerPositions(Container container)
	{
		for (URI_Item item : uriItems)
			if (item.getComponent().getParent() == container)
				item.setNewLayerPosition(container.getComponentZOrder(item.getComponent()));
	}

	public int getNumberOfSiblings(URI_Item item)
	{
		return getContainer(item).getComponentCount();
	}

	/**
	 * @return "" for the root and the ids of the panels that are neither the item nor inside it
	 */
	public Vector<String> getPossibleParentIDs(URI_Item item)
	{
		Vector<String> ids = new Vector<String>();
		ids.add("");
		for (URI_Item panel : uriItems)
			if (panel instanceof URIPanel && panel != item && !SwingUtilities.isDescendingFrom(panel.getComponent(), item.getComponent()))
				ids.add(panel.getID());
		return ids;
	}

	//-------------------------------------- VARIABLES ------------------------------------------------------------------------------

	/**
	 * Renames the variable, keeping the list sorted.
	 * @return false if the name is empty or taken
	 */
	public boolean renameVariable(Variable variable, String newName)
	{
		if (newName.isEmpty() || Variable.getVariableForName(newName) != null)
			return false;
		Variable.removeVariable(variable);
		variable.setName(newName);
		Variable.addVariable(variable);
		return true;
	}

	/**
	 * Removes the variable and notifies about each item whose value used it.
	 */
	public void removeVariable(Variable variable)
	{
		Variable.removeVariable(variable);
		for (URI_Item item : uriItems)
			if (item instanceof URI_StateItem && ((URI_StateItem) item).getObnoNor().getObject() == variable)
				URI_Notifier.addNotification(new URI_Notification(item.getID() + ": variable " + variable.getName() + " removed"));
	}

	//-------------------------------------- FILES ------------------------------------------------------------------------------

	/**
	 * Clears the design, the variables, the notifications and the undo history.
	 */
	public void newURI()
	{
		for (URI_Item item : new ArrayList<URI_Item>(uriItems))
			deleteComponentFromURI(item, null);
		rootPanel.removeAll();
		Variable.createEmptyList();
		URI_Notifier.getNotificationList().clear();
		currentFile = null;
		bConvertedDesign = false;
		undoManager.discardAllEdits();
		undoManager.updateSavedState();
		refreshView();
	}

	/**
	 * Opens the design file named in the first argument, if any.
	 */
	public void autoLoadFile(String[] args)
	{
		if (args.length > 0)
			openURI(new File(args[0]));
	}

	/**
	 * @return the items ordered so that each parent stands before its children
	 */
	private ArrayList<URI_Item> getItemsParentsFirst()
	{
		ArrayList<URI_Item> ordered = new ArrayList<URI_Item>();
		ArrayList<URI_Item> left = new ArrayList<URI_Item>(uriItems);
		while (!left.isEmpty())
		{
			int before = left.size();
			for (URI_Item item : new ArrayList<URI_Item>(left))
				if (getItemForID(item.getParentID()) == null || ordered.contains(getItemForID(item.getParentID())))
				{
					ordered.add(item);
					left.remove(item);
				}
			if (left.size() == before)
			{
				ordered.addAll(left);
				left.clear();
			}
		}
		return ordered;
	}

	/**
	 * Writes the design with the program's version, the variables and the items to the file and
	 * copies the items' images beside it.
	 */
	public void saveURI(File file)
	{
		try
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("URI");
			root.setAttribute("version", getProjectProperties().getProperty("version"));
			document.appendChild(root);
			Element variables = document.createElement("Variables");
			root.appendChild(variables);
			for (int i = 0; i < Variable.getNumberOfVariables(); i++)
			{
				Element variable = document.createElement("Variable");
				Variable.getVariableAtIndex(i).getVariableXMLInfo(variable, document);
				variables.appendChild(variable);
			}
			Element items = document.createElement("Items");
			root.appendChild(items);
			for (URI_Item item : getItemsParentsFirst())
			{
				Element element = document.createElement("Item");
				element.setAttribute("class", item.getClass().getName());
				if (bConvertedDesign)
					item.bcGetURIXMLInfo(element, document);
				else
					item.getURIXMLInfo(element, document);
				items.appendChild(element);
				if (item instanceof URILabel && ((URILabel) item).getImageFileName() != null)
					copyFile(getFileInTempFolder(((URILabel) item).getImageFileName()), file.getAbsoluteFile().getParentFile());
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(file));
			currentFile = file;
			undoManager.updateSavedState();
			updateTitle();
		} catch (Exception e)
		{
			throwError(e, false);
		}
	}

	/**
	 * Copies the file into the folder if it exists and is not there already.
	 */
	private static void copyFile(File source, File folder) throws IOException
	{
		File target = new File(folder, source.getName());
		if (source.exists() && !source.getAbsoluteFile().equals(target.getAbsoluteFile()))
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * @return true if the version is empty or lower than the program's version
	 */
	public static boolean isOldVersion(String version, String programVersion)
	{
		if (version == null || version.isEmpty())
			return true;
		String[] parts = version.split("\\."), programParts = programVersion.split("\\.");
		for (int i = 0; i < Math.max(parts.length, programParts.length); i++)
		{
			int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
			int programPart = i < programParts.length ? Integer.parseInt(programParts[i]) : 0;
			if (part != programPart)
				return part < programPart;
		}
		return false;
	}

	/**
	 * Opens the design file into a new design: variables first, then the items, converting those
	 * of an old version. A file that is no design is refused and the current design stays.
	 */
	public void openURI(File file)
	{
		try
		{
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			if (!"URI".equals(root.getNodeName()))
				throw new IOException(file.getName() + " is not a design file");
			boolean bOldVersion = isOldVersion(root.getAttribute("version"), getProjectProperties().getProperty("version"));
			newURI();
			NodeList variables = root.getElementsByTagName("Variable");
			for (int i = 0; i < variables.getLength(); i++)
				Variable.addVariable(Variable.getVariableFromXML(variables.item(i)));
			NodeList items = root.getElementsByTagName("Item");
			HashMap<URI_Item, Integer> layerPositions = new HashMap<URI_Item, Integer>();
			for (int i = 0; i < items.getLength(); i++)
			{
				Node node = items.item(i);
				URI_Item item = createItem(Class.forName(((Element) node).getAttribute("class")), "");
				item.applyXMLToComponent(node);
				if (bOldVersion)
				{
					URI_Item oldItem = item;
					item = createItem(oldItem.getClass(), "");
					item.convertOldVersion(oldItem, oldItem.getClass());
				}
				String imageFileName = item instanceof URILabel ? ((URILabel) item).getImageFileName() : null;
				if (imageFileName != null)
					copyFile(new File(file.getAbsoluteFile().getParentFile(), imageFileName), getFileInTempFolder(imageFileName).getParentFile());
				layerPositions.put(item, item.getLayerPosition());
				addComponentToURI(item);
				initializeURIComponent(item);
			}
			// the saved positions, lowest first, once all siblings are in
			ArrayList<URI_Item> openedItems = new ArrayList<URI_Item>(layerPositions.keySet());
			openedItems.sort(Comparator.comparing(layerPositions::get));
			for (URI_Item item : openedItems)
				applyNewLayerPosition(item, layerPositions.get(item));
			bConvertedDesign = bOldVersion;
			currentFile = file;
			undoManager.updateSavedState();
			refreshView();
		} catch (Exception e)
		{
			throwError(e, false);
		}
	}
}
