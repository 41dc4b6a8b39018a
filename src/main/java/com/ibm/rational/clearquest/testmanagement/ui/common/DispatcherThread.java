/*
 * A background poller, checking every 500 ms, that launches only the newest dispatched thread
 * after arrivals pause. Dispatchers and the poller share m_table and m_bItemAdded under the lock
 * object o.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import java.util.Date;
import java.util.LinkedList;

// Starts the most recently dispatched thread once no newer one has arrived
// for THRESHOLD milliseconds; older entries are dropped afterwards.
public class DispatcherThread extends Thread {

	static final long THRESHOLD = 200;
	public boolean m_bItemAdded = false;

	protected class Element {
		Thread t;
		long   nTime;
	}

	protected LinkedList m_table = new LinkedList();
	Object o = new Object();
	
	public void dispatch(Thread t) {		
		synchronized(o) {
			Date d = new Date();
			Element e = new Element();
			e.t = t;
			e.nTime = d.getTime();
			m_table.add(e);
			m_bItemAdded = true;
		}
	}

	public void run() {
		Element last = null;
		while(true)
			try {
				sleep(500);
				synchronized(o) {
					int nSize = m_table.size();
					long nNow = (new Date()).getTime();
					if (nSize > 0) {
						last = (Element) m_table.getLast();
						// With A dispatched at 0 ms and B at 100 ms, a poll at 500 ms sees B idle
						// for 400 ms and starts only B. The cleared flag blocks a second start,
						// and the next poll clears the table.
						if (nNow - last.nTime > THRESHOLD) {
							if (m_bItemAdded) {
								last.t.start();
								m_bItemAdded = false;
							}
							else
								m_table.clear();
						}
					}
				}
			} catch (InterruptedException e) {
			}
	}	    
}
