/*
 * Builds the main window: the menu with the file, edit and undo commands, the library palette of
 * the items, the design area, the property panel of the selected item, the variables panel, the
 * notification list and the progress overlay centred over the window.
 */
package URI_Builder;

import Style.GUI;

import UR.Variable;

import URI_Notifier.URI_Notification;
import URI_Notifier.URI_Notifier;

import WelmeTec.URICheckBox;
import WelmeTec.URILabel;
import WelmeTec.URIList;
import WelmeTec.URIPanel;
import WelmeTec.URIRadioButton;
import WelmeTec.URISlider;
import WelmeTec.URITextArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

public class URI_Builder_view
{
	private JFrame frame;
	private URI_Builder_contribution contribution;
	//holds the property panel of the selected item
	private JPanel propertyContainer = new JPanel(new BorderLayout());

	/**
	 * Builds the window into the frame.
	 */
	public void build(URI_Builder_contribution contribution, JFrame frame)
	{
		this.contribution = contribution;
		this.frame = frame;
		// The window closes only through the listener below. Without DO_NOTHING_ON_CLOSE, the
		// frame's default close operation would hide it even when the user keeps unsaved changes.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				// confirmDiscardChanges is true when the undo manager is in its saved state or the
				// user answers Yes. Otherwise the window stays open.
				if (contribution.confirmDiscardChanges())
					System.exit(0);
			}
		});
		frame.setJMenuBar(buildMenu());

		JPanel library = new JPanel();
		library.setLayout(new BoxLayout(library, BoxLayout.Y_AXIS));
		// The palette lists the seven library samples top to bottom in this order. Each sample is
		// followed by a spacer, including the last.
		for (JPanel sample : new JPanel[]{URICheckBox.getLibComponent(contribution), URIPanel.getLibComponent(contribution),
				URIRadioButton.getLibComponent(contribution), URITextArea.getLibComponent(contribution),
				URISlider.getLibComponent(contribution), URILabel.getLibComponent(contribution), URIList.getLibComponent(contribution)})
		{
			library.add(sample);
			library.add(GUI.createVerticalSpacing());
		}

		JPanel side = new JPanel(new BorderLayout());
		propertyContainer.setBackground(Color.WHITE);
		// The scroll pane lets a tall property panel scroll. showProperties swaps only the
		// contents of propertyContainer, so this wrapper is built once.
		JScrollPane properties = new JScrollPane(propertyContainer);
		properties.setPreferredSize(new Dimension(380, 400));
		side.add(properties, BorderLayout.CENTER);
		side.add(buildVariablesPanel(), BorderLayout.SOUTH);

		// The list shows the static model of URI_Notifier directly. Notifications added by
		// removeVariable appear without further wiring, and newURI clearing that model empties the
		// list.
		JList<URI_Notification> notifications = new JList<URI_Notification>(URI_Notifier.getNotificationList());
		JScrollPane notificationPane = new JScrollPane(notifications);
		// BorderLayout stretches a SOUTH component to the full width, so only the height of 80
		// takes effect.
		notificationPane.setPreferredSize(new Dimension(0, 80));

		JPanel content = new JPanel(new BorderLayout());
		content.add(new JScrollPane(library), BorderLayout.WEST);
		// The design area and the side panel share a split pane, so the user can drag the divider
		// between them. The root panel scrolls inside its own pane.
		content.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(contribution.getRootPanel()), side), BorderLayout.CENTER);
		content.add(notificationPane, BorderLayout.SOUTH);
		frame.setContentPane(content);

		JPanel progressPanel = URI_ProgressBar.buildProgressPanel(Color.WHITE);
		// POPUP_LAYER keeps the progress overlay above the content pane.
		frame.getLayeredPane().add(progressPanel, JLayeredPane.POPUP_LAYER);
		frame.addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent e)
			{
				JLayeredPane pane = frame.getLayeredPane();
				// The centre of the layered pane is handed over on each resize. For example, a
				// 1000x700 pane gives the point (500, 350).
				URI_ProgressBar.updatePanelLocation(new Point(pane.getWidth() / 2, pane.getHeight() / 2));
			}
		});
		// Until a file is saved or opened, currentFile is null, so the title reads "New design".
		contribution.updateTitle();
	}

	/**
	 * @return the menu bar with the file and edit commands
	 */
	private JMenuBar buildMenu()
	{
		JMenu file = new JMenu("File");
		addMenuItem(file, "New", KeyEvent.VK_N, e ->
		{
			if (contribution.confirmDiscardChanges())
				contribution.newURI();
		});
		addMenuItem(file, "Open...", KeyEvent.VK_O, e ->
		{
			JFileChooser chooser = new JFileChooser();
			// The && stops the chooser from opening when the user keeps unsaved changes. The
			// chooser's file is read inside the lambda, which runWithProgress queues with
			// invokeLater after opening the overlay.
			if (contribution.confirmDiscardChanges() && chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
				contribution.runWithProgress("Opening " + chooser.getSelectedFile().getName(), () -> contribution.openURI(chooser.getSelectedFile()));
		});
		// For a new design getCurrentFile is null, so Save falls back to the chooser, like Save
		// As.
		addMenuItem(file, "Save", KeyEvent.VK_S, e -> save(contribution.getCurrentFile()));
		// A key of 0 makes addMenuItem set no accelerator.
		addMenuItem(file, "Save As...", 0, e -> save(null));
		JMenu edit = new JMenu("Edit");
		addMenuItem(edit, "Undo", KeyEvent.VK_Z, e -> contribution.undo());
		addMenuItem(edit, "Redo", KeyEvent.VK_Y, e -> contribution.redo());
		addMenuItem(edit, "Copy", KeyEvent.VK_C, e -> contribution.copySelectedItem());
		addMenuItem(edit, "Paste", KeyEvent.VK_V, e -> contribution.pasteItem());
		JMenuItem delete = addMenuItem(edit, "Delete", 0, e -> contribution.deleteSelectedItem());
		// Delete sets its own accelerator: the plain Delete key, without the menu shortcut mask.
		delete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(file);
		menuBar.add(edit);
		return menuBar;
	}

	private static JMenuItem addMenuItem(JMenu menu, String name, int key, ActionListener action)
	{
		JMenuItem item = new JMenuItem(name);
		if (key != 0)
			item.setAccelerator(KeyStroke.getKeyStroke(key, java.awt.Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
		item.addActionListener(action);
		menu.add(item);
		return item;
	}

	/**
	 * Saves to the file, or to one the user chooses when it is null.
	 */
	private void save(File file)
	{
		if (file == null)
		{
			JFileChooser chooser = new JFileChooser();
			if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION)
				return;
			file = chooser.getSelectedFile();
		}
		// file is reassigned above, so this effectively final copy is what the lambda can capture.
		File target = file;
		contribution.runWithProgress("Saving " + target.getName(), () -> contribution.saveURI(target));
	}

	/**
	 * @return the list of the variables with add, remove, rename and type commands
	 */
	private JPanel buildVariablesPanel()
	{
		JList<Variable> variables = new JList<Variable>(Variable.getVariablesList());
		JComboBox<Variable.VariableType> type = new JComboBox<Variable.VariableType>(Variable.VariableType.values());
		// This keeps the type combo box showing the type of the selected variable.
		variables.addListSelectionListener(e ->
		{
			if (variables.getSelectedValue() != null)
				type.setSelectedItem(variables.getSelectedValue().getType());
		});
		// A type chosen here is written to the selected variable. With nothing selected, the
		// choice has no effect.
		type.addActionListener(e ->
		{
			if (variables.getSelectedValue() != null)
				variables.getSelectedValue().setType((Variable.VariableType) type.getSelectedItem());
		});
		JButton add = new JButton("Add");
		// The new variable is selected, and the true argument scrolls the list to it.
		add.addActionListener(e -> variables.setSelectedValue(Variable.addNewVariable(), true));
		JButton remove = new JButton("Remove");
		remove.addActionListener(e ->
		{
			if (variables.getSelectedValue() != null)
				contribution.removeVariable(variables.getSelectedValue());
		});
		JButton rename = new JButton("Rename");
		rename.addActionListener(e ->
		{
			Variable variable = variables.getSelectedValue();
			// With no selection the dialog is skipped, and Cancel also yields null; both skip the
			// rename. The trim turns a name of blanks into "", which renameVariable refuses.
			String newName = variable == null ? null : JOptionPane.showInputDialog(frame, "New name", variable.getName());
			if (newName != null && !contribution.renameVariable(variable, newName.trim()))
				JOptionPane.showMessageDialog(frame, "The name is empty or taken.");
			// renameVariable removes the variable and adds it again, so it can move in the list.
			// Re-selecting it scrolls to its new place.
			variables.setSelectedValue(variable, true);
		});
		JPanel buttons = new JPanel();
		buttons.add(add);
		buttons.add(remove);
		buttons.add(rename);
		buttons.add(type);
		JPanel panel = new JPanel(new BorderLayout());
		JScrollPane list = new JScrollPane(variables);
		list.setPreferredSize(new Dimension(0, 120));
		panel.add(list, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * Shows the property panel, or none for null.
	 */
	public void showProperties(JPanel propertyPanel)
	{
		propertyContainer.removeAll();
		if (propertyPanel != null)
			propertyContainer.add(propertyPanel, BorderLayout.NORTH);
		// Children changed at runtime need revalidate and repaint to be laid out and shown.
		propertyContainer.revalidate();
		propertyContainer.repaint();
	}

	public void setFrameVisible(boolean bVisible)
	{
		// build must run first, since frame is set only there. pack sizes the window from the
		// preferred sizes before setLocationRelativeTo(null) centres it on screen, so the centring
		// uses the final size.
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(bVisible);
	}
}
