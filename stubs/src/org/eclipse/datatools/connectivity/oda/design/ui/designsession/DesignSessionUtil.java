// Stand-in for the DTP ODA designer UI (org.eclipse.datatools.connectivity.oda.design.ui), which no
// registry serves: turns the runtime metadata of a query into design definitions.
package org.eclipse.datatools.connectivity.oda.design.ui.designsession;

import org.eclipse.datatools.connectivity.oda.IParameterMetaData;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.datatools.connectivity.oda.design.ColumnDefinition;
import org.eclipse.datatools.connectivity.oda.design.DataElementAttributes;
import org.eclipse.datatools.connectivity.oda.design.DataSetParameters;
import org.eclipse.datatools.connectivity.oda.design.DesignFactory;
import org.eclipse.datatools.connectivity.oda.design.ElementNullability;
import org.eclipse.datatools.connectivity.oda.design.ParameterDefinition;
import org.eclipse.datatools.connectivity.oda.design.ParameterMode;
import org.eclipse.datatools.connectivity.oda.design.ResultSetColumns;

/**
 * Builds design objects from ODA runtime metadata. Columns and parameters are walked from position
 * 1 to their count, and one shared helper gives each its name, position, native type code,
 * precision, scale and a nullability taken from two metadata flags. Parameters also get an in/out
 * mode, and an unknown mode is replaced by the caller's default.
 */
public class DesignSessionUtil
{
    private DesignSessionUtil()
    {
    }

    /** The columns of the result set, in order. */
    public static ResultSetColumns toResultSetColumnsDesign( IResultSetMetaData md ) throws OdaException
    {
        ResultSetColumns columns = DesignFactory.eINSTANCE.createResultSetColumns();
        for ( int i = 1; i <= md.getColumnCount(); i++ )
        {
            DataElementAttributes attributes = attributes( md.getColumnName( i ), i, md.getColumnType( i ),
                    md.getPrecision( i ), md.getScale( i ), md.isNullable( i ) == IResultSetMetaData.columnNoNulls,
                    md.isNullable( i ) == IResultSetMetaData.columnNullable );
            attributes.setUiDisplayName( md.getColumnLabel( i ) );
            ColumnDefinition column = DesignFactory.eINSTANCE.createColumnDefinition();
            column.setAttributes( attributes );
            columns.getResultColumnDefinitions().add( column );
        }
        return columns;
    }

    /** The parameters, in order; a parameter of unknown mode takes the given mode. */
    public static DataSetParameters toDataSetParametersDesign( IParameterMetaData md, ParameterMode defaultMode )
            throws OdaException
    {
        if ( md == null )
            return null;
        DataSetParameters parameters = DesignFactory.eINSTANCE.createDataSetParameters();
        for ( int i = 1; i <= md.getParameterCount(); i++ )
        {
            ParameterDefinition parameter = DesignFactory.eINSTANCE.createParameterDefinition();
            parameter.setAttributes( attributes( md.getParameterName( i ), i, md.getParameterType( i ), md.getPrecision( i ),
                    md.getScale( i ), md.isNullable( i ) == IParameterMetaData.parameterNoNulls,
                    md.isNullable( i ) == IParameterMetaData.parameterNullable ) );
            int mode = md.getParameterMode( i );
            parameter.setInOutMode( mode == IParameterMetaData.parameterModeUnknown ? defaultMode : toParameterModeDesign( mode ) );
            parameters.getParameterDefinitions().add( parameter );
        }
        return parameters;
    }

    public static ParameterMode toParameterModeDesign( int odaParamMode )
    {
        if ( odaParamMode == IParameterMetaData.parameterModeOut )
            return ParameterMode.OUT_LITERAL;
        if ( odaParamMode == IParameterMetaData.parameterModeInOut )
            return ParameterMode.IN_OUT_LITERAL;
        return ParameterMode.IN_LITERAL;
    }

    private static DataElementAttributes attributes( String name, int position, int type, int precision, int scale,
            boolean notNullable, boolean nullable )
    {
        DataElementAttributes a = DesignFactory.eINSTANCE.createDataElementAttributes();
        a.setName( name );
        a.setPosition( position );
        a.setNativeDataTypeCode( type );
        a.setPrecision( precision );
        a.setScale( scale );
        a.setNullability( notNullable ? ElementNullability.NOT_NULLABLE_LITERAL
                : nullable ? ElementNullability.NULLABLE_LITERAL : ElementNullability.UNKNOWN_LITERAL );
        return a;
    }
}
