// Stand-in for the native client API of the record-tracking database: draws a chart of a query
// result. The stand-in draws a bar chart (one bar per row: the first column names the bar, the
// last numeric column gives its height, else rows are counted per first-column value) as a JPEG.
package com.rational.clearquest.cqjni;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class CQChartMgr extends Handle
{
    private CQResultSet resultSet;
    private int width = 480;
    private int height = 360;
    private int quality = 75;
    private boolean gray;
    private boolean interlaced;

    CQChartMgr()
    {
    }

    public void SetResultSet( CQResultSet rs ) throws CQException
    {
        resultSet = rs;
    }

    public void SetWidth( int w ) throws CQException
    {
        width = w > 0 ? w : width;
    }

    public void SetHeight( int h ) throws CQException
    {
        height = h > 0 ? h : height;
    }

    public void SetQuality( int q ) throws CQException
    {
        quality = Math.max( 1, Math.min( 100, q ) );
    }

    public void SetGrayScale( boolean g ) throws CQException
    {
        gray = g;
    }

    public void SetInterlaced( boolean i ) throws CQException
    {
        interlaced = i;
    }

    /** The bars: label to value, from the executed result set. */
    private Map<String, Double> bars() throws CQException
    {
        List<String[]> rows = resultSet.rows();
        Map<String, Double> bars = new LinkedHashMap<String, Double>();
        int columns = resultSet.labels().size();
        int valueColumn = -1;
        if ( columns > 1 )
        {
            valueColumn = columns - 1;
            for ( String[] r : rows )
                if ( r[ valueColumn ].length() > 0 && !r[ valueColumn ].matches( "-?\\d+(\\.\\d+)?" ) )
                    valueColumn = -1;
        }
        for ( String[] r : rows )
        {
            String label = columns == 0 ? "" : r[ 0 ].length() == 0 ? "(none)" : r[ 0 ];
            double add = valueColumn < 0 ? 1 : r[ valueColumn ].length() == 0 ? 0 : Double.parseDouble( r[ valueColumn ] );
            Double old = bars.get( label );
            bars.put( label, old == null ? add : old + add );
        }
        return bars;
    }

    /** Draws the chart of the executed result set into a JPEG file; false when there is nothing to draw. */
    public boolean MakeJPEG( String fileName ) throws CQException
    {
        if ( resultSet == null )
            throw new CQException( "The chart has no result set" );
        Map<String, Double> bars = bars();
        if ( bars.isEmpty() )
            return false;
        BufferedImage img = new BufferedImage( width, height, gray ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB );
        Graphics2D g = img.createGraphics();
        try
        {
            g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
            g.setColor( Color.WHITE );
            g.fillRect( 0, 0, width, height );
            double max = 0;
            for ( double v : bars.values() )
                max = Math.max( max, v );
            int left = 50, right = 20, top = 20, bottom = 60;
            int plotW = Math.max( 1, width - left - right );
            int plotH = Math.max( 1, height - top - bottom );
            g.setColor( Color.BLACK );
            g.drawLine( left, top, left, top + plotH );
            g.drawLine( left, top + plotH, left + plotW, top + plotH );
            int n = bars.size();
            int slot = Math.max( 1, plotW / n );
            int i = 0;
            Color[] palette = { new Color( 0x4e79a7 ), new Color( 0xf28e2b ), new Color( 0xe15759 ), new Color( 0x76b7b2 ),
                    new Color( 0x59a14f ), new Color( 0xedc948 ) };
            boolean text = true;
            for ( Map.Entry<String, Double> e : bars.entrySet() )
            {
                int h = max <= 0 ? 0 : (int) Math.round( e.getValue() / max * plotH );
                int x = left + i * slot + slot / 6;
                int w = Math.max( 1, slot * 2 / 3 );
                g.setColor( palette[ i % palette.length ] );
                g.fillRect( x, top + plotH - h, w, h );
                if ( text )
                {
                    try
                    {
                        g.setColor( Color.BLACK );
                        g.setFont( new Font( Font.SANS_SERIF, Font.PLAIN, 10 ) );
                        String v = e.getValue() == Math.rint( e.getValue() ) ? String.valueOf( e.getValue().longValue() )
                                : String.format( "%.2f", e.getValue() );
                        g.drawString( v, x, top + plotH - h - 2 );
                        String label = e.getKey().length() > 14 ? e.getKey().substring( 0, 13 ) + "." : e.getKey();
                        g.drawString( label, x, top + plotH + 14 + ( i % 2 ) * 12 );
                    }
                    catch ( RuntimeException | Error noFonts )
                    {
                        text = false;   // no fonts on this system: bars only
                    }
                }
                i++;
            }
        }
        finally
        {
            g.dispose();
        }
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName( "jpeg" );
        if ( !writers.hasNext() )
            throw new CQException( "No JPEG writer is available" );
        ImageWriter writer = writers.next();
        File out = new File( fileName );
        if ( out.getParentFile() != null )
            out.getParentFile().mkdirs();
        out.delete();
        try
        {
            ImageOutputStream ios = ImageIO.createImageOutputStream( out );
            try
            {
                writer.setOutput( ios );
                ImageWriteParam p = writer.getDefaultWriteParam();
                p.setCompressionMode( ImageWriteParam.MODE_EXPLICIT );
                p.setCompressionQuality( quality / 100f );
                if ( interlaced && p.canWriteProgressive() )
                    p.setProgressiveMode( ImageWriteParam.MODE_DEFAULT );
                writer.write( null, new IIOImage( img, null, null ), p );
            }
            finally
            {
                ios.close();
                writer.dispose();
            }
        }
        catch ( IOException e )
        {
            throw new CQException( "The chart could not be written to " + fileName + ": " + e.getMessage() );
        }
        return true;
    }
}
