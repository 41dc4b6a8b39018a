/*
 * Provides a numeric entry widget: a single-line text field beside stacked up and down arrow
 * buttons, holding an integer between minimum and maximum. Typed input is filtered twice. The
 * verify handler drops inserted text that is not an integer, and the modify handler restores
 * previousText whenever the content parses out of range. The buttons and the up and down arrow
 * keys step the value through setSelection, which wraps at either bound and then notifies
 * selection listeners. The layout is sized from the digits of the maximum, so changing the maximum
 * lays the children out again.
 */
package com.ibm.rational.common.ui.internal.custom;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TypedListener;

public class Spinner extends Composite {
	static final int BUTTON_WIDTH = 16;
	Text text;
	Button up, down;
	int minimum;
	int maximum;
	String previousText;

	public Spinner(Composite parent, int swtStyle) {
		super (parent, swtStyle);
		 // The text field and both buttons also receive the caller's style bits, so flags passed
		 // for the composite reach its children as well.
		 text = new Text (this, swtStyle | SWT.SINGLE | SWT.BORDER);
		 up = new Button (this, swtStyle | SWT.ARROW | SWT.UP);
		 down = new Button (this, swtStyle | SWT.ARROW | SWT.DOWN);

		// Behaviour for Display Text
		 text.addListener (SWT.Verify, new Listener () {
			public void handleEvent (Event e) {
				verify (e);
			}
		});
		text.addListener (SWT.Traverse, new Listener () {
			public void handleEvent (Event e) {
				traverse (e);
			}
		});
		text.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				modifyCheck(e);
			}
		});

		 // Behaviour for Up Button
		 up.addListener (SWT.Selection, new Listener () {
			public void handleEvent (Event e) {
				up ();
			}
		});

		// Behaviour for Down Button
		down.addListener (SWT.Selection, new Listener () {
			public void handleEvent (Event e) {
				down ();
			}
		});

		// Behaviour for sizing
		addListener (SWT.Resize, new Listener () {
			public void handleEvent (Event e) {
				resize ();
			}
		});

		// Behaviour the for focus
		addListener (SWT.FocusIn, new Listener () {
			public void handleEvent (Event e) {
				focusIn ();
			}
		});

		text.setFont(getFont());
		minimum = 0;
		maximum = 9;
		// Setting the text fires modifyCheck while previousText is still null; 0 lies in the
		// default 0..9 range, so that handler stores "0" before the next line assigns it again.
		setSelection(minimum);
		previousText = String.valueOf(minimum);
	}
	void verify (Event e) {
		try {
			// An empty insertion is a deletion or cleared text and has to pass, since
			// Integer.parseInt would throw on it. Only the inserted fragment is checked, so a
			// digit that makes the whole number too large is accepted here and caught in
			// modifyCheck.
			if(e.text.length() == 0)return;
			int value = Integer.parseInt(e.text);
		} catch (NumberFormatException e1) {
			e.doit = false;
		}
	}
	void modifyCheck(ModifyEvent e){
		// A blank field is left alone so the user can erase and retype; getSelection reports the
		// minimum meanwhile.
		if(text.getText().trim().length() == 0)return;
		try{
			int value = Integer.parseInt(text.getText());
			// Example with range 0..23: typing 5 after 2 gives "25", which is above the maximum,
			// so the text reverts to "2".
			if(value > maximum || value < minimum){
				text.setText(previousText);
			}else {
				previousText = text.getText();
			}
		}catch(NumberFormatException e1){
			text.setText(previousText);
		}
	}

	void traverse (Event e) {
		switch (e.detail) {
			case SWT.TRAVERSE_ARROW_PREVIOUS:
				if (e.keyCode == SWT.ARROW_UP) {
					e.doit = true;
					// The arrow key stops being a focus move: the detail is cleared to
					// TRAVERSE_NONE so focus stays in the field, and the value is stepped instead.
					e.detail = SWT.TRAVERSE_NONE;
					up ();
				}
				break;
			case SWT.TRAVERSE_ARROW_NEXT:
				if (e.keyCode == SWT.ARROW_DOWN) {
					e.doit = true;
					e.detail = SWT.TRAVERSE_NONE;
					down ();
				}
				break;
		}
	}
	void up () {
		// Stepping past a bound wraps in setSelection: with range 0..9, up from 9 asks for 10 and
		// shows 0.
		setSelection(getSelection() + 1);
		// A fresh, empty Event is sent; listeners added through addSelectionListener receive it
		// through their TypedListener wrappers.
		notifyListeners(SWT.Selection, new Event());
	}
	void down () {
		setSelection(getSelection() - 1);
		notifyListeners(SWT.Selection, new Event());
	}
	void focusIn () {
		text.setFocus();
	}
	public void setFont (Font font) {
		super.setFont (font);
		text.setFont (font);
	}
	public void setSelection(int selection){
		if(selection < minimum){
			// Wrapping instead of clamping makes the spinner cycle, so down from the minimum shows
			// the maximum.
			selection = maximum;
		} else if(selection > maximum){
			selection = minimum;
		}
		text.setText(String.valueOf(selection));
		text.selectAll();
		// Selecting all and taking focus lets the next keystroke replace the whole value.
		text.setFocus();
	}
	public int getSelection(){
		if(text.getText().trim().length() == 0)
			return getMinimum();
		return Integer.parseInt(text.getText());
	}
	public void setMaximum(int maximum){
		checkWidget();
		this.maximum = maximum;
		// The preferred width depends on the digit count of the maximum, so the children are laid
		// out again.
		resize();
	}
	public int getMaximum(){
		return maximum;
	}
	public void setMinimum(int minimum){
		this.minimum = minimum;
	}
	public int getMinimum(){
		return minimum;
	}
	void resize () {
		Point pt = computeSize (SWT.DEFAULT, SWT.DEFAULT);
		int textWidth = pt.x - BUTTON_WIDTH;
		// Example: a preferred height of 21 gives each button 10 pixels, and the down button
		// starts at 11 so that it ends flush with the bottom.
		int buttonHeight = pt.y / 2;

		text.setBounds (0, 0, textWidth, pt.y);
		up.setBounds (textWidth, 0, BUTTON_WIDTH, buttonHeight);
		down.setBounds (textWidth, pt.y - buttonHeight, BUTTON_WIDTH, buttonHeight);
	}
	public Point computeSize (int wHint, int hHint, boolean changed) {
		GC gc = new GC (text);
		// Measuring the maximum's string sizes the field for the widest expected value, for
		// example two digits for 59.
		Point textExtent = gc.textExtent(String.valueOf(maximum));
		gc.dispose ();
		Point pt = text.computeSize (textExtent.x, textExtent.y);

		int width = pt.x + BUTTON_WIDTH;
		int height = pt.y;

		// Explicit hints replace the computed size, but resize always asks for the default size.
		if (wHint != SWT.DEFAULT) width = wHint;
		if (hHint != SWT.DEFAULT) height = hHint;

		return new Point (width, height);
	}
	public void addSelectionListener (SelectionListener listener) {
		if (listener == null) throw new SWTError (SWT.ERROR_NULL_ARGUMENT);
		addListener (SWT.Selection, new TypedListener (listener));
	}
}
