package com.ibm.rational.dct.core.form;

import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;

/**
 * Represents the abstract concept of a graphic user interface builder for forms.
 * @generated
 */
public interface GuiBuilder
{
  public abstract ActionGuiWidget buildField(Page page, FormField field);
    
  public abstract Form buildForm();
    
  public abstract TabFolder buildTabFolder(TabForm tabForm);

  public abstract void resizeTabFolder(TabFolder tabFolder);
    
  public abstract TabPage buildTabPage(TabFolder tabFolder, String name);
  
  public abstract Page buildPage(Form form);
    
  public abstract TabForm buildTabForm();
}
