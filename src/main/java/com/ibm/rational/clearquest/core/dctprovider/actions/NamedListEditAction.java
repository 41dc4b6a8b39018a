package com.ibm.rational.clearquest.core.dctprovider.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Edits the members of named lists. There is one parameter per list, and the parameter name is the
 * list name.
 */
public class NamedListEditAction extends ProviderAction {

    /**
     * Name of this action.
     */
    public static final String ACTION_NAME = "editNamedList";

    /**
     * Provider field name of each list parameter.
     */
    public static final String LIST_NAME_PARAMETER_NAME = "listName";

    /**
     * Create a new action to edit named lists
     */
    public NamedListEditAction() {
        super(ACTION_NAME);
    }

    public ActionResult doActionInternal(EList artifacts, ParameterList parms, ProviderLocation provider)
            throws ProviderException {
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();

		CQSession session = ((CQAuth)provider.getAuthentication()).getCQSession();
		

		Parameter parm;
		String listName;
		Object obj;
		EList listMembers;
		
		// Walks the list passed in, not parmList. Each parameter name is used as the list name.
		for (Iterator iter=parms.getParameterList().iterator();iter.hasNext();){

			parm = (Parameter)iter.next();
			listName = parm.getName();
			obj = parm.getValue().getValue();
			
			// Only list values are written; parameters with any other value are skipped.
			if (obj instanceof EList){
				// must use get modified , because its a EList. If parameter was changed this will be true.
				if (parm.getValue().isModified()){ 
					listMembers = (EList)obj;
					try {
						// Replaces the whole membership of the list. The first failure throws and
						// stops the loop, and lists written before it keep their new members.
						session.SetListMembers(listName, convertEListToStringArray(listMembers));
					} catch (CQException ex) {
							throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
					}
				}
			}
		}
        
        return result;
    }

	
	
	/**
	 * Copy the members of a list into a string array.
	 */
	String[] convertEListToStringArray(EList list) {
		// Every element must be a String or the cast throws. An empty list gives an empty array.
		String[] array = new String[list.size()];
		int count=0;
		for (Iterator iter=list.iterator();iter.hasNext();count++){
			array[count] = (String)iter.next();
		}
		return array;
	}

	/**
     * Get the parameter list of named lists, one parameter per list holding
     * its members.
     * 
     * @param artifacts
     *            Selected artifacts (ignored in this case).
     * @param provider
     *            Repository information
     * @return A parameter list with one parameter per named list.
     */
    public ParameterList getParameterList(EList artifacts, ProviderLocation provider) throws ProviderException {

		CQSession session = ((CQAuth)provider.getAuthentication()).getCQSession();
		try {
	        // A new list is built on each call and is not stored in parmList.
	        ParameterList parms = DctproviderFactory.eINSTANCE.createCQParameterList();
			String[] listNames = session.GetListDefNames();
			Parameter parm;
			String[] members;
			EList memberList;
			for (int i = 0; i < listNames.length; i++) {
				parm = DctproviderFactory.eINSTANCE.createCQParameter();
				parm.setName(listNames[i]);
				// Every parameter shares this provider field name, so the list identity lives only
				// in the parameter name.
				parm.setProviderFieldName(LIST_NAME_PARAMETER_NAME);
				members = session.GetListMembers(listNames[i]);
				memberList = new BasicEList();
				for (int j=0;j< members.length ;j++){
					memberList.add(members[j]);
				}
				parm.setValue(memberList);
				parms.getParameterList().add(parm);
			}
			return parms;
		} catch (CQException ex) {
			throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
		}
	}
}
