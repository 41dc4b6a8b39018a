// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.dnd;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * A drag and drop transfer of Java objects within this program: the object stays in memory and
 * only a time stamp goes through the native transfer.
 */
public class LocalTransfer extends ByteArrayTransfer {

	protected static final String TYPE_NAME = "local-transfer-format" + System.currentTimeMillis(); //$NON-NLS-1$

	protected static final int TYPE_ID = registerType(TYPE_NAME);

	protected static LocalTransfer instance;

	/** The time stamp of the object being transferred. */
	protected long startTime;

	/** The object being transferred. */
	protected Object object;

	protected LocalTransfer() {
	}

	public static synchronized LocalTransfer getInstance() {
		if (instance == null) {
			instance = new LocalTransfer();
		}
		return instance;
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	/**
	 * Keeps the object; with transfer data, sends its time stamp.
	 */
	public void javaToNative(Object object, TransferData transferData) {
		startTime = System.currentTimeMillis();
		this.object = object;
		if (transferData != null) {
			super.javaToNative(String.valueOf(startTime).getBytes(), transferData);
		}
	}

	/**
	 * Returns the object kept for the time stamp received. While a drag is still over its target
	 * some platforms send no data yet: then the object kept is returned.
	 */
	public Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null) {
			return object;
		}
		try {
			long time = Long.parseLong(new String(bytes).trim());
			return time == startTime ? object : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
