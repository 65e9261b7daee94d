/*
 * Wraps an AWT Font and replaces it with a newly built or derived Font on each change rather than
 * mutating it. Underlining lives in the font's attribute map, not its style bits. Every setter
 * that rebuilds the font from family, style and size therefore reads the underline state first and
 * reapplies it afterward. Underline is encoded as -1 for off and TextAttribute.UNDERLINE_ON, whose
 * value is 0, for on.
 */
package Style;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public class URIFont {
	
	private Font font;
	
	public enum FontFamilies {
		Dialog ("Dialog"),
		DejaVuSans ("DejaVu Sans"),
		MonoSpaced ("Monospaced"),
		Serif ("Serif");
		
		public final String label;
		
		private FontFamilies (String label) {
	        this.label = label;
	    }
		
		/**
		 * Linear scan over the labels; returns null when no constant matches, e.g. for a family
		 * absent from the enum.
		 */
		public static FontFamilies valueOfLabel(String label) {
	        for (FontFamilies e : values()) {
	            if (e.label.equals(label)) {
	                return e;
	            }
	        }
	        return null;
	    }
	}

	public URIFont () {
		// Defaults to plain 13-point Dialog with underline -1, i.e. not underlined.
		font = (new URIFont("Dialog", Font.PLAIN, 13, -1)).getFont();
	}
	
	public URIFont (Font font) {
		this.font = font;
	}
	
	public URIFont (URIFont font) {
		this.font = font.getFont();
	}
	
	public URIFont (String fontFamily, int fontStyle, int fontSize, int fontUnderline) {
		Map<TextAttribute, Integer> fontAttributes = new HashMap<TextAttribute, Integer>();
		// Pass -1 for no underline or TextAttribute.UNDERLINE_ON for underline, matching the test
		// in isUnderlineFontActive.
		fontAttributes.put(TextAttribute.UNDERLINE, fontUnderline);
		font = new Font(fontFamily, fontStyle, fontSize).deriveFont(fontAttributes);
	}

	public Font getFont() {
		return font;
	}

	public void setNewFontFamily (String newFontFamily) {
		boolean bUnderlineActive = isUnderlineFontActive();
		// The three-argument Font constructor drops the attribute map, which is why the underline
		// flag was captured just before.
		this.font = new Font(newFontFamily, font.getStyle(), font.getSize());
		setUnderlineFontStyle(bUnderlineActive);
	}
	
	public void setNewFontStyle (int newFontStyle) {
		boolean bUnderlineActive = isUnderlineFontActive();
		this.font = new Font(font.getFamily(), newFontStyle, font.getSize());
		setUnderlineFontStyle(bUnderlineActive);
	}
	
	public void setNewFontSize (int newFontSize) {
		boolean bUnderlineActive = isUnderlineFontActive();
		this.font = new Font(font.getFamily(), font.getStyle(), newFontSize);
		setUnderlineFontStyle(bUnderlineActive);
	}
	
	public void setUnderlineFontStyle (boolean bUnderline) {
		Map<TextAttribute, Integer> fontAttributes = new HashMap<TextAttribute, Integer>();
		if (bUnderline) {
			fontAttributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);			
		} else {
			fontAttributes.put(TextAttribute.UNDERLINE, -1);
		}
		font = font.deriveFont(fontAttributes);
	}

	public FontFamilies getFontFamily() {
		return FontFamilies.valueOfLabel(font.getFamily());
	}
	
	public boolean isFontActive (int fontStyle) {
		// Bitwise test of style bits, so Font.BOLD gives true for a BOLD|ITALIC font; passing
		// Font.PLAIN, which is 0, always gives false.
		return (font.getStyle() & fontStyle) > 0;
	}

	public int getUnderlineAttribute() {
		Map<TextAttribute, ?> fontAttributes = font.getAttributes();
		Object underlineValue = fontAttributes.get(TextAttribute.UNDERLINE);
		// A font without an Integer underline attribute counts as -1, not underlined.
		if (underlineValue instanceof Integer) {
			return (int) underlineValue;
		} else {
			return -1;
		}
	}

	public boolean isUnderlineFontActive() {
		return getUnderlineAttribute() > -1;
	}

}
