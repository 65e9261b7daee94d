/*
 * Builds spacer components and shared sizes for Swing Box layouts. The spacers are rigid areas
 * fixed along one axis and zero along the other, or glue that absorbs extra space; the class also
 * holds two shared colours and preferred text field sizes.
 */
package Style;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;

public class GUI {
	/**
	 * Public, static and not final, so any reassignment is seen by every later reader in the
	 * program.
	 */
	public static Color ICGreen = new Color(118, 184, 42);
	public static Color ICGray  = new Color(157, 156, 156);
	
	/**
	 * Pixel gaps for the fixed spacers: very small 2, small 5, normal 10.
	 */
	private static final int VERYSMALLSPACING = 2;
	private static final int SMALLSPACING 	  = 5;
	private static final int NORMALSPACING 	  = 10;
	
	/**
	 * The zero width means the area only pushes neighbours apart vertically; spacing is in pixels.
	 */
	public static Component createCustomVerticalSpacing (int spacing) {
		return Box.createRigidArea(new Dimension (0, spacing));
	}
	
	public static Component createVerySmallVerticalSpacing () {
		return Box.createRigidArea(new Dimension (0, VERYSMALLSPACING));
	}
	
	public static Component createSmallVerticalSpacing () {
		return Box.createRigidArea(new Dimension (0, SMALLSPACING));
	}
	
	public static Component createVerticalSpacing () {
		return Box.createRigidArea(new Dimension (0, NORMALSPACING));
	}
	
	public static Component createVerticalGlue () {
		return Box.createVerticalGlue();
	}
	
	public static Component createCustomHorizontalSpacing (int spacing) {
		return Box.createRigidArea(new Dimension (spacing, 0));
	}
	
	public static Component createVerySmallHorizontalSpacing () {
		return Box.createRigidArea(new Dimension (VERYSMALLSPACING, 0));
	}
	
	public static Component createSmallHorizontalSpacing () {
		return Box.createRigidArea(new Dimension (SMALLSPACING, 0));
	}
	
	public static Component createHorizontalSpacing () {
		return Box.createRigidArea(new Dimension (NORMALSPACING, 0));
	}
	
	public static Component createHorizontalGlue () {
		return Box.createHorizontalGlue();
	}
	
	/**
	 * Each call returns a fresh Dimension, so a caller may alter it without affecting other
	 * fields.
	 */
	public static Dimension getSizeStringTextField () {
		return new Dimension(100, 20);
	}	
	
	public static Dimension getSizeIntTextField () {
		return new Dimension(50, 20);
	}	

}
