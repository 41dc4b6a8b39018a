package com.ibm.rational.dct.core.util;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

/**
 * Defines provider location change event data
 */
public class ProviderLocationChangeEvent {
    /**
     * Value provided to event, indicates event type
     */
    public static final int PRE_PROVIDER_LOCATION_CHANGE_EVENT = 0;
    /**
     * Value provided to event, indicates event type
     */
    public static final int POST_PROVIDER_LOCATION_CHANGE_EVENT = 1;
    /**
     * Value provided to event, indicates event type
     */
    public static final int PRE_LOGOUT_EVENT = 2;
    /**
     * Value provided to event, indicates event type
     */
    public static final int POST_LOGOUT_EVENT = 3;
    /**
     * Value provided to event, indicates event type
     */
    public static final int PROVIDER_LOCATION_CHANGE_FAILURE = 4;
    /**
     * Value provided to event, indicates event type
     */
    public static final int VIEW_DISPOSE = 5;
    /**
     * Value provided to event, indicates event type
     */
    public static final int CLEANUP_ON_LOGOUT = 6;
    /**
     * Value provided to event, indicates event type
     */
    public static final int PRE_SESSION_EXPIRED = 7;
    /**
     * Value provided to event, indicates event type
     */
    public static final int POST_SESSION_EXPIRED = 8;
    /**
     * Value provided to event, indicates event type
     */
    public static final int SESSION_RESTORED = 9;
    
    /**
     * Holds one of the event type constants above; the value is not checked, so any int is kept as
     * given.
     */
    private int eventType_;
    /**
     * Typed as Object so this class does not depend on any windowing library; null until setWindow
     * is called.
     */
    private Object window_;
    
    private ProviderLocation providerLocation_;
    
    /**
     * Constructor
     * @param eventType
     * @param providerLocation
     */
    public ProviderLocationChangeEvent(int eventType, ProviderLocation providerLocation) {
        // The provider location is fixed at construction and has no setter, while the event type
        // can be changed later with setEventType.
        providerLocation_ = providerLocation;
        eventType_ = eventType;
    }
    
    /**
     * Sets the type of event to be processed
     * @param eventType
     */
    public void setEventType(int eventType) {
        // Lets one event object be reused for another phase, such as pre and then post, after the
        // same location.
        eventType_ = eventType;
    }
    
    /**
     * Returns the event type
     * @return
     */
    public int getEventType() {
        return eventType_;
    }
    
    /**
     * Returns the provider location associated with the event
     * @return
     */
    public ProviderLocation getProviderLocation() {
        return providerLocation_;
    }
    
    /**
     * Sets the window associated with the event
     * @param window
     */
    public void setWindow(Object window) {
        window_ = window;
    }
    
    /**
     * Returns the window associated with the event
     * @return
     */
    public Object getWindow() {
        return window_;
    }
}
