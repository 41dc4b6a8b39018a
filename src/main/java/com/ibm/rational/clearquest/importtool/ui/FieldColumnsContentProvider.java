/*
 * Content provider that offers a list of field names with an empty string first, so the first
 * choice is blank. For example, fields ["A","B"] yield ["", "A", "B"].
 */
package com.ibm.rational.clearquest.importtool.ui;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FieldColumnsContentProvider implements IStructuredContentProvider{

    /**
     * The EList constructor shares the caller's list, while the List constructor makes a copy.
     */
    EList fieldList_ = null;
    public FieldColumnsContentProvider(EList fieldList)
    {
        this.fieldList_ = fieldList; 
    }
    
    /**
     * Copies element by element into a new BasicEList, so later changes to the source list are not
     * seen here.
     */
    public FieldColumnsContentProvider(List fieldList)
    {
        fieldList_ = new BasicEList();
        for(int i =0;i <fieldList.size();i++)
        {
            fieldList_.add(fieldList.get(i));
        }
    }
    
    public Object[] getElements(Object element) 
    {
        return getFieldColumns();
    }
 
    private String[] getFieldColumns()
    {
        // Makes one slot more than the list. Index 0 holds "" and field i goes to index i+1, and
        // every entry must be a String.
        int elementCount = fieldList_.size()+1;
        String[] fields = new String[elementCount];
        fields[0] = "";
        for(int i = 0; i< elementCount -1;i++)
        {
          fields[i+1] = (String)fieldList_.get(i);
        }     
    return fields;
    }
    
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) 
    {
        
    }

    public void dispose() 
    {
        
    }

}
