/*
 * Base of the items that show a text: adds the text and the font (Style.URIFont) to the general
 * properties, with their property rows, undo edits, XML, copy and conversion.
 */
package WelmeTec.Abstract_Classes;

import Style.GUI;
import Style.URIFont;

import URI_Builder.URI_Builder_contribution;

import UndoRedo.URI_TextItem.UndoableFontEdit;
import UndoRedo.URI_TextItem.UndoableTextEdit;

import java.awt.Font;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Adds the text and font to the general properties. The two extra hooks apply them to the
 * component.
 */
public abstract class URI_TextItem extends URI_Item
{
	protected String text = "";
	/**
	 * URIFont wraps a Font and also holds the underline state, which getFont does not carry.
	 */
	protected URIFont font = new URIFont();

	public URI_TextItem(String id, JComponent rootPanelComp)
	{
		super(id, rootPanelComp);
	}

	protected abstract void setNewTextToComponent(String newText);
	protected abstract void setNewFontToComponent(Font newFont);

	public String getText() { return text; }
	public URIFont getFont() { return font; }

	@Override
	protected void initializeComponent(JComponent component)
	{
		// The general properties are applied first, then the text and font.
		super.initializeComponent(component);
		setNewTextToComponent(text);
		setNewFontToComponent(font.getFont());
	}

	public void setNewText(String newText)
	{
		text = newText;
		setNewTextToComponent(newText);
	}

	public void setNewFont(URIFont newFont)
	{
		// The font is stored by reference. changeFont always passes a fresh copy, so an undo
		// edit's old font is not changed later.
		font = newFont;
		setNewFontToComponent(newFont.getFont());
	}

	/**
	 * Text of an old item that held a URI expression; only URITextArea keeps one.
	 */
	public String bcGetTextObnoNor()
	{
		return text;
	}

	/**
	 * @param bWithFont whether the font row is shown below the text row
	 */
	public JPanel getPropertyText(boolean bWithFont, URI_Builder_contribution contribution)
	{
		JPanel textRow = createPropertyRow("Text", createTextField(text, GUI.getSizeStringTextField(), true, field ->
		{
			// Text is compared untrimmed, so only a real change posts an edit. Leading and
			// trailing spaces are kept, unlike in the ID row.
			if (!field.getText().equals(text))
			{
				String oldText = text;
				setNewText(field.getText());
				contribution.addEdit(new UndoableTextEdit(this, oldText, text, true));
			}
		}));
		if (!bWithFont)
			return textRow;
		JPanel panel = new JPanel();
		panel.setLayout(new javax.swing.BoxLayout(panel, javax.swing.BoxLayout.Y_AXIS));
		panel.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
		panel.setBackground(PANEL_BACKGROUND);
		panel.add(textRow);
		panel.add(GUI.createSmallVerticalSpacing());
		panel.add(getPropertyFont(contribution));
		return panel;
	}

	/**
	 * Font row: family, size, bold, italic and underline; each change posts an UndoableFontEdit.
	 */
	public JPanel getPropertyFont(URI_Builder_contribution contribution)
	{
		JComboBox<URIFont.FontFamilies> family = new JComboBox<URIFont.FontFamilies>(URIFont.FontFamilies.values());
		// The family is selected before the listener is attached, so it posts no edit.
		family.setSelectedItem(font.getFontFamily());
		family.setMaximumSize(GUI.getSizeStringTextField());
		family.addActionListener(e -> changeFont(contribution, newFont ->
				newFont.setNewFontFamily(((URIFont.FontFamilies) family.getSelectedItem()).label)));
		JComponent fontSize = createTextField(String.valueOf(font.getFont().getSize()), GUI.getSizeIntTextField(), true, field ->
		{
			Integer newSize = parseInt(field);
			// A size of zero or less, or one that is not a number, resets the field to the current
			// size. An unchanged size does nothing.
			if (newSize == null || newSize <= 0)
				field.setText(String.valueOf(font.getFont().getSize()));
			else if (newSize != font.getFont().getSize())
				changeFont(contribution, newFont -> newFont.setNewFontSize(newSize));
		});
		JCheckBox bold = new JCheckBox("B", font.isFontActive(Font.BOLD));
		JCheckBox italic = new JCheckBox("I", font.isFontActive(Font.ITALIC));
		JCheckBox underline = new JCheckBox("U", font.isUnderlineFontActive());
		// Bold and italic share one listener that rebuilds the whole style mask from both boxes.
		// For example, both ticked gives Font.BOLD | Font.ITALIC = 1 | 2 = 3.
		for (JCheckBox style : new JCheckBox[]{bold, italic})
			style.addActionListener(e -> changeFont(contribution, newFont ->
					newFont.setNewFontStyle((bold.isSelected() ? Font.BOLD : 0) | (italic.isSelected() ? Font.ITALIC : 0))));
		underline.addActionListener(e -> changeFont(contribution, newFont -> newFont.setUnderlineFontStyle(underline.isSelected())));
		return createPropertyRow("Font", family, fontSize, bold, italic, underline);
	}

	/**
	 * Applies a change to a copy of the font and posts the undo edit.
	 */
	private void changeFont(URI_Builder_contribution contribution, java.util.function.Consumer<URIFont> change)
	{
		// oldFont is the current object, and the change is applied to a copy, so the edit keeps
		// the font unmodified.
		URIFont oldFont = font;
		URIFont newFont = new URIFont(font);
		change.accept(newFont);
		setNewFont(newFont);
		contribution.addEdit(new UndoableFontEdit(this, oldFont, newFont, true));
	}

	@Override
	public void getGeneralURIXMLInfo(Element xmlURIComponent, Document document)
	{
		super.getGeneralURIXMLInfo(xmlURIComponent, document);
		addXMLElement(xmlURIComponent, document, "Text", text);
		Font f = font.getFont();
		// This is written as "family,style,size,underline". For example, a bold 14-point Arial
		// with its underline value gives "Arial,1,14,<underline>".
		addXMLElement(xmlURIComponent, document, "Font", f.getFamily() + "," + f.getStyle() + "," + f.getSize() + "," + font.getUnderlineAttribute());
	}

	@Override
	protected void applyXMLElement(String name, String value)
	{
		if ("Text".equals(name))
		{
			text = value;
		} else if ("Font".equals(name))
		{
			// The parts are read back in written order: family, style, size and underline
			// attribute, each as an int except the family.
			String[] parts = value.split(",");
			font = new URIFont(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
		} else
		{
			super.applyXMLElement(name, value);
		}
	}

	@Override
	public void copyGeneralProperties(URI_Item copyOfItem)
	{
		// The copy gets its own URIFont, so later font changes on either item do not reach the
		// other.
		super.copyGeneralProperties(copyOfItem);
		((URI_TextItem) copyOfItem).text = text;
		((URI_TextItem) copyOfItem).font = new URIFont(font);
	}

	@Override
	public void convertOldVersionGeneralProperties(Object old_uri_item, Class<?> oldURI_Items_class) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		super.convertOldVersionGeneralProperties(old_uri_item, oldURI_Items_class);
		text = (String) oldURI_Items_class.getMethod("getText").invoke(old_uri_item);
		// The old item's font is copied into a new URIFont rather than shared.
		font = new URIFont((URIFont) oldURI_Items_class.getMethod("getFont").invoke(old_uri_item));
	}
}
