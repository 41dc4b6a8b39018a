package com.ibm.rational.dct.core.formfield;

import org.eclipse.emf.ecore.EObject;

/**
 * Font settings for a field, either the default font or a custom family, size and style.
 */
public interface FontScheme extends EObject
{

	// <classifiers>
    /**
     * <!-- begin-javadoc -->
     * The font type for the default font.
     * <!-- end-javadoc -->
     */
    public static final int DEFAULT_FONT = 0;

    /**
     * <!-- begin-javadoc -->
     * The font type for a custom font.
     * <!-- end-javadoc -->
     */
    public static final int CUSTOM_FONT = 1;
	// </classifiers>

    /**
     * @return name of the font
     */
    public String getFamilyName();

    /**
     * @param newFamilyName name of the font to be used
     */
    public void setFamilyName(String newFamilyName);

    /**
     *@return size of the font (or 0 if this is the default font)
     */
    public int getPointSize();

    /**
     * @param newPointSize size of the font
     */
    public void setPointSize(int newPointSize);

    /**
     * @return bitfield that indicates font style
     */
    public int getStyle();

    /**
     * @param newStyle Sets bitfield that sets weight and italics attributes
     */
    public void setStyle(int newStyle);
    
    /**
     * <!-- begin-javadoc -->
     * This method generates a unique key for this font based upon
     * its family, size and style.
     * <!-- end-javadoc -->
     */    
    public String getFontKey();
}
