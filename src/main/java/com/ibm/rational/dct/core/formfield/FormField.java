package com.ibm.rational.dct.core.formfield;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.emf.common.util.EList;

/**
 * Base form field: a parameter that also carries layout, caption, children and links to the
 * artifact item it edits.
 */
public interface FormField extends Parameter, Cloneable
{
	// <references>
	public abstract EList getChildren();
	public abstract Caption getCaption();
	public abstract void setCaption(Caption newCaption);
	public abstract FormData getFormData();
	public abstract void setFormData(FormData newFormData);
	// </references>

	// <operations>
    public boolean hasAssociation();

    /**
     * True when the caption is its own object rather than part of the control.
     */
    public boolean hasSeparateCaption();
    
	/**
	 * Return of the children of this formfield contain newChild.
	 * @param newChild
	 * @return true if this formfield contains newChild
	 */
	public abstract boolean containsChild(FormField newChild);
	
    //need to update the artifact with the new value
    //this is done either on save or entering web dependencies.
    public abstract void updateValue(Artifact artifact) throws ProviderException;

    /**
     * @return set of the formfields that are dependent on this formfield
     */
    public EList getWebDependentFields();
    
    /**
     * @return the font scheme associated with this field
     */
    public FontScheme getFontScheme();
    
    /**
     * Passes the font schem to be associated with this field
     * @param value
     */
    public void setFontScheme(FontScheme value);	
	// </operations>
    
    /**
     * @return the number of child nodes this field has... used for tagging the placement field.
     */
    public int  getChildCount();
    
    /**
     * Returns associated form page... used for Generate, Post and sub events changes
     * @return Associated Forn Page.
     */
    public FormPage getPage();
    
    /**
     * Sets the associated form page...
     */
    public void setPage(FormPage value);

    /**
     * 
     * @return the item name in artifact type definition that this corresponds to
     */
    public String getAssociatedItemName();
    
    /**
     * Sets the item name in artifact type definition that this corresponds to
     * @param actionName item name
     */
    public void setAssociatedItemName(String actionName);
    /**
     * @return clone of this formfield
     */
    public Object clone() throws CloneNotSupportedException;

    /**
     * @return true if the list box should be auto-sorted
     */
    public boolean isAutoSort();
    
    /**
     * @param yesNo sets the state of the auto-sort flag.
     */
    public void setAutoSort(boolean yesNo);
    
    /**
     * @return item name of this control.
     */
    public String getItemName();
    
    /**
     * sets the item name for this control.
     * Used on parse
     * @param value item name
     */
    public void setItemName(String value);

    /**
     * 
     * @return routing action associated with this field.
     */
    public Action getAction();
    
    /**
     * sets routing action associated with this field.
     * @param action Action
     */
    public void setAction(Action action);
    
    /**
     * Sets the artifact type associated with this field.
     * @param type Artifact Type
     */
    public void setArtifactType(ArtifactType type);
    
    /**
     * 
     * @return Artifact Type associated with this field
     */
    public ArtifactType getArtifactType();

    /**
     * @return the contextual menu hook list.
     */
    public EList getContextMenuHooks();
    
    /**
     * @return tab order
     */
    public int getTabOrder();
    
    /**
     * @param tabOrder set the tab order
     */
    public void setTabOrder(int tabOrder);
}
