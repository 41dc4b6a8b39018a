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
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Display;

/**
 * PrintQueryResultGrid provides printing of result lists.
 */
public class PrintQueryResultGrid extends ReportOutputImpl
        implements PrintReportOutput
{
    private Printer printer_ = null;
    private FontData fontData_ = null;
    private Font _systemFont = null;

    /**
     * Get the printer.
     *
     * @return the value of printer.
     */
    public Printer getPrinter()
    {
        return printer_;
    }

    /**
     * Set the printer.
     *
     * @param newPrinter the new value of printer.
     */
    public void setPrinter(final Printer newPrinter)
    {
        printer_ = newPrinter;
    }

    /**
     * appends an object to the output context.
     *
     * @param object the object to print.
     */
    public void append(final Object object)
    {
        // Only QueryResult arguments are accepted; anything else throws ClassCastException here.
        QueryResult result = (QueryResult) object;

        String[][] resultGrid = (String[][]) null;

        try
        {
            resultGrid = createResultGrid(result);
        }
        catch (ProviderException e)
        {
            // The failure is reported as an event and not rethrown; nothing is printed.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(
                    null, 0, e);
            return;
        }

        String[] columns = createColumnsArray(result);

        printData(resultGrid, columns);
    }

    private String[] createColumnsArray(final QueryResult result)
    {
        Iterator iterator = result.getAttributes().iterator();

        String[] columnNames = new String[result.getAttributes().size()];

        int index = 0;

        while (iterator.hasNext())
        {
            Attribute current = (Attribute) iterator.next();

            // Labels are taken in attribute order, matching the column order of createResultGrid,
            // so headings line up with cells.
            columnNames[index++] = current.getUI().getLabel();
        }

        return columnNames;
    }

    private String[][] createResultGrid(final QueryResult result)
            throws ProviderException
    {
        List arts = result.getAllArtifacts();
        List attributes = result.getAttributes();

        /* create a 2D array to store each string. */
        String[][] resultGrid = new String[arts.size()][attributes.size()];

        /* assign each string to the table. */
        for (int rowCount = 0; rowCount < arts.size(); rowCount++)
        {
            Artifact currentArtifact = (Artifact) arts.get(rowCount);

            String[] row = new String[attributes.size()];

            /* iterate through each column. */
            for (int i = 0; i < attributes.size(); i++)
            {
                Attribute currentAttribute = (Attribute) attributes.get(i);
                // Looked up by name, so every artifact is expected to carry each listed attribute
                // with a non-null value.
                Attribute artifactAttribute = currentArtifact.getAttribute(currentAttribute.getName());

                String attributeValue = artifactAttribute.getValue().toString();

                /* remove unwanted characters from return string. */
                if (attributeValue.indexOf("\n")!= -1)//$NON-NLS-1$
                {
                    // Line breaks and tabs become spaces so each cell prints on one line; a text
                    // height of one line is assumed throughout layout.
                    attributeValue = attributeValue.replaceAll("\n", " ");//$NON-NLS-1$ //$NON-NLS-2$
                }

                if (attributeValue.indexOf("\r")!= -1)//$NON-NLS-1$
                {
                    attributeValue = attributeValue.replaceAll("\r", " ");//$NON-NLS-1$ //$NON-NLS-2$
                }

                if (attributeValue.indexOf("\t")!= -1)//$NON-NLS-1$
                {
                    attributeValue = attributeValue.replaceAll("\t", " ");//$NON-NLS-1$ //$NON-NLS-2$
                }

                /* adds the string held by the attribute to the row. */
                row[i] = attributeValue;
            }

            resultGrid[rowCount] = row;
       }

        return resultGrid;
    }

    /**
     * Return string representation.
     *
     * @return a <b>string</b> representation of this instance.
     */
    public String toString()
    {
        if (this.eIsProxy())
        {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());

        result.append(" (printer: ");//$NON-NLS-1$
        result.append(printer_);
        result.append(')');

        return result.toString();
    }

    /**
     * print string[][] data to a printer
     *
     * @param itemStrings - string[][] containing the data to be printed
     * @param columnHeadings - string[] containing the column headings.
     */
    protected void printData(final String[][] itemStrings,
                             final String[] columnHeadings)
    {
        Printer p = getPrinter();

        if (p == null)
        {
            // Without a printer nothing is printed and no job is started.
            return;
        }

        p.startJob("Results View");//$NON-NLS-1$

        /* Create a GC to draw with. */
        GC gc = new GC(p);

        // Explicit black foreground so the output does not depend on the printer's default colour.
        gc.setForeground(new Color(p, 0, 0, 0));

        Font font = createFont(p);

        gc.setFont(font);

        /*
         * Turn on thick lines so that they will be visible when printed
         */
        gc.setLineStyle(SWT.LINE_SOLID);

        // Width is in printer dots; thin lines can disappear at high printer resolution.
        gc.setLineWidth(4);

        try
        {
            /* Determine the page extent. */
            Rectangle pageDimensions = p.getBounds();

            /* The page has margins of 100 dots on the left and right,
             * 500 at the top and 300 at the bottom.
             */
            int leftMargin = 100;
            int rightMargin = 100;
            int topMargin = 500;
            int bottomMargin = 300;

            // Example: a 5000 x 6600 dot page gives 4800 usable width and 5800 usable height.
            int pageWidth = pageDimensions.width - leftMargin - rightMargin;
            int pageHeight = pageDimensions.height - topMargin - bottomMargin;

            int yPosition = topMargin;

            int horizontalSpacing = 20;
            int verticalSpacing = 10;
            int numRows = itemStrings.length;

            /*
             * Calculate the columns width
             */
            int[] sizes = determineColumnSizes(itemStrings, columnHeadings, gc);

            /*
             * Calculate the start X offsets for each column, plus the page
             * number in pair.y
             */
            Point[] columnStart = determineStartColumns(sizes, horizontalSpacing, leftMargin, pageWidth);

            // The last column holds the highest page index, so this is how many sheets one band of
            // rows spans horizontally.
            int pagesPerRow = columnStart[columnStart.length - 1].y;

            // Each row takes text height plus spacing above and below, so twice verticalSpacing is
            // passed.
            int rowsPerPage = determineNumberOfRowsPerPage(gc, pageHeight, verticalSpacing * 2);

            Point startPoint = new Point(leftMargin, topMargin);

            /* Define a "sample" RightEdge to draw a top line - it will be updated later. */
            int rightEdge =  pageDimensions.width - leftMargin;

            /* Height of a line of text. */
            int textHeight = gc.textExtent(columnHeadings[0]).y;

            /* Iterate through all text strings. */
            int totalRowsIndex = 0;
            int pageNumber = 1;

            while (totalRowsIndex < numRows)
            {
                // Every horizontal sheet of a band restarts from the same first row, so the same
                // rows appear across the split columns.
                int tempRowIndex = totalRowsIndex;

                for (int rowPageIndex = 1; rowPageIndex <= pagesPerRow; rowPageIndex++)
                {
                    p.startPage();

                    /* always start from the top */
                    yPosition = topMargin;

                    /*
                     * Determine where the rows on this page end.
                     */
                    rightEdge = determineRightEdge(rowPageIndex,
                                                   sizes,
                                                   horizontalSpacing,
                                                   columnStart);

                    /* Move the start point back to the left page margin. */
                    startPoint = new Point(leftMargin, yPosition);

                    /* Draw a top row line. */
                    gc.drawLine(startPoint.x, startPoint.y, rightEdge, startPoint.y);

                    // Headings print only on the first band of pages; later bands start straight
                    // with data rows.
                    if (pageNumber == 1)
                    {
                        /* This would be the first row - use the header array */
                        printRow(gc,
                                 columnHeadings,
                                 rowPageIndex,
                                 startPoint,
                                 rightEdge,
                                 textHeight,
                                 horizontalSpacing,
                                 verticalSpacing,
                                 columnStart);

                        yPosition = yPosition + textHeight + verticalSpacing * 2;
                    }

                    int pageRowsIndex = tempRowIndex;

                    /* Print as many rows as fit on the page. */
                    for (int rowsOnPageIndex = 0; rowsOnPageIndex < rowsPerPage
                                                     && pageRowsIndex < numRows;
                            rowsOnPageIndex++)
                    {
                        /*
                         * Get a row of text to print.
                         */
                        String[] row = itemStrings[pageRowsIndex];
                        startPoint = new Point(leftMargin, yPosition);

                        /*
                         * do the actual printing here
                         */
                        printRow(gc,
                                 row,
                                 rowPageIndex,
                                 startPoint,
                                 rightEdge,
                                 textHeight,
                                 horizontalSpacing,
                                 verticalSpacing,
                                 columnStart);

                        /* Point to the next line. */
                        yPosition = yPosition + textHeight + verticalSpacing * 2;

                        pageRowsIndex++;

                        /* Only increment the total number of rows printed on the first pass */
                        if (rowPageIndex == 1)
                        {
                            // Counting only on the first sheet keeps the other sheets of the band
                            // from advancing the row position again.
                            totalRowsIndex++;
                        }
                    }

                    /* Draw the last line using the values from the last call
                     * to printRow
                     */
                    gc.drawLine(startPoint.x, yPosition, rightEdge, yPosition);

                    /*
                     * start the next page
                     */
                    if  (rowPageIndex < pagesPerRow)
                    {
                        p.endPage();
                    }
                }

                p.endPage();

                if (totalRowsIndex < numRows)
                {
                    pageNumber++;
                }
            }
        }
        finally
        {
            // Ending the job and freeing the font and GC in finally keeps printer resources from
            // leaking if layout throws.
            p.endJob();
            font.dispose();
            gc.dispose();
        }
    }

    /**
     * Create a font, based either on user supplied set of font data or
     * the system font.
     *
     * @param device  device
     * @return newly created font
     */
    private Font createFont(final Device device)
    {
        // User font data wins; otherwise the system font's data is re-created on the printer
        // device, since a display font cannot be used on a printer.
        return getFontData() == null ? new Font(device, getSystemFont()
                                                          .getFontData())
                                     : new Font(device, getFontData());
    }

    private int determineRightEdge(final int pageIndex,
                                   final int[] sizes,
                                   final int horizontalSpacing,
                                   final Point[] columnStart)
    {
        /*
         * find the LAST column for the current pageIndex and return its extent
         */
        for (int i = columnStart.length - 1; i >= 0; i--)
        {
            if (columnStart[i].y == pageIndex)
            {
                // Matches the width rule in determineStartColumns: content plus spacing on both
                // sides.
                return columnStart[i].x + sizes[i] + horizontalSpacing * 2;
            }
        }

        // Reached only for a page index no column uses, which the caller's loop over
        // 1..pagesPerRow does not produce.
        return 0;
    }

    private void printRow(final GC gc,
                          final String[] row,
                          final int pageNumber,
                          final Point startPosition,
                          final int rightEdge,
                          final int textHeight,
                          final int horizontalSpacing,
                          final int verticalSpacing,
                          final Point[] columnStarts)
    {
        int x = 0;

        /* Draw a top row line. */
        gc.drawLine(startPosition.x, startPosition.y, rightEdge, startPosition.y);

        for (int i = 0; i < row.length; i++)
        {
            // Only columns assigned to this horizontal sheet are drawn; the others go on their own
            // sheet.
            if (columnStarts[i].y == pageNumber)
            {
                /* draw the dividing vertical line */
                gc.drawLine(columnStarts[i].x, startPosition.y,
                            columnStarts[i].x,
                            startPosition.y + textHeight + verticalSpacing * 2);

                x = columnStarts[i].x + horizontalSpacing;

                gc.drawText(row[i], x, startPosition.y + verticalSpacing);
            }
        }

        /* Draw the end row line. */
        gc.drawLine(rightEdge, startPosition.y, rightEdge,
                    startPosition.y + textHeight + verticalSpacing * 2);
    }

    private int determineNumberOfRowsPerPage(final GC gc,
                                             final int pageHeight,
                                             final int verticalSpacing)
    {
        /* Height of a sample line of text. */
        int textHeight = gc.textExtent("Sample").y;//$NON-NLS-1$

        // Example: height 5800 with 60-dot text and 20 spacing gives 5800 / 80 = 72 rows; the
        // heading row on the first band is not subtracted.
        return pageHeight / (textHeight + verticalSpacing);
    }

    private Point[] determineStartColumns(final int[] sizes,
                                          final int horizontalSpacing,
                                          final int startPosition,
                                          final int pageWidth)
    {
        // Each Point holds x = start offset and y = 1-based horizontal page index, not
        // coordinates.
        int page = 1; /* first page */
        int currentPosition = startPosition;

        Point[] columnPositions = new Point[sizes.length];
        /* the first column is always here */
        columnPositions[0] = new Point(currentPosition, page);

        for (int i = 1; i < sizes.length; i++)
        {
            /* the width is defined by the contents plus 2 white spaces.
             * the white spaces must compensate the text extension plus
             * the vertical lines width. As long as this is larger than
             * the header string we are probably fine for now.
             */
            currentPosition = currentPosition + sizes[i - 1] + horizontalSpacing * 2;

            /* take white spaces into account */
            if (currentPosition + sizes[i] > pageWidth)
            {
                /* whops, we need a new page */
                ++page;
                // A column wider than the page still starts a new page and is drawn clipped; it is
                // never split further.
                currentPosition = startPosition;
            }

            columnPositions[i] = new Point(currentPosition, page);
        }

        return columnPositions;
    }

    private int[] determineColumnSizes(final String[][] itemStrings,
                                      final String[] columnHeadings,
                                      final GC gc)
    {
        int numColumns = columnHeadings.length;
        int numRows = itemStrings.length;
        int[] sizes = new int[numColumns];
        int itemWidth = 0;

        for (int i = 0; i < numColumns; i++)
        {
            // Headings set the minimum width so a column is never narrower than its label.
            sizes[i] = gc.textExtent(columnHeadings[i]).x;
        }

        for (int i = 0; i < numRows; i++)
        {
            for (int j = 0; j < numColumns; j++)
            {
                // Expects a full grid; a null itemStrings from a failed result query fails here.
                itemWidth = gc.textExtent(itemStrings[i][j]).x;

                if (sizes[j] < itemWidth)
                {
                    sizes[j] = itemWidth;
                }
            }
        }

        return sizes;
    }

    /**
     * @see com.ibm.rational.report.core.ReportOutput#close(
     *      com.ibm.rational.report.core.Report)
     */
    public void close(final Report report) throws ProviderException
    {}

    /**
     * @see com.ibm.rational.report.core.ReportOutput#open(
     *      com.ibm.rational.report.core.Report)
     */
    public void open(final Report report) throws ProviderException
    {}

    /**
     * Get the font data.
     *
     * @return returns the font data.
     */
    public FontData getFontData()
    {
        return fontData_;
    }

    /**
     * Set the font data.
     *
     * @param fontData the new value of the font data.
     */
    public void setFontData(final FontData fontData)
    {
        fontData_ = fontData;
    }

    private Font getSystemFont()
    {
        if (_systemFont == null)
        {
            // Font lookup must happen on the UI thread; syncExec blocks until it is done so the
            // field is set on return.
            Display.getDefault().syncExec(new Runnable()
            {
                public void run()
                {
                    _systemFont = Display.getDefault().getSystemFont();
                }
            });
        }

        return _systemFont;
    }

}
