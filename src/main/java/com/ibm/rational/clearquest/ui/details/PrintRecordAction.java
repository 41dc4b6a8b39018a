/*
 * Prints a record's tabbed details form to an SWT printer picked in a print dialog, as label/value
 * lines, ruled separators and tables. Both run methods store the target and call startPrint, which
 * opens the job, draws a heading and walks each tab page. Every drawing step moves the shared
 * cursor rectangle currentPage and calls advanceLines for page breaks. For page ranges, every page
 * is laid out, but drawing only happens once startPrint is true. An exception from advanceLines
 * past the last requested page stops the walk. GC, fonts and printer exist for one run and are
 * released by disposeResources.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.icu.text.DateFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.ui.controls.ActionGuiListControlWidget;
import com.ibm.rational.clearquest.ui.controls.CQAttachmentGuiWidget;
import com.ibm.rational.common.core.internal.Pair;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ListAttributeValue;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.Group;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.ui.queryresult.ActionGuiListBoxWidget;
import com.ibm.rational.dct.ui.util.PrintActionUtil;
import com.ibm.rational.dct.ui.widgets.ActionGuiRadioButton;
import com.ibm.rational.dct.ui.widgets.ActionGuiRadioGroup;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiWidgetGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class PrintRecordAction extends Action {

	private CQArtifact currentObject = null;
	private TabForm currentForm = null;
	/**
	 * Layout cursor: x and y are the next drawing position, and width and height are the printable
	 * area after setupNewPage removes the margins.
	 */
	private Rectangle currentPage = null;
	private Font boldFont = null;
	private Font groupFont = null;
	private Font normalFont = null;
	private Map tabPageMap = null;
	public static final int WHITESPACES_BETWEEN_NAME_VALUE_MIN = 3;
	public static final int CHARS_ID_AND_WHITESPACES = 30;
	public static final int RULER_MARGIN = 100;
	public static final int GROUP_RULER_MARGIN = 200; // Used as inset for text inside group
	public static final int TOP_BOTTOM_MARGIN = GROUP_RULER_MARGIN; 
	public static final int TABLE_RULER_INDENT = RULER_MARGIN;
	public static final int TABLE_COLUMN_SPACE = RULER_MARGIN / 2;
	/**
	 * Integer arithmetic gives 100 * 3 / 20 = 15 printer units, used as the left and right page
	 * margin and as the tab caption indent.
	 */
	public static final int MAIN_TOPIC_MARGIN = RULER_MARGIN * 3 / 20;
	public static final int MAX_VALUE_CHARS = 85;
	public static final int MAX_TABLE_WIDTH = 650;
	private Printer printer = null;
	private PrinterData printerData = null;
	private GC gc = null;
	/**
	 * True while a group's children print; it makes getRulerIndention return the wider
	 * GROUP_RULER_MARGIN.
	 */
	private boolean isInGroup = false;
	/**
	 * Number of the logical page being laid out, counted whether or not that page is drawn.
	 */
	private int pageCounter = 1;
	/**
	 * Gates drawText and drawLine; it stays false while laying out pages that come before a
	 * range's start page.
	 */
	private boolean startPrint = false;
	

	
	private void startPrint() {
		if (currentForm == null || currentObject == null) {
			return;
		}
		// Counters are reset on each call because the same action instance can print again.
		pageCounter = 1;
		startPrint = false;
		currentForm.buildAllPages();
		currentForm.update();
		
		try {
			PrintDialog print = new PrintDialog(WorkbenchUtils.getDefaultShell());
			printerData = print.open();
			// A cancelled dialog returns null, and an empty driver name is treated the same way,
			// so nothing is printed.
			if(printerData != null && printerData.driver != null && printerData.driver.length() >= 1)
			{
				printer = new Printer(printerData);
				printer.startJob("Results View");
				gc = new GC(printer);
				gc.setForeground(printer.getSystemColor(SWT.COLOR_BLACK));
				gc.setFont(getBoldFont());
				gc.setLineStyle(SWT.LINE_SOLID);
				gc.setLineWidth(4);
				printer.startPage();
				currentPage = setupNewPage(printer.getBounds());
				
				// The heading uses gc.drawText directly rather than the gated drawText, so it
				// always lands on the first physical page, even when a range starts later.
				gc.drawText(currentObject.getArtifactType().getTypeName()+ " " + currentObject.getCQEntity().GetDisplayName(), currentPage.x, currentPage.y);
				advanceLines(1);
			} else {
				return;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			// If setup fails after the dialog, printer may still be null here; nothing is printed.
			if (printer != null) {
				printer.cancelJob();
			}
			disposeResources();
			return;
		} 
		try
		{
			// Tabs print in folder order; the font goes back to bold after each tab because
			// printTabContents switches to the normal font.
			for(Iterator pageIter = currentForm.getTabFolder().getTabPages().iterator(); pageIter.hasNext();)
			{
				TabPage tabPage = (TabPage)pageIter.next();
				printTabContents(tabPage);
				gc.setFont(getBoldFont());
			}
		}
		catch(Exception ex)
		{
			// exception thrown may not be a "problem"
			// ignore it for now.
		}
		
		finally
		{
			// Reached both after the last tab and after advanceLines throws past a range's end
			// page; the open page and job are closed before resources are freed.
			printer.endPage();
			printer.endJob();
			disposeResources();
		}
		
	}			
	
	/**
	 * Each resource is nulled after disposal so that the lazy font getters build fresh fonts
	 * against the next run's printer.
	 */
	private void disposeResources() {
		if (gc != null) { gc.dispose(); gc = null; }
		if (boldFont != null) { boldFont.dispose(); boldFont = null; }
		if (groupFont != null) { groupFont.dispose(); groupFont = null; }
		if (normalFont != null) { normalFont.dispose(); normalFont = null; }
		if (printer != null) { printer.dispose(); printer = null; }
	}
	
	
	public void run(CQArtifact printableArtifact, TabForm form)
	{
		currentObject = printableArtifact;
		currentForm = form;
		startPrint();
	}

	
	public void run() {
		currentObject = (CQArtifact) DetailsView.findInActivePerspective().getCurrentObject();
		currentForm = DetailsView.findInActivePerspective().getForm();
		startPrint();
	}
	
	
	private FontMetrics getFontMetrics() {
		return gc.getFontMetrics();
	}
	
	
	/**
	 * Moves the cursor down numLines font heights and handles page breaks. With all pages, drawing
	 * is always on and a full page starts a new printer page. With a range, pages before startPage
	 * are laid out on the same printer page by resetting the cursor without drawing. In-range
	 * pages get a new printer page, except the start page, which reuses the page opened in
	 * startPrint. Going past endPage throws. In every case x is reset to the current indent.
	 */
	private void advanceLines(int numLines) throws Exception {
		
		currentPage.y = currentPage.y + getFontMetrics().getHeight() * numLines;
		if (printerData.scope == PrinterData.ALL_PAGES) {
			startPrint = true;
			if (isEndOfPage()) {
				pageCounter++;
				printer.endPage();
				printer.startPage();
				currentPage = setupNewPage(printer.getBounds());
			}
		} else { // PAGE_RANGE
			// Drawing starts at once only when the range begins at page 1; otherwise it waits
			// until the counter reaches startPage.
			if (pageCounter == 1 && printerData.startPage == 1) {
				startPrint = true;
			}
			
			if (isEndOfPage()) {
				pageCounter++;
				if (pageCounter < printerData.startPage) {
					currentPage = setupNewPage(printer.getBounds());
				} else if (printerData.startPage <= pageCounter && pageCounter <= printerData.endPage) {
					startPrint = true;
					// The cursor lands two lines below the top margin, which leaves the room the
					// heading already took on this printer page.
					if (pageCounter == printerData.startPage) {
						// Since new page is started at the beginning of run(), no need to call startPage()
						currentPage.y = TOP_BOTTOM_MARGIN + 2 * getFontMetrics().getHeight();
					} else {
						printer.endPage();
						printer.startPage();
						currentPage = setupNewPage(printer.getBounds());
					}
				} else {
					// Caught in startPrint, whose finally block closes the job, so pages after
					// endPage are never laid out.
					throw new Exception(""); // Print end
				}
			}
		} // PAGE_RANGE
		currentPage.x = getRulerIndention();
	}

	
	private int getRulerIndention() {
		return isInGroup ? GROUP_RULER_MARGIN : RULER_MARGIN;
	}
	
	
	/**
	 * Changes and returns the rectangle passed in: for bounds of width W and height H, x becomes
	 * 15 and y becomes 200, width becomes W - 30 and height becomes H - 400.
	 */
	private Rectangle setupNewPage(Rectangle page) {
		page.x = MAIN_TOPIC_MARGIN;
	    page.y = TOP_BOTTOM_MARGIN; 
	    page.width -= MAIN_TOPIC_MARGIN * 2;
	    page.height -= TOP_BOTTOM_MARGIN * 2;
	    return page;
	}

	
	/**
	 * Dispatches on widget kind. A radio group prints its selected option, and a widget group
	 * prints a label and then recurses over its children at group indent. Any other widget is
	 * handled by its form field's UI type. Most paths finish with a ruler from printLine.
	 */
	private void printField(ActionGuiWidget widget) throws Exception {
		FormField field = (FormField)widget.getParameter();
		currentPage.x = getRulerIndention();
		
		if (widget instanceof ActionGuiRadioGroup) {
			printRadioGroup((ActionGuiRadioGroup) widget);
			printLine();
			return;
		} else if (widget instanceof ActionGuiWidgetGroup) {
			printGroupLabel(field.getCaption().getName());
			// Set after the label is drawn, so the label keeps the outer indent while the children
			// use GROUP_RULER_MARGIN.
			isInGroup = true;
			for(Iterator iter = ((ActionGuiWidgetGroup)widget).getChildren().iterator(); iter.hasNext(); ) {
				printField((ActionGuiWidget)iter.next());
			}
			isInGroup = false;
			return;
		}
		else {
	        // A null field returns before the switch, so no ruler line is drawn for it.
	        if (field == null)
	            return;
	
	        // BUTTON and STATICTEXT print nothing and no ruler line; LIST_CONTROL and ATTACHMENT
	        // print a label line and then fall through to the table case.
	        switch (field.getUI().getUIType().getValue())
	        {
	            default:
	                printText(field);
	                break;
	
	            case FormFieldUIType.BUTTON :
	                return;
	
	            case FormFieldUIType.STATICTEXT :
	                return;
	
	            case FormFieldUIType.LISTBOX :
	            case FormFieldUIType.DUPLICATES_DEPENDENT :
	            	printList(field); 
	                break; 
	
	            case FormFieldUIType.LIST_CONTROL :
	            case FormFieldUIType.ATTACHMENT :
	            	printText(field.getUI().getLabel(), ""); 
	            	advanceLines(1);
	            	// falls through to print the table
	            case FormFieldUIType.HISTORY :
	                printTable((Table)widget.getWidget());
	                break;
	        } // switch
		}

		printLine();
	}
	
	/**
	 * Prints the group label together with the label of the first selected button, and the loop
	 * stops once a value is found. If no button is selected, nothing is drawn and the cursor does
	 * not move.
	 */
	private void printRadioGroup(ActionGuiRadioGroup group) throws Exception {
		String fieldLabel = group.getParameter().getUI().getLabel();
		String fieldValue = null;

		for(Iterator iter = group.getChildren().iterator(); iter.hasNext() && fieldValue == null; ) {
			ActionGuiRadioButton current = (ActionGuiRadioButton)iter.next();
			Button button = ((Button)current.getWidget()); 
			if(button.getSelection()) {
				fieldValue = current.getParameter().getUI().getLabel();
				printText(fieldLabel, fieldValue);
			}
		}	
	}
	

	/**
	 * Walks FormFields through a map from field to Pair, whose second element is the widget. A
	 * group prints its children first and then itself, if it is mapped. Fields without a map entry
	 * or attribute are skipped. A table whose provider field is History prints without a label
	 * line.
	 */
	private void printField(FormField field, HashMap widgetMap) throws Exception {
		if(field instanceof Group)
			for(Iterator iter = ((Group)field).getChildren().iterator(); iter.hasNext(); ) {
				printField((FormField)iter.next(), widgetMap);
			}
		Pair pair = (Pair)widgetMap.get(field);
		if (pair == null) 
			return;
		ActionGuiWidget widget = (ActionGuiWidget)pair.getSecond();
		Attribute attr = widget.getParameter();
		if(attr == null) {
			return;
		}

		if (widget instanceof ActionGuiListBoxWidget) {
			printList(attr);
			printLine();
		} else if (widget instanceof ActionGuiListControlWidget || widget instanceof ActionGuiTableWidget || widget instanceof CQAttachmentGuiWidget) {
			if(!attr.getProviderFieldName().equalsIgnoreCase("History")) {
				printText(attr.getUI().getLabel(), "");
				advanceLines(1);
			}
			
			printTable((Table)widget.getWidget()); 
		} else {
			printText(attr);
			printLine();
		}
	}

	
	/**
	 * When startPrint is false the text is skipped, but callers still move the cursor, so skipped
	 * pages keep their layout.
	 */
	private void drawText(String value, int x, int y) {
		if (startPrint) {
			gc.drawText(value, x, y);
		}
	}
	
	
	/**
	 * Draws the tab caption at the page margin with a line advance on each side, then switches to
	 * the normal font for fields. The fields come in the order given by
	 * PrintActionUtil.getSortedWidgets.
	 */
	private void printTabContents(TabPage page) throws Exception {
		advanceLines(1);
		drawText(page.getNotebookPage().getCaption().getName(), MAIN_TOPIC_MARGIN, currentPage.y);
		advanceLines(1);
		gc.setFont(getNormalFont());

		for(Iterator fieldIter = PrintActionUtil.getSortedWidgets(page).iterator(); fieldIter.hasNext(); ) {
			ActionGuiWidget widget = (ActionGuiWidget) fieldIter.next();
			printField(widget);
			
		}
	}
	
	
	/**
	 * Uses the larger group font for the label only, and restores the normal font for the fields
	 * that follow.
	 */
	private void printGroupLabel(String label) throws Exception {
		gc.setFont(getGroupFont());
		drawText(label, currentPage.x, currentPage.y);
		advanceLines(1);
		gc.setFont(getNormalFont());
	}
	
	
	/**
	 * The page is full when one more line would pass the bottom margin: y plus the line height is
	 * more than the margin-reduced height plus 200, that is, the bounds height minus 200.
	 */
	private boolean isEndOfPage() {
		if((currentPage.y + getFontMetrics().getHeight() > currentPage.height + TOP_BOTTOM_MARGIN )) {   
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Fonts are created lazily against the printer device from the system font's data and cached
	 * for the current print run.
	 */
	private Font getBoldFont() {
		if (boldFont == null) {
			FontData[] fontDatas = getSystemFontData();
			if (fontDatas.length > 0) {
				fontDatas[0].setStyle(SWT.BOLD);
			}
			// Built on the printer device rather than the display, so the font scales to the
			// printer's resolution.
			boldFont = new Font(printer, fontDatas);
		}
		return boldFont;
	}
	
	
	private Font getGroupFont() {
		if (groupFont == null) {
			FontData[] fontDatas = getSystemFontData();
			if (fontDatas.length > 0) {
				fontDatas[0].setStyle(SWT.BOLD);
				// The group font is bold and 3 points taller than the system font; for example, 9
				// becomes 12.
				fontDatas[0].setHeight(fontDatas[0].getHeight() + 3);
			}
			groupFont = new Font(printer, fontDatas);
		}
		return groupFont;
	}
	
	
	private Font getNormalFont() {
		if (normalFont == null) {
			FontData[] fontDatas = getSystemFontData();
			normalFont = new Font(printer, fontDatas);
		}
		return normalFont;
	}

	
	private FontData[] getSystemFontData() {
		return Display.getDefault().getSystemFont().getFontData();
	}
	

	/**
	 * Joins list entries with commas and drops the last character: entries a and b build "a,b,"
	 * and print "a,b". Values that are not lists print as plain text.
	 */
	private void printList(Attribute attr) throws Exception {
		if(attr.getValue() instanceof ListAttributeValue) {
			String value = "";
			for(Iterator iter = ((EList)attr.getValue().getValue()).iterator(); iter.hasNext(); )  
				value += ((String)iter.next())+",";
			value.trim();
			printText(attr.getUI().getLabel(), (value.length() > 0) ? value.substring(0, value.length()-1) : value); 
		} else {
			printText(attr);
		}
	}
	
	
	/**
	 * Date/time values are formatted with the descriptor's date and time codes. Other values print
	 * their toString, or an empty string when the value is null.
	 */
	private void printText(Attribute attr) throws Exception {
	    if ((attr.getValue() != null) && AttributeValueDisplayStringUtil.isDateTimeField(attr)) {
	        DateFormat dateFormat = AttributeValueDisplayStringUtil.getDateTimeFormatter(attr.getDescriptor().getDateCode(), attr.getDescriptor().getTimeCode());
	        printText(attr.getUI().getLabel(), AttributeValueDisplayStringUtil.getDisplayString(dateFormat, attr.getValue().toString()));
	    } else {
	        printText(attr.getUI().getLabel(), (attr.getValue() != null) ? attr.getValue().toString() : "");
	    }
	}
	
	/**
	 * The label goes at the cursor x, and the value column starts start * 40 units further right.
	 * For a 10-character label, start is 30, the offset is 1200 and 85 characters fit per line.
	 * For a 35-character label, start is 38, the offset is 1520 and 77 characters fit. A null
	 * label prints nothing and does not advance.
	 */
	private void printText(String label, String value) throws Exception {
		if (label ==null)
			return;
		int nameLength = label.length();
		int valueLength = value.length();
		int start = calculateStartPoint(label);  // due to whitespace before value 
		int startPoint = start*40; // distance from left margin for wordwrap if new line
		int variableValueCharsInOneLine = MAX_VALUE_CHARS-(start-30); 
		drawText(label, currentPage.x, currentPage.y);
	    int newLine=value.indexOf("\n");
	    if (newLine>-1)
	    	printMultilineValue(value, startPoint, variableValueCharsInOneLine);
	    else
	    	wrapValue(value, startPoint, variableValueCharsInOneLine);
	}	

	
	/**
	 * Cuts the value into chunks of limit characters, trims each chunk, draws it in the value
	 * column and advances one line per chunk. For example, 200 characters at limit 85 give chunks
	 * of 85, 85 and 30. An empty value still advances one line so the label keeps its own row.
	 */
	private void wrapValue(String value, int startPoint, int limit) throws Exception { 
		String remaining = new String(value);
		if(remaining.length() == 0) {
			advanceLines(1);
		}
		while (remaining.length() > 0) {
			if (remaining.length() < limit) {
				limit = remaining.length();
			}
			String drawedText = remaining.substring(0,limit);
			drawedText = drawedText.trim();
			drawText(drawedText, currentPage.x+startPoint, currentPage.y);
			remaining = remaining.substring(limit);
			advanceLines(1); 
		}
	}
	
	/**
	 * StringTokenizer skips empty tokens, so blank lines in the value are dropped, and each
	 * remaining line wraps on its own.
	 */
	private void printMultilineValue(String value, int startpoint, int limit) throws Exception{
		StringTokenizer st = new StringTokenizer(value,"\n");
			
		while(st.hasMoreTokens())
		{
			String simpleValue = st.nextToken();
			wrapValue(simpleValue, startpoint,limit);
			
		}
	}
	
	/**
	 * Returns the value column in characters: 30 when the label plus three spaces fits in 30,
	 * otherwise the label length plus 3.
	 */
	private int calculateStartPoint(String name) {
		
		int nameLength = name.length();
		
		if(nameLength+WHITESPACES_BETWEEN_NAME_VALUE_MIN <= CHARS_ID_AND_WHITESPACES) {
			return CHARS_ID_AND_WHITESPACES;
		} else {
			return nameLength+WHITESPACES_BETWEEN_NAME_VALUE_MIN;	
		}
	}
	
	
	private void drawLine(int x, int y, int endingX, int endingY) {
		if (startPrint) {
			gc.drawLine(x, y, endingX, endingY);
		}
	}
	
	
	/**
	 * Moves down one line and draws a rule from the indent to the right edge of the printable area
	 * (MAIN_TOPIC_MARGIN + width). It then leaves 50 units of space below the rule.
	 */
	private void printLine() {
		currentPage.x = getRulerIndention();
		currentPage.y += getFontMetrics().getHeight();
		drawLine(currentPage.x, currentPage.y, MAIN_TOPIC_MARGIN + currentPage.width, currentPage.y);
		currentPage.y += RULER_MARGIN / 2;
	}
	
	
	/**
	 * Reproduces an on-screen SWT table. Column widths are scaled by 10, or by 7 when the table is
	 * wider than 650, so a 120-wide column spans 1200 units. The header row draws a vertical
	 * separator after each column. Rows do not check for page breaks until advanceLines runs at
	 * the end of each row.
	 */
	private void printTable(Table table) throws Exception {
		int columnLengthFactor = 10;
		
		if (table.getBounds().width > MAX_TABLE_WIDTH)
		  columnLengthFactor=7;
		    
		currentPage.y += RULER_MARGIN / 2;
		drawLine(currentPage.x, currentPage.y, MAIN_TOPIC_MARGIN + currentPage.width, currentPage.y);
		currentPage.x += RULER_MARGIN;
		// Header text sits 30 units below the rule, and each separator starts back at the rule's y
		// so that it joins the rule.
		currentPage.y += RULER_MARGIN * 3 / 10;
		for(int i=0; i < table.getColumnCount(); i++) { 
			TableColumn column = table.getColumn(i);
			drawText(column.getText(), currentPage.x + TABLE_COLUMN_SPACE, currentPage.y);
			currentPage.x += column.getWidth() * columnLengthFactor; 
			drawLine(currentPage.x, currentPage.y - RULER_MARGIN * 3 / 10, currentPage.x, currentPage.y + getFontMetrics().getHeight());
		}
		printLine();
		for(int i=0; i < table.getItemCount(); i++) { 
			// Each row starts RULER_MARGIN past the indent, because advanceLines reset x after the
			// previous row.
			currentPage.x += RULER_MARGIN;
			TableItem item = table.getItem(i);
			for(int j=0; j < table.getColumnCount(); j++) { 
				TableColumn column = table.getColumn(j);  
				drawText(item.getText(j), currentPage.x + TABLE_COLUMN_SPACE, currentPage.y);
				currentPage.x += column.getWidth() * columnLengthFactor; 
			}
			advanceLines(1); 
		}
	}
	
	
}
