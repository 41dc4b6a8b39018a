/*
 * Builds two remote events, one for a Defect and one for a Feature artifact at the view's current
 * location, and announces them to listeners as newly added data. Each event carries the provider
 * name, the location's server, an action name and a map from attribute name to the string form of
 * each value, taken from the first artifact a name query returns. The events are wrapped in the
 * query-result RemoteEvent type with the provider's RemoteEvent mapper, tagged with their action
 * names, and sent together through the data change dispatcher.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.RemoteEvent;
import com.ibm.rational.dct.core.util.DataChangeEvent;
import com.ibm.rational.dct.core.util.DataChangeEventDispatcher;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class TestAction extends Action {

    /**
     * Supplies the current provider location that every query and event field comes from.
     */
    private QueryResultView view_;

    public TestAction(String text, ImageDescriptor descriptor, QueryResultView view) {
        super(text, descriptor);
        view_ = view;
    }

    public void run() {
        RemoteEvent defectEvent = CoreFactory.eINSTANCE.createRemoteEvent();
        ProviderLocation location = view_.getCurrentLocation();
        defectEvent.setProviderName(location.getProvider().getName());
        defectEvent.setProviderLocation(location.getProviderServer());
        defectEvent.setArtifactTypeName("Defect"); //$NON-NLS-1$
        defectEvent.setActionName("DefectOpen"); //$NON-NLS-1$
        HashMap defectAttributes = new HashMap();

        // If the query throws a ProviderException, the exception is dropped and the event still
        // goes out, with an empty attribute map.
        try {
            EList datas = location.getArtifactType("Defect").query("name in ('135')"); //$NON-NLS-1$ //$NON-NLS-2$
            Artifact defect = (Artifact) datas.get(0);
            for (Iterator i = defect.getAttributeList().iterator(); i.hasNext();) {
                Attribute a = (Attribute) i.next();
                // Values are stored through toString, keyed by attribute name; a repeated name
                // keeps the last value put.
                defectAttributes.put(a.getName(), a.getValue().toString());
            }
        } catch (ProviderException e) {

        }
        defectEvent.setAttributeMap(defectAttributes);
        // The wrapper pairs the core event with the provider's mapper for RemoteEvent and the flag
        // true; its provider action is then set to the event's action name.
        com.ibm.rational.dct.ui.queryresult.RemoteEvent defectElement = new com.ibm.rational.dct.ui.queryresult.RemoteEvent(
                defectEvent, location.getProvider().getMapper(RemoteEvent.class), true);
        defectElement.setProviderAction(defectEvent.getActionName());

        RemoteEvent featureEvent = CoreFactory.eINSTANCE.createRemoteEvent();
        featureEvent.setProviderName(location.getProvider().getName());
        featureEvent.setProviderLocation(location.getProviderServer());
        featureEvent.setArtifactTypeName("Feature"); //$NON-NLS-1$
        featureEvent.setActionName("FeatureOpen"); //$NON-NLS-1$
        HashMap featureAttributes = new HashMap();

        try {
            // The Feature event is filled the same way, with the same fallback to an empty map on
            // a ProviderException.
            EList datas = location.getArtifactType("Feature").query("name in ('39')"); //$NON-NLS-1$ //$NON-NLS-2$
            Artifact feature = (Artifact) datas.get(0);
            for (Iterator i = feature.getAttributeList().iterator(); i.hasNext();) {
                Attribute a = (Attribute) i.next();
                featureAttributes.put(a.getName(), a.getValue().toString());
            }
        } catch (ProviderException e) {

        }
        featureEvent.setAttributeMap(featureAttributes);
        com.ibm.rational.dct.ui.queryresult.RemoteEvent featureElement = new com.ibm.rational.dct.ui.queryresult.RemoteEvent(
                featureEvent, location.getProvider().getMapper(RemoteEvent.class), true);
        featureElement.setProviderAction(featureEvent.getActionName());
        List data = new Vector();

        data.add(defectElement);
        data.add(featureElement);
        // Both wrapped events go out in a single DATA_ADD DataChangeEvent with a null source.
        DataChangeEvent dEvt = new DataChangeEvent(null, data, DataChangeEvent.DATA_ADD);
        DataChangeEventDispatcher.getInstance().fireDataChangeEvent(dEvt);

    }
}
