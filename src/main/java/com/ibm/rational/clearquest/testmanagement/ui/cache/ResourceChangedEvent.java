package com.ibm.rational.clearquest.testmanagement.ui.cache;

/**
* The event that is fired when a resource inside a folder is changed (either a new resource or just
* an attribute of a resource has changed).
* To use it, add and remove a listener (an object implementing {@link IResourceChangedListener} from {@link ResourceChangedEventDispatcher}.
* Once the listener is activated, the 
* {@link IResourceChangedListener#resourceChanged} method will be called.
*/
public class ResourceChangedEvent {

    private Object _resource = null;
    public static final int NEW_RESOURCE = 1;
    public static final int MODIFIED_RESOURCE = 2;
    public static final int RESOURCE_CHANGED_STATE = 3;
	/**
	 * The value matches Constants.LB_DELETE, the action type that TestAssetBrowserCache treats as a
	 * delete.
	 */
	public static final int RESOURCE_DELETED = 7;

    /**
     * Stays -1 only if never set; every constructor overwrites it with the caller's value, which
     * is not validated.
     */
    private int _type = -1;

    public ResourceChangedEvent(Object resource, int type) {
        _resource = resource;
        _type = type;
    }

    public Object getResource() {
        return _resource;
    }

     public int getType() {
        return _type;
    }
}
