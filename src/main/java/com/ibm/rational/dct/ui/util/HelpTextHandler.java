/*
 * Shows a tooltip-like popup shell with help text just below a given control, and hides it again
 * on outside clicks, loss of focus or Enter. The constructor builds the popup hidden (a shell
 * holding one label in the system info colours) and wires up all the hiding listeners. showHelp,
 * and the F1 listener added by activateF1Help, both end in show, which sets the text, sizes and
 * places the popup, then makes it visible. A display-wide mouse-down filter is added in the
 * constructor, and dispose is the only place that removes it.
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.artifact.core.Attribute;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class HelpTextHandler
{
	private Shell parentShell;
	private Shell helpShell;
	private Label helpLabelText;
	private Control helpControl;
	/**
	 * Display coordinates of the control's top-left corner; show recomputes this on every call.
	 */
	private Point helpPosition;
	/**
	 * Gives the help text and hover text that the F1 listener shows.
	 */
	private Attribute parameter;
	private Listener filter;
	private Display display;

	public HelpTextHandler(Control control, Attribute parm)
	{
		parentShell = control.getShell();
		helpControl = control;
		parameter = parm;

		display = parentShell.getDisplay();
		// Child shell of the control's shell with ON_TOP style; it is never opened here, so it
		// stays hidden until show makes it visible.
		helpShell = new Shell(parentShell, SWT.ON_TOP);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1 ;
		gridLayout.marginWidth = 2;
		gridLayout.marginHeight = 2;
		helpShell.setLayout(gridLayout);
		helpShell.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));

		helpLabelText = new Label(helpShell, SWT.NONE);
		helpLabelText.setForeground(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
		helpLabelText.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		helpLabelText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));

		// Hide the help shell on any mouse click outside the help label
		filter = new Listener() {
			public void handleEvent(Event event) {
				if (null != helpLabelText && !helpLabelText.isDisposed())
				{
					// These are the label's bounds inside the popup shell. The test below is
					// inclusive on every edge, so a click exactly on the right or bottom edge
					// counts as inside.
					int boundx = helpLabelText.getBounds().x;
					int boundy = helpLabelText.getBounds().y;
					int boundWidth = helpLabelText.getBounds().width;
					int boundHeight = helpLabelText.getBounds().height;

					if (event.x >= boundx && event.x <= boundx+boundWidth && event.y >= boundy && event.y <= boundy+boundHeight)
					{
						return;
					}
					else
					{
						if (null != helpShell && !helpShell.isDisposed() && helpShell.getVisible())
						{
							helpShell.setVisible(false);
						}
					}
				}
			}
		};

		// A display filter gets MouseDown for every widget of the display, not just the popup, so
		// clicks anywhere can hide it.
		display.addFilter(SWT.MouseDown, filter);

		helpControl.addFocusListener(new FocusAdapter()
		{
			@Override
            public void focusLost(FocusEvent e)
			{
				// Hide only if focus did not move into the popup. The three focus listeners follow
				// this pattern, each checking the other two.
				if(!helpLabelText.isFocusControl() && !helpShell.isFocusControl())
				{
					if (null != helpShell && helpShell.getVisible())
					{
						helpShell.setVisible(false);
					}
				}
			}
		});

		helpLabelText.addFocusListener(new FocusAdapter()
		{
			@Override
            public void focusLost(FocusEvent e)
			{
				if(!helpControl.isFocusControl() && !helpShell.isFocusControl())
				{
					if (null != helpShell && helpShell.getVisible())
					{
						helpShell.setVisible(false);
					}
				}
			}
		});

		helpShell.addFocusListener(new FocusAdapter()
		{
			@Override
            public void focusLost(FocusEvent e)
			{
				if(!helpControl.isFocusControl() && !helpLabelText.isFocusControl())
				{
					if (null != helpShell && helpShell.getVisible())
					{
						helpShell.setVisible(false);
					}
				}
			}
		});

		helpControl.addKeyListener(new KeyAdapter()
		{
			@Override
            public void keyPressed(KeyEvent e)
			{
				// Pressing Enter in the control hides a visible popup without moving focus.
				if (e.character == SWT.CR && null != helpShell && helpShell.getVisible())
				{
					helpShell.setVisible(false);
				}
			}
		});

		helpLabelText.addKeyListener(new KeyAdapter()
		{
			@Override
            public void keyPressed(KeyEvent e)
			{
				if (e.character == SWT.CR && null != helpShell && helpShell.getVisible())
				{
					helpShell.setVisible(false);
				}
			}
		});
	}

	/**
	 * Display the help text without any key combination
	 * @param help
	 */
	public void showHelp(String help)
	{
		if (help == null || help.length() == 0)
		{
			return;
		}

		// An already visible popup keeps its current text and position, so a new text is ignored
		// until the popup is hidden.
		if (helpShell.isVisible() == true)
		{
			return;
		}

		show(help);
	}

	/**
	 * Activate the help text and listen to the F1 key event
	 */
	public void activateF1Help()
	{
		// Each call registers one more help listener on the control.
		helpControl.addHelpListener(new HelpListener() {
			public void helpRequested(HelpEvent event) {

				if (null == event.getSource())
				{
					helpShell.setVisible(false);
					return;
				}

				String helpText = null;

				// The attribute's help text wins. The hover text is used only when the help text
				// is null or empty, and if both are empty the popup is hidden.
				if (parameter.getHelp() != null && parameter.getHelp().getHelpText() != null && parameter.getHelp().getHelpText().length() != 0)
				{
					helpText = parameter.getHelp().getHelpText();
				}
				else if (parameter.getUI().getHoverText() != null && parameter.getUI().getHoverText().length() != 0)
				{
					helpText = parameter.getUI().getHoverText();
				}

				if (null == helpText)
				{
					helpShell.setVisible(false);
					return;
				}

				show(helpText);
			}
		});
	}


	/**
	 * Display the non-dialog help text
	 * @param text
	 */
	private void show(String text)
	{
		Rectangle rec = helpControl.getBounds();
		Point position = new Point(rec.x, rec.y);
		// Control bounds are relative to the parent, so the parent converts them to display
		// coordinates.
		helpPosition = helpControl.getParent().toDisplay(position);
		helpLabelText.setText(text);
		// Packing first makes the shell's width and height match the new text before the location
		// clamping uses them.
		helpShell.pack();
	    
	    setHelpTextLocation(helpShell, helpPosition);

		helpShell.setVisible(true);
		// Focus goes back to the control so that its focus-lost and Enter listeners decide when
		// the popup hides.
		if (helpControl.isFocusControl() == false)
		{
			helpControl.setFocus();
		}
	}

	private void setHelpTextLocation(Shell shell, Point position)
	{
	    Rectangle displayBounds = shell.getDisplay().getBounds();
	    Rectangle shellBounds = shell.getBounds();
	    // Clamped to the screen. For example, with x 1900, display width 1920 and shell width 200,
	    // x becomes max(min(1900, 1720), 0) = 1720. y is placed 16 pixels below the control's top
	    // edge.
	    shellBounds.x = Math.max(Math.min(position.x, displayBounds.width - shellBounds.width), 0);
	    shellBounds.y = Math.max(Math.min(position.y + 16, displayBounds.height - shellBounds.height), 0);
	    shell.setBounds(shellBounds);
	}
	
	public void dispose()
	{
		if (null != display && null != filter)
		{
			display.removeFilter(SWT.MouseDown, filter);
		}
	}
}
