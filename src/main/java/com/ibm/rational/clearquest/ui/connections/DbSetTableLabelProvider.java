/*
 * Adapts the inherited database-set label provider to table columns, with text only and no images.
 */
package com.ibm.rational.clearquest.ui.connections;

import com.ibm.rational.clearquest.ui.dbsets.DbSetsLabelProvider;

import org.eclipse.emf.edit.provider.ITableItemLabelProvider;

public class DbSetTableLabelProvider extends DbSetsLabelProvider implements
		ITableItemLabelProvider {

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ITableItemLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object object, int columnIndex) {
		// Every column, whatever its index, shows the inherited getText label; the panel's
		// database-set table has just one column.
		return( getText(object) );
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ITableItemLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Object getColumnImage(Object object, int columnIndex) {
		return( null );
	}

}
