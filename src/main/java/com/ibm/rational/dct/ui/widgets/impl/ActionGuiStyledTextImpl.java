package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.DictionaryInfo;
import com.ibm.dltj.GlossTypes;
import com.ibm.dltj.MisspeltWord;
import com.ibm.dltj.SpellCheckerSession;
import com.ibm.dltj.nondeterm.AdvancedLookupDriver;
import com.ibm.icu.text.Collator;
import com.ibm.rational.common.core.internal.Logger;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.prefs.CQSpellCheckPrefsUtil;
import com.ibm.rational.dct.ui.widgets.ActionGuiStyledText;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;

public class ActionGuiStyledTextImpl extends SWTActionGuiWidgetImpl
		implements ActionGuiStyledText {

	protected static final String[] linkTypes = {
		"http:", "https:", "file:", "ftp:", "wais:", "news:",
		"nntp:", "prospero:", "telnet:", "outlook:", "\\\\", 
		"mailto:", "gopher:"
	};
	
	Color disabledColor = null;
	Color enabledColor = null;

	Action cutAction = null;
	Action copyAction = null;
	Action pasteAction = null;
	Action undoAction = null;
	Stack undoStack = new Stack();

	private List patternList = null;
	private static Cursor handCursor = null;
	private Action addToDictionaryAction = null;
	
	public boolean focusGained;
	
	private boolean firstModifyFired = false;

	private static SpellCheckerSession spellCheckDriver = null;
	private static AdvancedLookupDriver spellAidDriver = null;
	private static Dictionary[] masters = null;
	private static String loadedLanguage = null;
	
	// The graphics for the text widget
	private static final String UNDO_EDIT_GIF = "undo_edit.gif"; //$NON-NLS-1$
	private static final String PASTE_EDIT_GIF = "paste_edit.gif"; //$NON-NLS-1$
	private static final String COPY_EDIT_GIF = "copy_edit.gif"; //$NON-NLS-1$
	private static final String CUT_EDIT_GIF = "cut_edit.gif"; //$NON-NLS-1$

	private static final String ADDENDA_FILE_NAME         = "userDictionary.dic"; // $NON-NLS-N$
	private static final String DICTIONARY_DIRECTORY      = "/dictionaries/";                   // $NON-NLS-N$
	private static final String FILE_SEPARATOR_LABEL      = "file.separator";          // $NON-NLS-N$
	private static final String DOT_RATIONAL_LABEL        = ".Rational";                          // $NON-NLS-N$
	private static final String CLEARQUEST_LABEL          = "ClearQuest";              // $NON-NLS-N$
	private static final String RCP_LABEL                 = "rcp";                     // $NON-NLS-N$
	private static final String USER_HOME                 = "user.home";               // $NON-NLS-N$
	
	private static final int MAX_SUGGESTIONS = 7;

	private static final int MISPELLED_WORD_COLOR = 3;
	private static final int LINK_WORD_COLOR = 9;
	
	private static final String ACTION_LABEL_ADD_TO_DICTIONARY =
		Messages.getString("TextWidget.addToDictionary.label");  //$NON-NLS-1$
	private static final String ACTION_LABEL_UNDO =
		Messages.getString("TextWidget.undo.label");  //$NON-NLS-1$
	private static final String ACTION_LABEL_PASTE =
		Messages.getString("TextWidget.paste.label");  //$NON-NLS-1$
	private static final String ACTION_LABEL_COPY =
    	Messages.getString("TextWidget.copy.label");  //$NON-NLS-1$
	private static final String ACTION_LABEL_CUT =
		Messages.getString("TextWidget.cut.label");  //$NON-NLS-1$


	/**
	 * Generated <code>EObject</code> method to get the value of a feature from 
	 * an object, based on an ID.
	 * @param feature the <code>EStructuralFeature</code> of the requested 
	 *     value.
	 * @param resolve whether to resolve proxies.
	 * @return the value of the requested feature of the object.
	 * @generated
	 */	 	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		Object result = null;
		int eDerivedStructuralFeatureIDValue = 
				eDerivedStructuralFeatureID(eFeature);
		switch (eDerivedStructuralFeatureIDValue) {
			case 0:
				result = resolve ? getLabel() : basicGetLabel();
				break;

			case 1:
				result = resolve ? getParameter() : basicGetParameter();
				break;

			case 2:
				result = isDisposed() ? Boolean.TRUE : Boolean.FALSE;
				break;

			case 3:
				result = isEnabled() ? Boolean.TRUE : Boolean.FALSE;
				break;

			case 4:
				result = getWidget();
				break;

			case 5:
				result = isRequired() ? Boolean.TRUE : Boolean.FALSE;
				break;

			case 6:
				result = resolve ? getParent() : basicGetParent();
				break;

			case 7:
				result = getItemAdapter();
				break;

			case 9:
				result = getContextMenuActions();
				break;

			default:
				result = eDynamicGet(eFeature, resolve);
				break;
		}
		
		return result;
	}

	/**
     * Generated <code>EObject</code> method to set the value of a feature of 
     * an object, based on an ID.
	 * @param feature the <code>EStructuralFeature</code> of the feature to set.
	 * @param newValue the new value of the feature.
	 * @generated
	 */	 	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		int eDerivedStructuralFeatureIDValue = 
				eDerivedStructuralFeatureID(eFeature);
		switch (eDerivedStructuralFeatureIDValue) {
			case 0:
				setLabel((WidgetLabel)newValue);
				break;

			case 1:
				setParameter((Parameter)newValue);
				break;

			case 2:
				setDisposed(((Boolean)newValue).booleanValue());
				break;

			case 3:
				setEnabled(((Boolean)newValue).booleanValue());
				break;

			case 4:
				setWidget(newValue);
				break;

			case 5:
				setRequired(((Boolean)newValue).booleanValue());
				break;

			case 6:
				setParent((Page)newValue);
				break;

			case 7:
				setItemAdapter((Adapter)newValue);
				break;

			case 9:
		        EList contextMenuActions = getContextMenuActions();
		        contextMenuActions.clear();
		        contextMenuActions.addAll((Collection)newValue);
				break;
			default:
				eDynamicSet(eFeature, newValue);
				break;
		}
	}

	/**
     * Generated <code>EObject</code> method to unset the value of a feature of 
     * an object, based on an ID.
	 * @param feature the <code>EStructuralFeature</code> of the feature to unset.
	 * @generated
	 */	 	
	public void eUnset(EStructuralFeature eFeature) {
		int eDerivedStructuralFeatureIDValue = 
				eDerivedStructuralFeatureID(eFeature);
		switch (eDerivedStructuralFeatureIDValue) {
			case 0:
				setLabel((WidgetLabel)null);
				break;

			case 1:
				setParameter((Parameter)null);
				break;

			case 2:
				setDisposed(false);
				break;

			case 3:
				setEnabled(false);
				break;

			case 4:
				setWidget(WIDGET_EDEFAULT);
				break;

			case 5:
				setRequired(false);
				break;

			case 6:
				setParent((Page)null);
				break;

			case 7:
				setItemAdapter(ITEM_ADAPTER_EDEFAULT);
				break;

			case 9:
		        EList contextMenuActions = getContextMenuActions();
		        contextMenuActions.clear();
		        break;
			default:
				eDynamicUnset(eFeature);
				break;
		}
	}

	/**
     * Generated <code>EObject</code> method to check if the value of a 
     * feature of an object is set, based on an ID.
	 * @param feature the <code>EStructuralFeature</code> of the feature to check.
	 * @return true if the value of the feature is set on the object.
	 * @generated
	 */	 	
	public boolean eIsSet(EStructuralFeature eFeature) {
		boolean result = false;
		int eDerivedStructuralFeatureIDValue = 
				eDerivedStructuralFeatureID(eFeature);
		switch (eDerivedStructuralFeatureIDValue) {
			case 0:
				result = label != null;
				break;

			case 1:
				result = parameter != null;
				break;

			case 2:
				result = disposed;
				break;

			case 3:
				result = enabled;
				break;

			case 4:
				result = WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
				break;

			case 5:
				result = required;
				break;

			case 6:
				result = parent != null;
				break;

			case 7:
				result = 
					ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : 
							!ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
				break;

			case 9:
				result = contextMenuActions != null && !contextMenuActions.isEmpty();
				break;
			default:
				result = eDynamicIsSet(eFeature);
				break;
		}
		
		return result;
	}

	/** 
	 * Sets the widget's enabled state.
	 * 
	 * @generated This ecore operation was implemented in the model, but the code
	 * generator is unable to generate code for it.
	 */
	public void setEnabled(boolean newEnabled) {
		enabled = newEnabled;
		StyledText text = (StyledText)getWidget();		
		text.setEditable(newEnabled);
		if (newEnabled) 
			text.setBackground(getEnabledColor());
		else 
			text.setBackground(getDisabledColor());
	}
	
	/** 
	 * Sets focus to the styled text widget.
	 * 
	 * @generated This ecore operation was implemented in the model, but the code
	 * generator is unable to generate code for it.
	 */
	public void setFocus() {
		StyledText styledTextWidget = (StyledText)getWidget();
		styledTextWidget.setFocus();
	}
	
    /**
     * Update the styled text with the current value if it has been changed in the model.
     * 
     * @generated This ecore operation was implemented in the model, but the code
     * generator is unable to generate code for it.
     */
	public void update() {
		super.update();

		// 1. Get the current value of the parameter.
		// 2. Get the current value of the styled text.
		// 3. Update the styled text with the value of the parameter.
		//
		StyledText styledTextWidget = (StyledText)getWidget();
		Parameter parameter = getParameter();
		AttributeValue parameterAttributeValue = parameter.getValue();
		String parameterAttributeStringValue = parameterAttributeValue.toString();
		if(focusGained && 
				Platform.getWS().equals("gtk") &&  //$NON-NLS-1$
				isEnabled() &&
				!getParent().getForm().isLoadingTemplate()) {
			//Manually setting the styledtext value into the model on 
			//GTK
			focusGained = false;
			String currentText = styledTextWidget.getText().trim();
			if(!parameterAttributeStringValue.equals(currentText)){
				try {
					getParameter().setValue(currentText);
			        Logger.logInfo("Manually setting StyledText value to "+currentText+ //$NON-NLS-1$
			        		" due to RATLC01250159");  //$NON-NLS-1$
				} catch (ProviderException e) {
					e.printStackTrace();
					Logger.logError(e,"Manually setting StyledText value to "+currentText+ //$NON-NLS-1$
		        		" due to RATLC01250159");  //$NON-NLS-1$
				}
			} else {
				styledTextWidget.setText(parameterAttributeStringValue);
			}
		} else {
			String currentText = styledTextWidget.getText().trim();
			if(!parameterAttributeStringValue.equals(currentText)) {
				styledTextWidget.setText(parameterAttributeStringValue);
				focusGained = false;
			}
		}
	}

	/**
     * Gets the context menu actions.
     *
     * @generated This ecore operation was implemented in the model, but the code
     * generator is unable to generate code for it.
     */	 	
	public EList getContextMenuActions() {
		contextMenuActions = new BasicEList();
		
		createActions();
		
		createSpellCheckActions();
		addStandardMenuActions();
		setStandardMenuActionsState();

		return contextMenuActions;
	}
	
	
	/**
	 * Constructor
	 */
	protected ActionGuiStyledTextImpl() {
		super();
	}

	/**
	 * Constructor
	 * @param label the label of a form field record.
	 * @param text a swt control widget containing a text related to that widget.
	 * @param item the form field.
	 */
	protected ActionGuiStyledTextImpl(WidgetLabel label, StyledText text, FormField item) {
		super(text, label, item);		
		// The background default color can be of 2 types, default or disabled. 
		// We are saving this color to restore in future.
		enabledColor = text.getBackground();
		initListeners();
		resetStyles();
	}

	/**
	 * Initializes the listeners of the widget.
	 */
	protected void initListeners() {
		StyledText text = (StyledText)getWidget();

		boolean spellCheckEnabled = isSpellCheckEnabled();	
		
		// Add a listener to store the text into the parameter on focus lost
		ListenerFocusStyledText styledTextFocusListener = new ListenerFocusStyledText();
		text.addFocusListener(styledTextFocusListener);

		// Add a listener to update the required state
		ListenerKeyStyledText styledTextKeyListener = new ListenerKeyStyledText();
		text.addKeyListener(styledTextKeyListener);

		ListenerModifyStyledText modifyListener = 
				new ListenerModifyStyledText(spellCheckEnabled);
		text.addModifyListener(modifyListener);

		ListenerMouseMoveStyledText mouseMoveListener = 
				new ListenerMouseMoveStyledText(spellCheckEnabled);
		text.addMouseMoveListener(mouseMoveListener);

		ListenerMouseStyledText mouseListener = 
			new ListenerMouseStyledText(spellCheckEnabled);
		text.addMouseListener(mouseListener);
	}
	
	/**
	 * Gets the static class associated with this widget.
	 * @return the eStaticClass.
	 * @generated
	 */	 	
	protected EClass eStaticClass() {
		EClass results = null;
		WidgetsPackage widgetsPackageInstance =
			 WidgetsPackage.eINSTANCE;
		results = widgetsPackageInstance.getActionGuiStyledText();
		return results;
	}

	/**
	 * Applies the link style to all text in the styled text that matches
	 * one of the link patterns.
	 */	 	
	private void applyLinkStyle() {
		StyledText styledText = (StyledText)getWidget();
		List patterns = getPatterns();
		Iterator patternsIterator = patterns.iterator();
		Pattern pattern = null;
		Matcher matcher = null;
		String styledTextString = null;
		
		// Apply the style to all text ranges that match each pattern.
		while (patternsIterator.hasNext()) {
			pattern = (Pattern)patternsIterator.next();
			styledTextString = styledText.getText(); 
			matcher = pattern.matcher(styledTextString);
			applyLinkStyleToTextRanges(matcher, styledTextString, styledText);
		}
	}
	
	
	/**
	 * applyLinkStyleToTextRanges applies style to text based on matcher.
	 * 
	 * NOTE: only matches that start at the beginning of the text or after
	 * a whitespace character are highlighted.
	 * 
	 * @param matcher Pattern Matcher
	 * @param styledTextString String that is being processed.
	 * @param styledText TextWidget.
	 */
	private void applyLinkStyleToTextRanges(Matcher matcher, 
											String styledTextString, 
											StyledText styledText) {
	
		StyleRange styleRange = null;
		String matchedString = null;
		Display display = null;

	    while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			matchedString = styledText.getText(start, end - 1);
			char evalChar = ' ';
			boolean charIsWhitespace = false;
			if (start == 0) {
				charIsWhitespace =  false;
			}
			else {
				evalChar = styledTextString.charAt(start - 1);
				charIsWhitespace = Character.isWhitespace(evalChar);
			}

			// If the pattern found didn't begin at the begining of 
			// the string or a whitespace character, thenthere was a 
			// partial match; we don't want to highlight partial 
			// matches.
			if (start!= 0 && !charIsWhitespace) {
			    continue;
			}

			styleRange = new StyleRange();
			
			if (matchedString.startsWith("<") && //$NON-NLS-N$
			        matchedString.endsWith(">")) { //$NON-NLS-N$
			    start++;
			    matchedString = matchedString.substring(1,
			    		matchedString.trim().length() - 1);
			}
			
			styleRange.start = start;
			styleRange.length = matchedString.trim().length();

			// Don't highlight ['\\'] if we don't have more than one backslash
			if ((matcher.pattern().pattern()).indexOf("\\\\") > -1) { //$NON-NLS-N$
			    matchedString = matchedString.trim();
				if (matchedString.length() == 1 && 
				        matchedString.charAt(1) != '\\') {
					continue;
				}
			}

			display = styledText.getDisplay();
			styleRange.foreground = display.getSystemColor(LINK_WORD_COLOR);
			styledText.setStyleRange(styleRange);
		}
	}
	
	/**
	 * Resets all of the styles in the styled text.
	 */
	private void resetStyles() {
		StyledText text = (StyledText)getWidget();
		int charCount = text.getCharCount();
		StyleRange reset = new StyleRange(0, charCount, null, null, SWT.NORMAL);
		text.setStyleRange(reset); 
	}
	
    /**
     * isPointerOverLink checks to see if the mouse pointer is over a link.
     * 
     * @param point  the mouse pointer coordinates.
     * 
     * @return <code>true</code> if the mouse pointer is over a link.
     */
    private boolean isPointerOverLink(Point point) {
        boolean result = false;
        StyledText styledText = (StyledText)getWidget();

        try {
		    int charOffset = styledText.getOffsetAtLocation(point);
			StyleRange range = styledText.getStyleRangeAtOffset(charOffset);
		    if (range != null) {
				Display display = styledText.getDisplay();
				Color linkColor = 
					display.getSystemColor(LINK_WORD_COLOR);
				boolean foregroundIsBlue = range.foreground.equals(linkColor);
			    if (range != null && foregroundIsBlue) {
			        result = true;
			    }
			}
		} catch (IllegalArgumentException e) {
		}
		catch (Throwable e2) {
		}

        return result;
	}

	/**
	 * getLinkFromPointer gets the URL string from the pointer location.
	 * 
	 * @param point  the mouse pointer coordinates.
	 * 
	 * @return a string containing the URL from the pointer location.
	 */
	private String getLinkFromPointer(Point point) {
		String result = null;
		StyledText styledText = (StyledText)getWidget();		

        try {
		    if (isPointerOverLink(point)) {
		        int charOffset = styledText.getOffsetAtLocation(point);
			    // Found the char under the mouse, now compare with the
			    // mouse location to see if there is a link range match.
				StyleRange[] ranges = styledText.getStyleRanges();
			    for (int i = 0; i < ranges.length; i++) {
					int start = ranges[i].start;
					int end = ranges[i].start + ranges[i].length - 1;
					if (charOffset >= start && charOffset <= end) {
					    result = styledText.getText(start, end);
					    result = result.trim();
					    break;
					}							
			    }
			}
		} catch (IllegalArgumentException e) {
		}

		return result;
	}

	/**
	 * getPatterns builds the list of regular expressions for link types.
	 * NOTE: the list is only built once.
	 *
	 * @return List - the list of regular expressions.
	 */
	private List getPatterns() {
		if (patternList == null) {
			patternList = new Vector();
			Pattern pattern = null;
			
			for (int i = 0; i < ActionGuiStyledTextImpl.linkTypes.length; i++) {
			    // As well as finding http://www.ibm.com, we should find
			    // those URLs that are enclosed in < and >. 
			    // Both types should be underlined.
			    pattern = Pattern.compile(
			            ActionGuiStyledTextImpl.linkTypes[i] + 
			            			"[^\\s][^\\s]*[^\\s,$]"); //$NON-NLS-N$ 
				patternList.add(pattern);
				pattern = Pattern.compile("<" +
						ActionGuiStyledTextImpl.linkTypes[i] + 
						"[^\\t\n\\x0B\f\r>]*>".replaceFirst("^", "[^\\\\s]")); //$NON-NLS-N$
				patternList.add(pattern);
			}
		}

		return patternList;
	}

	/**
	 * getHandCursor. Get the Hand Cursor when we move into the link part of the
	 * text ranges.
	 *
	 * @return Cursor. The system hand cursor.
	 */
	private Cursor getHandCursor() {
		if (handCursor == null) {		
			StyledText styledText = (StyledText)getWidget();
			Display display = styledText.getDisplay();
			handCursor = new Cursor(display, SWT.CURSOR_HAND);
		}
		
		return handCursor;
	}

	/**
	 * createActions creates the actions for cut, copy, paste, undo and
	 * add to dictionary.
	 */
	private void createActions() {
		cutAction = new ActionCut();
		copyAction = new ActionCopy();
		pasteAction = new ActionPaste();
		undoAction = new ActionUndo();
		addToDictionaryAction = new ActionAddToDictionary();

	}
	
	/**
	 * makeNewSelection - make a new textual range based upon the curret
	 * caret offset which has been clicked upon by the user.  It is also possible
	 * that highlighted text could be included in the new range.
	 * 
	 * @param StyledText - text widget
	 * @return StyleRange - the new style range that represents a word selection.
	 */
	private StyleRange makeNewSelection(StyledText text) {
		StyleRange result = null;

		int offset = 0;
		try {
			offset = text.getCaretOffset();
		} catch (IllegalArgumentException e4) {
		}
		StyleRange[] ranges = (StyleRange[])null;
		StyleRange currentRange = null;
		int beginningOfRange = 0;
		int endingOfRange = 0;
		String rangeText = null;
		ranges = text.getStyleRanges();
		for (int i = 0; i < ranges.length; i++) {
			currentRange = ranges[i];
			beginningOfRange = currentRange.start;
			endingOfRange = currentRange.start + currentRange.length;
			if (beginningOfRange <= offset && 
					offset <= endingOfRange) {
				rangeText = text.getText(beginningOfRange, endingOfRange - 1);
				
				List misspelledWords = null;
			    misspelledWords = getMisspelledWords(rangeText);
			    			    
				if (misspelledWords != null) {
					if (misspelledWords.size() > 1) {
						Iterator misspelledWordsIterator = misspelledWords.iterator();
						int tokenStart = 0;
						int tokenEnd = 0;
						while (misspelledWordsIterator.hasNext()) {
							MisspeltWord token = 
								(MisspeltWord)misspelledWordsIterator.next();
							tokenStart = token.start + currentRange.start;
							tokenEnd = token.end + currentRange.start;
							if (tokenStart <= offset && offset <= tokenEnd) {
								text.setSelection(tokenStart, tokenEnd);
								break;
							}
						}
					}
					else {
						text.setSelection(beginningOfRange, endingOfRange);
						break;
					}
					
				}
				else {
					currentRange = null;
				}
			}
			else {
				currentRange = null;
			}
		}
		
		result = currentRange;
		
		return result;
	}
	
	/**
     * getMisspelledWords.
     * @param text 
     *   a <code>String</code> of text that will be checked.
     * @return 
     *   a list of {@link com.ibm.dltj.MisspeltWord} objects that were found to be misspelled.
     */
	private List getMisspelledWords(String text) {
		List result = null;

		try {
			if (spellCheckDriver != null) {
			    spellCheckDriver.open();
				result = spellCheckDriver.checkSpelling(text);
			    spellCheckDriver.close();
			}
	    } catch (Exception e) {
	    }
				
		return result;
	}
	
	/**
	 * setSelectionOnStyleRange.
	 * 
	 * This method is called prior to a right-mouse context menu popup.
	 * 
	 * @param StyledText - text widget
	 * @return StyleRange - the new style range that represents a word selection.
	 */
	private StyleRange setSelectionOnStyleRange(StyledText text) {

		// If we have a multiple word selection that spans established style
		// ranges, then we will return null (and no additional spell-check
		// items will be displayed).
		
		StyleRange currentRange = null;
	    int previouslySelectedSize = text.getSelectionCount();	    
		if (previouslySelectedSize == 0) {
		    currentRange = makeNewSelection(text);
		}
		else {
			StyleRange[] ranges = text.getStyleRanges();
			Point selection = text.getSelection();
			String selectionText = text.getSelectionText();
			boolean spansMultipleTokens = false;

			spansMultipleTokens = selectionSpansMultipleTokens(selectionText);
			if (!spansMultipleTokens) {
				for (int i = 0; i < ranges.length; i++) { 
					currentRange = ranges[i];
					if (selection.x >= currentRange.start && 
							selection.y <= currentRange.start + currentRange.length) {
						break;
	    			}
					currentRange = null;
				}
			}
		}
		
		return currentRange;
	}
	
	/**
	 * selectionSpansMultipleTokens determines if the current highlighted text
	 * contains more than one misspelled word.
	 * 
	 * @param selection the selected text.
	 * 
	 * @return boolean - true if the selection spans multiple ranges.
	 */
	private boolean selectionSpansMultipleTokens(String selection) {
		
		boolean result = false;
		
		List misspelledWords = getMisspelledWords(selection);
	    if (misspelledWords != null && misspelledWords.size() > 1) {
	    	result = true;
	    }
			
		return result;
	}

	
	/**
	 * createSpellCheckActionsForRange adds actions to the context menu
	 * which are associated with the current range that was found to 
	 * be spelled incorrectly.  The actions will be the top items on
	 * the context menu.
	 * 
	 * @param range the current StyleRange which was selected via the
	 *   mouse-click listener.
	 * @param styledText the StyledText SWT control.  
     */	 	

	private void createSpellCheckActionsForRange(StyleRange range, StyledText styledText) {
		boolean spellCheckProblem = false;	
		Display display = styledText.getDisplay();
		Color misspelledColor = display.getSystemColor(MISPELLED_WORD_COLOR);
		if (range != null) {
			Color foreground = range.foreground;
		    boolean rangeForegroundIsRed = foreground.equals(misspelledColor); 
			if (rangeForegroundIsRed) {
			    spellCheckProblem = true;
			}
			String[] suggestions = (String[])null;
			if (spellCheckProblem) {
				suggestions = 
					getSpellCheckSuggestions(styledText.getSelectionText());
			}
			addSuggestionActions(suggestions);
			if (spellCheckProblem) {
			 	addAddToDictionaryActions(suggestions);
			}
		}
	}

	/**
	 * createSpellCheckActions gets suggestions from the dictionary
	 * and creates the menu items for the context menu.
     */	 	

	private void createSpellCheckActions() {
		StyledText styledText = (StyledText)getWidget();
		StyleRange range = setSelectionOnStyleRange(styledText);
		Display display = styledText.getDisplay();
		Color misspelledColor = display.getSystemColor(MISPELLED_WORD_COLOR);

		// If the selection spans multiple existing style ranges, 
		// then we will ignore the spell check request.
		if (range != null) {
		    boolean rangeForegroundIsRed = 
		    	range.foreground.equals(misspelledColor); 
			if (rangeForegroundIsRed){
				createSpellCheckActionsForRange(range, styledText);
			}
		}
		
	}
	
	/**
	 * getSpellCheckSuggestions looks up spelling suggestions for the given text.
	 * @param selectedText the misspelled text.
	 * @return the suggestions, or null if none could be found.
     */	 	
	
	private String[] getSpellCheckSuggestions(String selectedText)  {
	    String[] result = (String[])null;
		try {		    		    
		    result = spellAidDriver.match(selectedText, 
		    		2,
		    		MAX_SUGGESTIONS);
		} catch (DLTException e) {
		} catch (NullPointerException e) {
		}
		
		return result;
	}
	
	/**
	 * addAddToDictionaryActions adds the "Add to Dictionary" menu item.
	 * @param suggestions the array of suggested spellings for the mis-spelled word.
	 *    
     */	 	
	private void addAddToDictionaryActions(String[] suggestions) {
		int insertIndex = 0;
		// Insert a separator after the word suggestion history.
		if (suggestions != null) {
		    insertIndex = suggestions.length;
		    if (insertIndex > 0)
		        contextMenuActions.add(insertIndex++, new Separator());
		}
		// Insert the add to dictionary menu item.
		contextMenuActions.add(insertIndex++, addToDictionaryAction);

		// Insert a separator after the add to dictionary menu item.
	    contextMenuActions.add(insertIndex++, new Separator());		
	}
	
	/**
	 * addSuggestionActions adds the suggestion menu items to the list of
	 * menu actions.
	 * 
     */	 	

	private void addSuggestionActions(String[] suggestions) {
		// Add the suggestion actions first.
		if (contextMenuActions == null) {
		    contextMenuActions = new BasicEList();
		}
		if (suggestions != null) {
		    ActionSuggestion suggestionAction = null;
	    	for (int i = 0; i < suggestions.length; i++) {
			    suggestionAction = new ActionSuggestion(suggestions[i]);
	    	    contextMenuActions.add(i, suggestionAction);
	    	}
		}
		else 
			return;
		
	}

	/**
	 * saveEditState pushes the current text onto the undo stack.
	 */
	private void saveEditState() {
		undoStack.push(((StyledText)getWidget()).getText());
	}
	
	/**
	 * addStandardMenuActions - editing menu items - cut, copy, paste, etc.
	 */
	private void addStandardMenuActions() {
		contextMenuActions.add(undoAction);
		contextMenuActions.add(new Separator());
		contextMenuActions.add(cutAction);
		contextMenuActions.add(copyAction);
		contextMenuActions.add(pasteAction);		
		contextMenuActions.add(new Separator());
	}
	
	/**
	 * setStandardMenuActionsState enables/disables menu selections depending
	 * on the current state of the styled text.
	 */
	private void setStandardMenuActionsState() {
		StyledText styledText = (StyledText)getWidget();		
		boolean textEditable = styledText.getEditable();

		undoAction.setEnabled(!undoStack.empty());
		String styledTextSelection = styledText.getSelectionText();
		boolean textSelected = styledTextSelection.length() > 0;
		
		cutAction.setEnabled(textSelected && textEditable);
		copyAction.setEnabled(textSelected); 
		pasteAction.setEnabled(textEditable);
    
	} 
	
    private boolean isLanguageLoaded() {
        boolean result = false;
       	try {
       	    String lang = getLanguagePreference();
            if (lang.equals(loadedLanguage)) {
                result = true;
            }
       	}
       	catch(Exception exception) {
            exception.printStackTrace();
       	}
        return result;
    }

	private void applySpellCheckStyle(String text) {
	    
		if (spellCheckDriver == null) {
		    initDrivers();
		}
		else if (!isLanguageLoaded()) {
            initDrivers();
		}

		List misspelledWords = getMisspelledWords(text);
		processSpellCheckResults(misspelledWords);
	}
	
	/**
	 * getTypesToIgnore builds the list of types that should be ignored
	 * for the spell check results.
	 * 
	 * @return the list of types to ignore.
	 */
	private HashSet getTypesToIgnore() {
		HashSet result = new HashSet();

		// Check the preference options to determine which token types
		// to ignore.
		boolean ignoreDates = getBooleanPreference("IGNORE_DATES"); //$NON-NLS-N$
		boolean ignoreTime = getBooleanPreference("IGNORE_TIMES"); //$NON-NLS-N$
		boolean ignoreFileName = getBooleanPreference("IGNORE_FILE_NAME"); //$NON-NLS-N$
		boolean ignoreEmail = getBooleanPreference("IGNORE_EMAIL"); //$NON-NLS-N$
		boolean ignoreNumbers = getBooleanPreference("IGNORE_NUMBERS"); //$NON-NLS-N$
		boolean ignoreUppercase = getBooleanPreference("IGNORE_UPPERCASE"); //$NON-NLS-N$
		boolean ignoreCurrency = getBooleanPreference("IGNORE_CURRENCY"); //$NON-NLS-N$

		// URLs are always ignored.
		boolean ignoreURL = true;
		
		// Now build the list of parts of speech to be ignored based on
		// the preferences.  The hashset that is passed back should
		// contain the types to exclude from the spell-check problem 
		// processing.
		if (ignoreDates)
		    result.add(new Integer(105));
		if (ignoreTime)
		    result.add(new Integer(106));
		if (ignoreFileName)
			result.add(new Integer(101));
		if (ignoreEmail)
			result.add(new Integer(102));
		if (ignoreNumbers)
			result.add(new Integer(103));
		if (ignoreUppercase)
			result.add(new Integer(202));
		if (ignoreURL)
			result.add(new Integer(104));
		if (ignoreCurrency)
			result.add(new Integer(109));

        return result;
	}
	
	/**
	 * getLanguagePreference fetches the selected dictionary language.
	 * 
	 * @return the dictionary language preference.
	 */
	private String getLanguagePreference() 
	{
        String result = null;
        result = getStringPreference("DICTIONARY_SELECTION");
		return result;
	}

	/**
	 * getStringPreference fetches the spell check preference specified
	 * by the preference name that is passed in.
	 * 
	 * @param preference the name of the preference.
	 * @return the string value of the preference.
	 */
	private static String getStringPreference(String preference) 
	{
        String result = null;
        result = CQSpellCheckPrefsUtil.getStringPreference(preference);
		return result;
	}
	
	/**
	 * getBooleanPreference fetches the spell check preference specified
	 * by the preference name that is passed in.
	 * 
	 * @param preferenceName the name of the preference.
	 * @return the boolean value of the preference.
	 */
	private boolean getBooleanPreference(String preferenceName) 
	{
		boolean result = false;
		result = CQSpellCheckPrefsUtil.getBooleanPreference(preferenceName);
		return result;
	}	
	
	private void initDrivers() {
	    try {
	        if (spellCheckDriver != null) {
	            spellCheckDriver.dispose();
	            spellCheckDriver = null;
	        }

	        if (spellAidDriver != null) {
	            spellAidDriver.dispose();
	            spellAidDriver = null;
	        }
					
	        URL url = ProblemTrackingUIPlugin.getDefault().getBundle().getEntry(DICTIONARY_DIRECTORY);
	        URL localURL = FileLocator.toFileURL(url);
	        CapMatrix cm = new CapMatrix(localURL.getFile());

	        String lang = getLanguagePreference();
	        CapMatrix.Entry[] entries = cm.getAvailableEntries(lang, GlossTypes.TYPE_FEATURESET);
	        if (entries.length == 0) {
	            return;
	        }
	        masters = new Dictionary[entries.length+1]; // +1 for our addenda

	        for (int i = 0; i < entries.length; i++) {
	            masters[i] = new Dictionary(entries[i].getFile());
	        }

	        // Create userDictionary.dic file under <user.home>/.Rational/ClearQuest/rcp directory and register it to be used by the dltj engine.
	        int addendaIndex = masters.length - 1; // the last index of the array

	        String FILE_SEPARATOR = System.getProperty(FILE_SEPARATOR_LABEL);
	        String workspaceLocation = FILE_SEPARATOR
	        		+ DOT_RATIONAL_LABEL
	        		+ FILE_SEPARATOR
	        		+ CLEARQUEST_LABEL
	        		+ FILE_SEPARATOR
	        		+ RCP_LABEL;

	        String addenda_location = System.getProperty(USER_HOME) + workspaceLocation;
	        CapMatrix cap = new CapMatrix(addenda_location);
	        File[] af = cap.getAvailableFiles(new Locale(ADDENDA_FILE_NAME), GlossTypes.TYPE_FEATURESET);
	        if (af.length != 0) {
	        	masters[addendaIndex] = new Dictionary(af[0]);
	        } else {
	        	File file = new File( addenda_location + FILE_SEPARATOR + ADDENDA_FILE_NAME );
	    	if ( file.exists() ){
	    		file.delete();
	    	}
	    	DictionaryInfo dictionaryInfo = new DictionaryInfo();
	        masters[addendaIndex] = Dictionary.createDictionary(file, dictionaryInfo);
	        masters[addendaIndex].registerType(GlossTypes.TYPE_MORPH, ADDENDA_FILE_NAME);
	        masters[addendaIndex].registerType(GlossTypes.TYPE_FEATURESET, ADDENDA_FILE_NAME);
	        masters[addendaIndex].registerType(GlossTypes.TYPE_CASE, ADDENDA_FILE_NAME);
	           
	        } 
	        spellCheckDriver = new SpellCheckerSession(masters, addendaIndex, lang);
	        spellAidDriver = new AdvancedLookupDriver(masters);
	        loadedLanguage = lang;
	    } 
	    catch(DLTException e) {
	        return;
	    } catch(IOException e) {
	        return;
	    }
	}
	
	private void processSpellCheckResults(List tokens) {
		StyledText text = (StyledText)getWidget();
		Display display = text.getDisplay();
		Color misspelledColor = display.getSystemColor(MISPELLED_WORD_COLOR);
		StyleRange styleRange = null;
		if (tokens != null) {
			Iterator itr = tokens.iterator();
			MisspeltWord token = null;
			Integer tokenType = null;
			Set typesToIgnore = null;
			typesToIgnore = getTypesToIgnore();
			
			while (itr.hasNext()) {
				token = (MisspeltWord)itr.next();
				tokenType = new Integer(token.type);
				if (!typesToIgnore.contains(tokenType)) {					
					styleRange = new StyleRange();
					styleRange.start = token.start;
					styleRange.length = token.end - token.start;
					styleRange.foreground = misspelledColor;
					styleRange.underline = true;
					text.setStyleRange(styleRange);
				}
			}
		}
	}
	
	/**
	 * isSpellCheckEnabled is called from the initListeners method.
	 * Returns true if the "ENABLE_SPELL_CHECK" preference is shown
	 * to be enabled.
	 */
	 private boolean isSpellCheckEnabled() {
		
		boolean result = false;
		result = getBooleanPreference("ENABLE_SPELL_CHECK"); //$NON-NLS-1$
		return result;

	 }

	private void decorateText(StyledText text, boolean spellCheckEnabled) {
        resetStyles();
        
		//Update Text Color - to red - if spell check is enabled, 
		//but not if the text is disabled (i.e., can't be modified).
        if(text.getEditable() && spellCheckEnabled)	
        	applySpellCheckStyle(text.getText());

        // Update Text Color - to blue - for URL links.
		applyLinkStyle();
	}
	
	private void launchFromLink(MouseEvent e) {
		String link = null;
		link = getLinkFromPointer(new Point(e.x, e.y));
		if (link != null) {
		    Program.launch(link);
		}
	}
	
	private void setCaretPosition(MouseEvent e, StyledText text) {
		int selectedCount = text.getSelectionCount();
		Point eventPoint = new Point(e.x, e.y);
		try {
		    int pointOffset = text.getOffsetAtLocation(eventPoint);				
			if (selectedCount == 0) {
				text.setCaretOffset(pointOffset);
			}
			else {
				Point selectionPoint = text.getSelection();
				if (selectionPoint.x > pointOffset || selectionPoint.y < pointOffset) {
					text.setCaretOffset(pointOffset);
				}
			}
		}
		catch (Exception e2) {
		}

	}
	
	/* ********************************************************************************************** */
	
	private class ListenerKeyStyledText extends KeyAdapter {
		/**
		 * Capture the key release and handle required field problems.
		 * 
		 * @param e the key event specific to the styled text widget key release.
		 */
		public void keyReleased(KeyEvent e) {
			StyledText text = (StyledText)e.getSource();
    		if (Character.isLetterOrDigit(e.character)|| !parmValueEqual(text.getText())){
    			setRequired(false);
    			if ( isLastInvalidFieldOnForm() ) {
    				getForm().setValid(true,true);
    			}
    			// if the last invalid field is on the page then need to
    			// change the marker on the tab to indicate there are no
    			// more invalid fields
    			else if( isLastInvalidFieldOnPage() ) {  
    				getParent().setRequired(false);
    			}
            }
		}
	}		
	 
	/* ********************************************************************************************** */
	 
	private class ListenerFocusStyledText extends FocusAdapter {
		public void focusGained(FocusEvent event) {
			focusGained = true;
		}
		
		/**
		 * Capture the focusLostEvent and set the parameter value.
		 * 
		 * @param e the event specific to the styled text widget focus lost.
		 */	
		public void focusLost(FocusEvent e) { 
			focusGained = false;
			StyledText text = (StyledText)getWidget();
			if (text.getMenu() != null && text.getMenu().isVisible()) {
				return;
			}

     		if (text.getEditable()) {				
				int caretOffset = text.getCaretOffset();
				if (!StringUtil.equals(getParameter().getValue().toString(), text.getText(), Collator.IDENTICAL)) {
				    setParameterValue(text.getText().trim());
				    text.setCaretOffset(caretOffset);
				}
     		}
		}
	}
	 
	/* ********************************************************************************************** */
	
	private class ListenerModifyStyledText implements ModifyListener {
		private boolean spellCheckEnabled = false;
		/**
		 * Constructor for ListenerModifyStyledText
		 * @param spellcheckEnabled enables and disables spellcheck decoration.
		 */
		public ListenerModifyStyledText(boolean spellCheckEnabled) {
			this.spellCheckEnabled = spellCheckEnabled;
		}
		/**
		 * Capture the text modify event and call decorate.
		 * 
		 * @param e the key event specific to the styled text widget modify.
		 */	
		public void modifyText(ModifyEvent e) {
			StyledText text = (StyledText)getWidget();
			decorateText(text, spellCheckEnabled);
			if(firstModifyFired){
				focusGained = true;
			} else {
				firstModifyFired = true;
			}
		}
	}
	 
	/* ********************************************************************************************** */

	private class ListenerMouseStyledText extends MouseAdapter {
		private boolean spellCheckEnabled = false;
		/**
		 * Constructor for ListenerMouseStyledText
		 * @param spellcheckEnabled enables and disables spellcheck decoration.
		 */
		public ListenerMouseStyledText(boolean spellCheckEnabled) {
			this.spellCheckEnabled = spellCheckEnabled;
		}
		
		/**
		 * Capture the mouse down event.
		 * 
		 * @param e the key event specific to the styled text widget mouse down.
		 */	
		public void mouseDown(MouseEvent e) {
		    StyledText text = (StyledText)getWidget();
		    if (e.button == 1) {
				launchFromLink(e);
		    }
		    else if (e.button == 3) {
				setCaretPosition(e, text);
				StyleRange selectedRange = setSelectionOnStyleRange(text);
				if (spellCheckEnabled)
					createSpellCheckActionsForRange(selectedRange, text);
		    }
		}
	}

	/* ********************************************************************************************** */

	private class ListenerMouseMoveStyledText implements MouseMoveListener {
		private boolean spellCheckEnabled = false;
		/**
		 * Constructor for ListenerMouseMoveStyledText
		 * @param spellcheckEnabled enables and disables spellcheck decoration.
		 */
		public ListenerMouseMoveStyledText(boolean spellCheckEnabled) {
			this.spellCheckEnabled = spellCheckEnabled;
		}
		/**
		 * Capture the mouse move event, and change the cursor if the 
		 * overlay is a mouse-sensitive link.
		 * 
		 * @param e the key event specific to the styled text widget mouse move.
		 */	
		public void mouseMove(MouseEvent e) {
			StyledText text = (StyledText)getWidget();

			if (isPointerOverLink(new Point(e.x, e.y))) {
				text.setCursor(getHandCursor());
			}
			else {
		    	text.setCursor((Cursor)null);
			}
		}
	}
	
	/* ********************************************************************************************** */
	
	/**
	 * Action associated with auto corrections.
	 *
	 */
	private class ActionSuggestion extends Action {

		public ActionSuggestion(String text) {
			super(text);
		}

		/**
		 * Capture the menu action event.
		 *
		 */
		public void run() {
		    // 1. Save the state of the current edit.
		    // 2. Do the current menu action (put selected menu item text into styled text range.
		    StyledText styledText = (StyledText)getWidget();
		    saveEditState();
		    int start = styledText.getSelectionRange().x;
		    int length = styledText.getSelectionRange().y;
		    styledText.replaceTextRange(start, length, getText());		    
		}
	}
	
	/* ********************************************************************************************** */
	private class ActionAddToDictionary extends Action {
		/**
		 * Constructor for ActionAddToDictionary.
		 */
		public ActionAddToDictionary() {
			super(ACTION_LABEL_ADD_TO_DICTIONARY);
		}
		/**
		 * Capture the menu action event.
		 */	
		public void run() {
			try {
			    StyledText styledText = (StyledText)getWidget();
			    String styledTextSelectionText = styledText.getSelectionText();
			    spellCheckDriver.addWordToAddenda(styledTextSelectionText);
			    spellCheckDriver.saveAddenda();
			    
			    decorateText((StyledText)getWidget(), true);
			    
			    // Move the caret to the end of the previous selection.
			    styledText.setSelection(styledText.getSelection().y);
			    
				} catch (DLTException e) {
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
	}
	/* ********************************************************************************************** */
	/*   Context menu actions.                                                                        */
	/* ********************************************************************************************** */
	private class ActionUndo extends Action {
		/**
		 * Constructor for ActionUndo.
		 */
		public ActionUndo() {
			super(ACTION_LABEL_UNDO, ImageDescriptor.createFromFile(
						ActionGuiStyledTextImpl.class, UNDO_EDIT_GIF)); 
		}
		/**
		 * Capture the menu action event.
		 */	
		public void run() {
			String previousText = (String)(undoStack.pop());
			((StyledText)getWidget()).setText(previousText);
		}
	}
	
	/* ********************************************************************************************** */
	
	private class ActionPaste extends Action {
		/**
		 * Constructor for ActionPaste
		 */
		public ActionPaste() {
			super(ACTION_LABEL_PASTE, ImageDescriptor.createFromFile(
						ActionGuiStyledTextImpl.class, PASTE_EDIT_GIF)); 
		}
		/**
		 * Capture the menu action event.
		 */	
		public void run() {
			saveEditState();
			((StyledText)getWidget()).paste();
		}
	}
	
	/* ********************************************************************************************** */
	
	private class ActionCopy extends Action {
		/**
		 * Constructor for ActionCopy
		 */
		public ActionCopy() {
			super(ACTION_LABEL_COPY, ImageDescriptor.createFromFile(
						ActionGuiStyledTextImpl.class, COPY_EDIT_GIF)); 
		}
		/**
		 * Capture the menu action event.
		 */	
		public void run() {
			((StyledText)getWidget()).copy();
		}
	}
	
	/* ********************************************************************************************** */
	
	private class ActionCut extends Action {
		/**
		 * Constructor for ActionCut
		 */
		public ActionCut() {
			super(ACTION_LABEL_CUT, ImageDescriptor.createFromFile(
						ActionGuiStyledTextImpl.class, CUT_EDIT_GIF)); 
		}
		/**
		 * Capture the menu action event.
		 */
		public void run() {
			saveEditState();
			((StyledText)getWidget()).cut();
		}
	}
}
