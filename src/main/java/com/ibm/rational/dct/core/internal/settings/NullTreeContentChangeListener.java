package com.ibm.rational.dct.core.internal.settings;

/**
 * The listener a tree node holds while nobody listens: it ignores every event.
 */
public class NullTreeContentChangeListener implements ITreeContentChangeListener {

	/**
	 * One shared instance is enough because the listener holds no state.
	 */
	private static final NullTreeContentChangeListener soleInstance = new NullTreeContentChangeListener();

	public static NullTreeContentChangeListener getSoleInstance() {
		return soleInstance;
	}

	/**
	 * Protected, so only subclasses and this package create more; others use getSoleInstance.
	 */
	protected NullTreeContentChangeListener() {
	}

	public void add(TreeContentChangeEvent event) {
	}

	public void remove(TreeContentChangeEvent event) {
	}

}
