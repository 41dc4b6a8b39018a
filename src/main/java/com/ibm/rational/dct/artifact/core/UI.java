package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>UI</b></em>': how a model element is shown
 * (label, icon, hover text, mnemonic, kind of control).
 * 
 * @see com.ibm.rational.dct.artifact.core.CorePackage#getUI()
 * @model
 * @generated
 */
public interface UI extends EObject
{
	public String getHoverText();
	public void setHoverText( String value );

	public String getIconFile();
	public void setIconFile( String value );

	public String getLabel();
	public void setLabel( String value );

	public char getMnemonic();
	public void setMnemonic( char value );

	public UIType getUIType();
	public void setUIType( UIType value );

	public String getMessageText();
	public void setMessageText( String value );
}
