package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.ui.widgets.IFormLayoutManager;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Positions controls from the absolute bounds in form data, scaling every stored coordinate by a
 * fixed factor and making children of a Group relative to the outermost Group.
 */
public class DefaultTabFormLayoutManager implements IFormLayoutManager {
	
	public DefaultTabFormLayoutManager() {
	}


	/*
	 * @see IFormLayoutManager#layoutPageControl(Composite)
	 */
	public void layoutPageControl(Composite pageControl) {
	}

	/**
	 * @see com.ibm.rational.dct.ui.widgets.IFormLayoutManager#layout(com.ibm.rational.dct.core.formfield.FormField, org.eclipse.swt.widgets.Control)
	 */
	public void layout(FormField field, Control control) {
		// only calculate position for absolute positioned forms
		calculateFieldPosition(field, control);
	}

	/**
	 * @see com.ibm.rational.dct.ui.widgets.IFormLayoutManager#layout(org.eclipse.swt.widgets.Control, com.ibm.rational.dct.core.formfield.FormData)
	 */
	public void layout(Control control, FormData data) {
		calculateFieldPosition(control, data);
	}

	
	// Scale factors applied to the bounds stored in the form data.
	protected double  Y_SCALE_FACTOR = 1.75;
	final double X_SCALE_FACTOR = 1.75;
	final double WIDTH_FACTOR = 1.75;
	protected double HEIGHT_FACTOR = 1.75;
	final int COMBO_HEIGHT = 13;	
		
	/**
	 * Does nothing for a null control or a form without absolute positioning; then the control
	 * keeps whatever bounds it had.
	 */
	protected void calculateFieldPosition(Control control, FormData data) {
		
		if (control == null) {
			return;
		}
		
		if (data.isAbsolutePosition()) {

			// The cast truncates toward zero, so a stored x of 10 with factor 1.75 gives 17, not
			// 17.5.
			int x =  (int)(data.getBounds().getX() * X_SCALE_FACTOR);
			int y =  (int)(data.getBounds().getY() * Y_SCALE_FACTOR);
			int width = (int)(data.getBounds().getWidth() * WIDTH_FACTOR);
			int height = (int)(data.getBounds().getHeight() * HEIGHT_FACTOR);
			

			// Bounds must be set before the Group adjustment, which reads them back from the
			// control.
			control.setBounds(x, y, width, height);

			// if the parent is a group field we need to adjust the location so it is
			// relative to the base group not the Xml file.
			if (control.getParent() instanceof org.eclipse.swt.widgets.Group) {
				calculatePositionInGroup(control);
			}
			
		}
	}

	/**
	 * Replaces the control's bounds with the same size, moved by the offsets of every enclosing
	 * Group.
	 */
	private void calculatePositionInGroup(Control control) {
		Rectangle groupBounds = control.getParent().getBounds();
		Rectangle control_bounds = control.getBounds();

		control.setBounds(resolveToBaseGroup(control_bounds, (Group) control.getParent()));

	}
	
	/**
	 * Recurses outward first, so the outermost Group's offset is subtracted first and the
	 * immediate parent's last; each call subtracts one Group's x and y.
	 */
	private Rectangle resolveToBaseGroup(Rectangle control_bounds, Composite parent) {
		if (parent.getParent() instanceof Group) {
			control_bounds = resolveToBaseGroup(control_bounds, (Group) parent.getParent());
		}
		
		// For a control at (100,80) inside a Group at (20,30), the result is (80,50) with width
		// and height unchanged.
		Rectangle group_bounds = parent.getBounds();
		return new Rectangle(
				control_bounds.x - group_bounds.x,
				control_bounds.y - group_bounds.y,
				control_bounds.width,
				control_bounds.height);
		
	}
	
	/**
	 * Same scaling as the FormData overload, plus a fixed combo height, a drop-down item count and
	 * button shrinking that depend on the field.
	 */
	protected void calculateFieldPosition(FormField field, Control control) {
		/**
		 * only implementing absolute layout strategy
		 */
		if (control == null) {
			return;
		}

		if (field.getFormData().isAbsolutePosition()) {

			int x =  (int)(field.getFormData().getBounds().getX() * X_SCALE_FACTOR);
			int y =  (int)(field.getFormData().getBounds().getY() * Y_SCALE_FACTOR);
			int width =  (int)(field.getFormData().getBounds().getWidth() * WIDTH_FACTOR);
			int height = (int)(field.getFormData().getBounds().getHeight() * HEIGHT_FACTOR);
			// CCombos, and Combos on GTK with newer SWT, get a fixed height
			if( control instanceof CCombo || 
					(control instanceof Combo && 
							(Platform.getWS().equals(Platform.WS_GTK)) && 
							SWT.getVersion() > 3400)) {
				// With COMBO_HEIGHT 13 and factor 1.75 this is 22 pixels, whatever height the form
				// stored.
				height = (int) (COMBO_HEIGHT * HEIGHT_FACTOR);
			}
			control.setBounds(x, y, width, height);

			// if the parent is a group field we need to adjust the location so it is
			// relative to the base group not the Xml file.
			if (control.getParent() instanceof org.eclipse.swt.widgets.Group) {
				calculatePositionInGroup(control);
			}

			// For SWT Combo boxes we need to adjust the visible items so they fit on the screen.
			if (control instanceof Combo) {
				Combo slCombo = (Combo) control; 
				// Uses the unscaled stored height, so the item count is in form units, not pixels.
				int visibleItemCount =  getVisibleItemCount(field.getFormData().getBounds().getHeight(),COMBO_HEIGHT);				
				slCombo.setVisibleItemCount(visibleItemCount);
			} else if (control instanceof CCombo) {
				CCombo slCombo = (CCombo) control; 
				int visibleItemCount =  getVisibleItemCount(field.getFormData().getBounds().getHeight(),COMBO_HEIGHT);
				slCombo.setVisibleItemCount(visibleItemCount);
			} else if (field.getUI().getUIType().getValue() == FormFieldUIType.ACTIVEX_CONTROL && control instanceof Button){
				calculateActiveXButtonPosition((Button) control);
			}
		}
	}

	/**
	 * Sizes a throwaway push button with the same text and font in a packed Shell to learn its
	 * natural size, then shrinks the real button to at most that size plus 20 wide and 5 high,
	 * never growing it.
	 */
	private void calculateActiveXButtonPosition(Button control) {
		RowLayout tmpLayout = new RowLayout();
		tmpLayout.pack = true;
		tmpLayout.justify = true;
		// The temporary Shell is disposed once its button has been measured.
		Shell tmpShell = new Shell();
		tmpShell.setLayout(tmpLayout);
		Button tmpButton = new Button(tmpShell, SWT.PUSH);	
		tmpButton.setText(control.getText());
		tmpButton.setFont(control.getFont());
		tmpShell.pack();
		
		Rectangle newBounds = control.getBounds();
		newBounds.width = Math.min(control.getBounds().width, tmpButton.getBounds().width + 20);
		newBounds.height = Math.min(control.getBounds().height, tmpButton.getBounds().height + 5);
		tmpShell.dispose();
		control.setBounds(newBounds);
	}

/**
 * Work out a sensible number of visible items for a combo-box, so that its drop-down
 * fits into the vertical space given to the field.
 */
	private static int getVisibleItemCount(int space, int textFieldHeight) {
	  return Math.round(((float) (space - textFieldHeight) / textFieldHeight));
	}

	public void layout(CTabFolder tabFolder) {
		GridData data = new GridData();			
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		// Spans four columns of the parent's GridLayout and fills all spare space in both
		// directions.
		data.horizontalSpan = 4;
		tabFolder.setLayoutData(data);
	}

	public void layout(CTabItem item) {
		// Each tab gets a scrolled area that expands to fill the tab and scrolls once smaller than
		// the content's minimum size.
		ScrolledComposite sComposite = new ScrolledComposite(item.getParent(), SWT.H_SCROLL | SWT.V_SCROLL);
		sComposite.setExpandHorizontal(true);
		sComposite.setExpandVertical(true);
		item.setControl(sComposite);
		
		Composite composite = new Composite(sComposite, SWT.NONE);
		sComposite.setContent(composite);

		// The content composite is still empty here, so the minimum size is computed from an empty
		// composite.
		Point contentSize = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		sComposite.setMinSize(contentSize);				
		composite.layout();	
	}	

	/**
	 * For a non-Group, non-Label control, shortens any intersecting sibling Label so it ends 2
	 * pixels left of the control's x.
	 */
	private void checkForCollisions(Control control) {
		if (control  instanceof Group || control instanceof Label) { 
			return;
		}
		Composite comp = control.getParent();	
		Rectangle bounds = control.getBounds	();
		Control[] children = comp.getChildren();
		for( int i = 0; i < children.length; i++ ) {
			if (children[i] != control) {
				Rectangle childBounds = children[i].getBounds();
				int x = childBounds.x;
				int width = childBounds.width;
				int y = childBounds.y;
				int height = childBounds.height;

				if (childBounds.intersects(bounds)) {
					if (children[i] instanceof Label) {
						Label l = (Label)children[i];
						l.setBounds(childBounds.x, childBounds.y, bounds.x - childBounds.x - 2, childBounds.height);
					}					
				}				
			}
		}
	}

	/**
	 * Strict comparisons: rectangles that only touch at an edge do not count as overlapping.
	 */
	private boolean isIntersectOnX( Rectangle rect1, Rectangle rect2 ) {
		//do these two rectangles intersect on the X axis?
		if( ( rect1.x < rect2.x + rect2.width ) && ( rect1.x + rect1.width > rect2.x ) ) {
			return true;
		}
		return false;
	}

	private boolean isIntersectOnY( Rectangle rect1, Rectangle rect2 ) {
		//do these two rectangles intersect on the Y axis?
		if( ( rect1.y < rect2.y + rect2.height ) && ( rect1.y + rect1.height > rect2.y ) ) {
			return true;
		}
		return false;
	}
}
