package com.ibm.rational.clearquest.ui.query.filter;

import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.provider.CQGroupFilterItemProvider;
import com.ibm.rational.clearquest.core.query.filter.util.CQGroupFilterHelper;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;

public class CQPTGroupFilterItemProvider extends CQGroupFilterItemProvider {

	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public CQPTGroupFilterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Adds the filter and group filter child descriptors for personal
	 * workspaces, when no session is available, on errors, or when the
	 * user has the privilege checked below.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// The object must be a CQGroupFilter inside a CQParameterizedQuery; other types throw
		// ClassCastException.
		CQGroupFilterHelper helper = new CQGroupFilterHelper(
				(CQGroupFilter) object);
		CQParameterizedQuery cqQuery = (CQParameterizedQuery) helper
				.findCQQuery();
		CQParameterizedQueryHelper paramQueryHelper = new CQParameterizedQueryHelper(
				cqQuery);
		WorkspaceType type = paramQueryHelper.getWorkspaceType();
		// Personal workspaces always permit adding children, so the session check is skipped for
		// them.
		if (type.equals(WorkspaceType.PERSONAL_LITERAL)) {
			addAllNewChildDescriptors(newChildDescriptors, object);
			return;
			
		}

		try {
			CQSession session = paramQueryHelper.getCQSession();
			// Without a session the privilege cannot be checked, so adding children stays allowed.
			if (session == null) {
				addAllNewChildDescriptors(newChildDescriptors, object);
				return;
			}
			// Children are offered only when the session reports LB_PUBLIC_FOLDER_ADMIN; otherwise
			// no new child descriptors are added.
			boolean isAdmin = session
					.HasUserPrivilege(Constants.LB_PUBLIC_FOLDER_ADMIN);
			if (isAdmin)
				addAllNewChildDescriptors(newChildDescriptors, object);
		} catch (Exception e) {
			// A failed check is reported as an event and then treated as permitted, so errors
			// never hide the add actions.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0,
					e);
			addAllNewChildDescriptors(newChildDescriptors, object);
		}

	}

	/**
	 * Adds one plain filter and one group filter descriptor, both under the group's FilterResource
	 * feature.
	 */
	private void addAllNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		newChildDescriptors
				.add(createChildParameter(CQFilterPackage.eINSTANCE
						.getCQGroupFilter_FilterResource(), CQFilterFactory.eINSTANCE
						.createCQFilter()));
		newChildDescriptors
				.add(createChildParameter(CQFilterPackage.eINSTANCE
						.getCQGroupFilter_FilterResource(), CQFilterFactory.eINSTANCE
						.createCQGroupFilter()));
	}

}
