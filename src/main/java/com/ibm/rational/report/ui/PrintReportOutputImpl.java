package com.ibm.rational.report.ui;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.util.QueryResult;
import com.ibm.rational.report.core.Report;
import com.ibm.rational.report.core.impl.ReportOutputImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Print Report Output</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.report.ui.PrintReportOutputImpl#getPrinter <em>Printer</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PrintReportOutputImpl extends ReportOutputImpl implements PrintReportOutput {

	/**
	 * The default value of the '{@link #getPrinter() <em>Printer</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPrinter()
	 * @generated
	 * @ordered
	 */
	protected static final Printer PRINTER_EDEFAULT = null;

	private static int DEFAULT_HEIGHT = 7;
	private static int DEFAULT_LINE_WIDTH = 4;
	
	private static String DEFAULT_FONT_NAME = "Courier New";
	
	private static int DEFAULT_PAGE_WIDTH = 300;
	private static int DEFAULT_PAGE_HEIGHT_OFFSET = 800;
	private static int DEFAULT_PAGE_WIDTH_OFFSET = 300;
	private static int DEFAULT_CHARACTER_WIDTH = 35;
	
	/**
	 * @generated NOT
	 */
	private Printer printer_ = null;
	
	/**
	 * @generated NOT
	 */
	private GC gc_ = null;
	
	int pageWidth_ = 0;
	int pageHeight_ = 0;
	int pagesWide_ = 1;
	int pagesDown_ = 1;
	int currentPageWidth_ = DEFAULT_PAGE_WIDTH;
	int oldPageWidth_ = 0;
	boolean newPage_ = false;
	
	private String[] columnHeadings_;
	
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Printer getPrinter() {
		return printer_;
	}

	/**
	 * @generated NOT
	 */
	public void setPrinter(Printer newPrinter) {
		printer_ = newPrinter;
	}

	protected void initializePageDimensions() {
		Rectangle pageDimensions = getPrinter().getBounds();
		
		pageWidth_ = pageDimensions.width - DEFAULT_PAGE_WIDTH_OFFSET;
		int height = pageDimensions.height;
		
	}
	
	protected void temp_processRow(String[] row) {
		currentPageWidth_ = DEFAULT_PAGE_WIDTH;
		int numberOfItems = row.length;
		String finalHeading = "";
		String finalOutput[] = new String[numberOfItems];
		int[] linePlacement = new int[numberOfItems + 1];
		
		Printer p = getPrinter();
		
		for(int k = 0; k < pagesDown_; k++) {
			for(int l = 0; l < pagesWide_; l++) {
				p.startPage();
				int count = 0;
				int length = 0;
				
				// There can be one page for each row, so we loop through all rows
				// We then determine which cells to print on these pages
				for(int i = (k * pageHeight_) / 100; i < (k * pageHeight_) / 100 + pageHeight_ / 100 && i < numberOfItems; i++) {
					int tempPagesWide = 0;
					int lineIndex = 1;
					length = 0;
					oldPageWidth_ = 0;
					finalOutput[i] = "";
					finalHeading = "";
					linePlacement[0] = 0;
					boolean newTempPage = false;
					
					for(int j = 0; j < numberOfItems; j++) {
						// If we need to continue to the next page, make it so
						if (newTempPage) {
							tempPagesWide++;
							newTempPage = false;
						}
						
						// We increment the pageWidth, if it still fits on the page, we continue
						oldPageWidth_ = currentPageWidth_;		
						currentPageWidth_ = currentPageWidth_ + (row[j].length() * DEFAULT_CHARACTER_WIDTH);
				
						// If we have reached the end of the page and place the appropriate text in the output strings
						// Since for both headings and content, we may require "filler" space, a value corresponding number of spaces will be added
						if((row[j].length() * DEFAULT_CHARACTER_WIDTH) > pageWidth_ && oldPageWidth_ == DEFAULT_PAGE_WIDTH) {
							currentPageWidth_ = DEFAULT_PAGE_WIDTH;
							
							if (tempPagesWide == l) {
								finalOutput[i] = finalOutput[i] + row[j];
								
								// This loop is used to determine a good place to break text at the right side of the page while maintaining corresponding headings
								int u = 0;
								for(u = 0; (u * DEFAULT_CHARACTER_WIDTH) + currentPageWidth_ < (pageWidth_ - 100); u++) {
									//WHILE condition
								}
								finalOutput[i] = finalOutput[i].substring(0, u-1) + " ";
								 
								finalHeading = finalHeading + columnHeadings_[j];
								linePlacement[lineIndex] = finalOutput[i].length() * DEFAULT_CHARACTER_WIDTH;
								lineIndex++;
								
								break;
							}
							else {
								newTempPage = true;
							}
						}
						else if((row[j].length() * DEFAULT_CHARACTER_WIDTH) > pageWidth_ && oldPageWidth_ != DEFAULT_PAGE_WIDTH) {
							currentPageWidth_ = DEFAULT_PAGE_WIDTH;
							newTempPage = true;
							j--;
						}
						else if(currentPageWidth_ > pageWidth_) {
							currentPageWidth_ = DEFAULT_PAGE_WIDTH;
							tempPagesWide++;
							j--;
						}
						else if (tempPagesWide == l) {
							finalOutput[i] = finalOutput[i] + row[j];
							finalHeading = finalHeading + columnHeadings_[j];
							linePlacement[lineIndex] = finalOutput[i].length() * DEFAULT_CHARACTER_WIDTH;
							lineIndex++;
						}
					}
					currentPageWidth_ = DEFAULT_PAGE_WIDTH;
					
					// We now print all of the data we have collected
					gc_.drawText(finalOutput[i], 210, (500 + (100 * count)));
					
					length = DEFAULT_CHARACTER_WIDTH * finalOutput[i].length();
					
					// Draw the row underlining
					gc_.drawLine(200, (475 + (100 * count)), (200 + length), (475 + (100 * count)));
					
					count++;
				}
				
				// Print the column headings
				gc_.drawText(finalHeading, 210, 400);
				
				// Draw the column lines
				for(int j = 0; j < numberOfItems + 1 && linePlacement[j] != -1; j++) {
					gc_.drawLine((200 + linePlacement[j]), 375, (200 + linePlacement[j]), (475 + (count * 100)));
					linePlacement[j] = -1;
				}
				
				// Draw heading underlines
				gc_.drawLine(200, 375, (200 + length), 375);
				gc_.drawLine(200, (475 + (100 * count)), (200 + length), (475 + (100 * count)));
				
				p.endPage();
			}
		}
	}
	
	protected void temp_preprocessRow(String[] row) {
		// Cycle through the row to see which columns will appear on separate pages
		// Also see if any fit on the same page
		for(int i = 0; i < row.length; i++) {
			// If we need to continue to the next page, make it so
			if (newPage_) {
				pagesWide_++;
				newPage_ = false;
			}
			
			// Check to see if the columns will fit on the page
			oldPageWidth_ = currentPageWidth_;	
			currentPageWidth_ = currentPageWidth_ + (row[i].length() * DEFAULT_CHARACTER_WIDTH);
			
			if((row[i].length() * DEFAULT_CHARACTER_WIDTH) > pageWidth_ && oldPageWidth_ == DEFAULT_PAGE_WIDTH) {
				currentPageWidth_ = DEFAULT_PAGE_WIDTH;
				newPage_ = true;
			}
			else if((row[i].length() * DEFAULT_CHARACTER_WIDTH) > pageWidth_ && oldPageWidth_ != DEFAULT_PAGE_WIDTH) {
				currentPageWidth_ = DEFAULT_PAGE_WIDTH;
				newPage_ = true;
				i--;
			}
			else if(currentPageWidth_ > pageWidth_) {
				currentPageWidth_ = DEFAULT_PAGE_WIDTH;
				newPage_ = true;
				i--;
			}
		}
	}
	
	public void append(Object object) {
		QueryResult result = (QueryResult) object;
		String[][] resultGrid = null;
		try {
			resultGrid = createResultGrid(result);
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
		}
		String[] columns = createColumnsArray(result);
		printData(resultGrid, columns);
	}

	private String[] createColumnsArray(QueryResult result) {
		Iterator iterator = result.getAttributes().iterator();
		String[] columnNames = new String[result.getAttributes().size()];
		int index = 0;
		while (iterator.hasNext()) {
			Attribute current = (Attribute) iterator.next();
			columnNames[index++] = current.getUI().getLabel();
		}
		return columnNames;
	}

	private String[][] createResultGrid(QueryResult result)
			throws ProviderException {
		List arts = result.getAllArtifacts();
		List attributes = result.getAttributes();
		String[][] resultGrid = new String[arts.size()][attributes.size()];
		for (int rowCount = 0; rowCount < arts.size(); rowCount++) {
			Artifact currentArtifact = (Artifact) arts.get(rowCount);
			String[] row = new String[attributes.size()];
			for (int i = 0; i < attributes.size(); i++) {
				Attribute currentAttribute = (Attribute) attributes.get(i);
				Attribute artifactAttribute = currentArtifact
						.getAttribute(currentAttribute.getName());
				String attributeValue = artifactAttribute.getValue()
						.toString();
				row[i] = attributeValue;
			}
			resultGrid[rowCount] = row;
		}
		return resultGrid;
	}

	public void close(Report report) throws ProviderException {
		// TODO: implement this method
	}

	protected void temp_close(Report report) {
		// Close the printer
		getPrinter().endJob();
	}

	public void open(Report report) throws ProviderException {
		// TODO: implement this method
	}

	protected void temp_open(Report report) {
		Printer p = getPrinter();
		
		// Initialize the printer
		p.startJob("Results View");
    
	    gc_ = new GC(p);

	    // Create the set up for the printer
	    gc_.setForeground(new Color(p, 0, 0, 0));
    
	    FontData font = new FontData();
	    font.setName(DEFAULT_FONT_NAME);
	    font.setHeight(DEFAULT_HEIGHT);
	    font.setStyle(SWT.BOLD);
    
	    gc_.setFont(new Font(p, font));
    
	    gc_.setLineStyle(SWT.LINE_SOLID);
	    gc_.setLineWidth(DEFAULT_LINE_WIDTH);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (printer: ");
		result.append(printer_);
		result.append(')');
		return result.toString();
	}

	protected void printData(String[][] itemStrings, String[] columnHeadings)
	{  
	    int numberOfStrings = columnHeadings.length;
	    int numberOfItems = itemStrings.length;
	    
	    if (numberOfItems > 0) {
	        int[] sizes = new int[numberOfStrings];
	        int[] linePlacement = new int[numberOfStrings+1];
	        
	        for(int i = 0; i < numberOfStrings + 1; i++) {
	        	linePlacement[i] = -1;
	        }
	        
	        String finalOutput[] = new String[numberOfItems];
	        String finalHeading = "";
	        
	        for(int i = 0; i < numberOfItems; i++) {
	        	for(int j = 0; j < numberOfStrings; j++) {
	        		if(itemStrings[i][j].indexOf("\n") != -1) {
	    				itemStrings[i][j] = itemStrings[i][j].replaceAll("\n", " ");
	        		}
	        		if(itemStrings[i][j].indexOf("\r") != -1) {
	    				itemStrings[i][j] = itemStrings[i][j].replaceAll("\r", " ");
	        		}
	        		if(itemStrings[i][j].indexOf("\t") != -1) {
	    				itemStrings[i][j] = itemStrings[i][j].replaceAll("\t", "  ");
	        		}
	        	}
	        }

	        // Set the max string lengths
	        for(int i = 0; i < numberOfStrings; i++) {
	        	sizes[i] = 0;
	        	for(int j = 0; j < numberOfItems; j++) {
    				if(sizes[i] < itemStrings[j][i].length())
    					sizes[i] = itemStrings[j][i].length();
	        	}
	        }
	        
	        // Set up the headings for printing
	        for(int j = 0; j < numberOfStrings; j++) {
	        	if(columnHeadings[j].length() > sizes[j])
	        		sizes[j] = columnHeadings[j].length();
	        	
	        	while (columnHeadings[j].length() < sizes[j]) {
	        		columnHeadings[j] += " ";
	        	}
	    		// Double spacing between columns
	    		columnHeadings[j] += "  ";
	        }
	        
	        // Set up the strings for printing
	    	for(int i = 0; i < numberOfItems; i++) {
	    		finalOutput[i] = "";
	    		for(int j = 0; j < numberOfStrings; j++) {
	    			if (itemStrings[i][j].length() < sizes[j]) {
	    				while (itemStrings[i][j].length() < sizes[j]) {
	    					itemStrings[i][j] = itemStrings[i][j] + " ";
	    				}
	    			}
	    			// Double spacing between columns
	    			itemStrings[i][j] += "  ";
	    		}
	    	}
	    	
	    	Printer p = getPrinter();
	    	
        	if(p == null)
        		return;
        	
	    	// Initialize the printer
	    	p.startJob("Results View");
	        
	        GC gc = new GC(p);
	
	        // Create the set up for the printer
	        gc.setForeground(new Color(p, 0, 0, 0));
	        
	        FontData font = new FontData();
	        font.setName("Courier New");
	        font.setHeight(7);
	        font.setStyle(SWT.BOLD);
	        
	        gc.setFont(new Font(p, font));
	        
	        gc.setLineStyle(SWT.LINE_SOLID);
	        gc.setLineWidth(4);
	        
	        // Size the page width and height, from the printer, TODO: add some wriggle room
	        Rectangle pageDimensions = p.getBounds();
	        
	        int pageWidth = pageDimensions.width - 300;
	        int pageHeight = pageDimensions.height - 800;
	        
	        int pagesWide = 1;
	        int pagesDown = 1;
	        
	        pagesDown += numberOfItems / (pageHeight / 100);
	        
	        int currentPageWidth = 300;
	        int oldPageWidth = 0;
	        boolean newPage = false;
	        
	        // Cycle through the first row of the table to see which columns will appear on separate pages
	        // Also see if any fit on the same page
	        for(int i = 0; i < numberOfStrings; i++) {
	        	// If we need to continue to the next page, make it so
	        	if (newPage) {
	        		pagesWide++;
	        		newPage = false;
	        	}
	        	
	        	// Check to see if the columns will fit on the page
        		oldPageWidth = currentPageWidth;	
        		currentPageWidth = currentPageWidth + (itemStrings[0][i].length() * 35);
        		
	        	if((itemStrings[0][i].length() * 35) > pageWidth && oldPageWidth == 300) {
	        		currentPageWidth = 300;
	        		newPage = true;
	        	}
	        	else if((itemStrings[0][i].length() * 35) > pageWidth && oldPageWidth != 300) {
	        		currentPageWidth = 300;
	        		newPage = true;
	        		i--;
	        	}
	        	else if(currentPageWidth > pageWidth) {
	        		currentPageWidth = 300;
	        		newPage = true;
	        		i--;
	        	}
	        	
	        }
	        
	        currentPageWidth = 300;
	        
			for(int k = 0; k < pagesDown; k++) {
	        	for(int l = 0; l < pagesWide; l++) {
	        		p.startPage();
	        		int count = 0;
	        		int length = 0;
	        		
					// There can be one page for each row, so we loop through all rows
					// We then determine which cells to print on these pages
	        		for(int i = (k * pageHeight) / 100; i < (k * pageHeight) / 100 + pageHeight / 100 && i < numberOfItems; i++) {
	        			int tempPagesWide = 0;
	        			int lineIndex = 1;
	        			length = 0;
	        			oldPageWidth = 0;
	        			finalOutput[i] = "";
	        			finalHeading = "";
	        			linePlacement[0] = 0;
	        			boolean newTempPage = false;
	        			
	        			for(int j = 0; j < numberOfStrings; j++) {
	        				
	        				// If we need to continue to the next page, make it so
	        				if (newTempPage) {
	        					tempPagesWide++;
	        					newTempPage = false;
	        				}
	        				
		        			// We increment the pageWidth, if it still fits on the page, we continue
	        	    		oldPageWidth = currentPageWidth;		
	        				currentPageWidth = currentPageWidth + (itemStrings[0][j].length() * 35);
	        				
	        				// If we have reached the end of the page and place the appropriate text in the output strings
	        				// Since for both headings and content, we may require "filler" space, a value corresponding number of spaces will be added
	        	        	if((itemStrings[i][j].length() * 35) > pageWidth && oldPageWidth == 300) {
	        	        		currentPageWidth = 300;
	        	        		
		        				if (tempPagesWide == l) {
		        					finalOutput[i] = finalOutput[i] + itemStrings[i][j];
		        					
		        					// This loop is used to determine a good place to break text at the right side of the page while maintaining corresponding headings
		        					int u = 0;
		        					for(u = 0; (u * 35) + currentPageWidth < (pageWidth - 100); u++) {
		        						//WHILE condition
		        					}
		        					finalOutput[i] = finalOutput[i].substring(0, u-1) + " ";
		        					 
	    		        			finalHeading = finalHeading + columnHeadings[j];
	    		        			linePlacement[lineIndex] = finalOutput[i].length() * 35;
	    		        			lineIndex++;
	    		        			
	    		        			break;
		        				}
		        				else {
			        				newTempPage = true;
		        				}
	        	        	}
	        	        	else if((itemStrings[i][j].length() * 35) > pageWidth && oldPageWidth != 300) {
	        					currentPageWidth = 300;
		        				newTempPage = true;
	        					j--;
	        	        	}
	        	        	else if(currentPageWidth > pageWidth) {
	        	        		currentPageWidth = 300;
    		        			tempPagesWide++;
    		        			j--;
	        	        	}
		        			else if (tempPagesWide == l) {
		        				finalOutput[i] = finalOutput[i] + itemStrings[i][j];
	    		        		finalHeading = finalHeading + columnHeadings[j];
	    		        		linePlacement[lineIndex] = finalOutput[i].length() * 35;
	    		        		lineIndex++;
	    		        	}
	        	        	
	        			}
	        			currentPageWidth = 300;
	        			
	        			// We now print all of the data we have collected
	        			gc.drawText(finalOutput[i], 210, (500 + (100 * count)));
	        			
	    		        length = 35 * finalOutput[i].length();
	    		        
	    		        // Draw the row underlining
	    		        gc.drawLine(200, (475 + (100 * count)), (200 + length), (475 + (100 * count)));
	    		        
	    		        count++;
	        		}
	        		
	        		// Print the column headings
	        		gc.drawText(finalHeading, 210, 400);
	        		
	        		// Draw the column lines
	            	for(int j = 0; j < numberOfStrings + 1 && linePlacement[j] != -1; j++) {
		                gc.drawLine((200 + linePlacement[j]), 375, (200 + linePlacement[j]), (475 + (count * 100)));
		                linePlacement[j] = -1;
	            	}
	            	
	            	// Draw heading underlines
	                gc.drawLine(200, 375, (200 + length), 375);
		            gc.drawLine(200, (475 + (100 * count)) , (200 + length), (475 + (100 * count)));
	    		         		
	        		p.endPage();
	        	}
			}
	        // Close the printer
	        p.endJob();
	    }
	
	}	

}
