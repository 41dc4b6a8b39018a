package com.ibm.dltj;

/**
 * Read/write locking of a dictionary. The write lock is re-entrant: the
 * thread that holds it may take it again, and it is released when every
 * {@link #lockWrite()} has been matched by an {@link #unlockWrite()}.
 */
public class LockManager {

    /** object to synchronize readers of the dictionary on */
    public final Object readLockObject = new Object();

    private Thread writer = null;
    private int writeCount = 0;
    private boolean closed = false;

    /**
     * Takes the write lock, waiting while another thread holds it.
     */
    public synchronized void lockWrite() throws DLTException {
        Thread current = Thread.currentThread();
        // Waits only while another thread writes. The holding thread passes at once, which makes
        // the lock re-entrant.
        while (writer != null && writer != current) {
            try {
                wait();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so that callers can still see it.
                Thread.currentThread().interrupt();
                throw new DLTException(e.getMessage());
            }
        }
        // Checked after the wait, so a writer that waited while the dictionary was closed fails
        // instead of writing.
        if (closed)
            throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
        writer = current;
        writeCount++;
    }

    /**
     * Releases one hold of the write lock.
     */
    public synchronized void unlockWrite() throws DLTException {
        if (writer != Thread.currentThread())
            throw new DLTException(Messages.getString("wrong.call")); //$NON-NLS-1$
        // Only the last matching unlock frees the lock and wakes the threads waiting in lockWrite
        // or lockClose.
        if (--writeCount == 0) {
            writer = null;
            notifyAll();
        }
    }

    /**
     * Marks the dictionary closed, waiting until no other thread writes.
     */
    public synchronized void lockClose() throws DLTException {
        Thread current = Thread.currentThread();
        while (writer != null && writer != current) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new DLTException(e.getMessage());
            }
        }
        // Closed never goes back to false, so every later lockWrite throws.
        closed = true;
    }
}
