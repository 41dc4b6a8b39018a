package com.ibm.rational.clearquest.testmanagement.services.execution.data;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;

import java.util.ArrayList;

/**
 * A queue for passing test items from one subsystem to another subsystem. 
 * The input subsystem calls "enqueue()' to place items on the queue 
 * OR the output subsystem calls "dequeue()' to retrieve items from the queue. 
 *
 */

public class ExecutionQueue {

	private ArrayList queue;
	private String computerName = null;
	
	public ExecutionQueue() {
		if (queue == null) {
			queue = new ArrayList();
		}
	}
	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}
	public String getComputerName() {
		return computerName;
	}
	/**
	 * Synchronized with dequeue so producer and consumer threads can share one instance.
	 */
	public synchronized void enqueue(ICQExecutable obj) {
		if (queue == null) {
			queue = new ArrayList();
		}
		queue.add(obj);
	}

	/**
	 * Removes from the front, so items come out in the order they were enqueued; returns null
	 * rather than throwing when the queue is empty.
	 */
	public synchronized ICQExecutable dequeue() {
		ICQExecutable rcd = null;
		if (!isEmpty()) {
			rcd = (ICQExecutable) queue.remove(0);
		}

		return rcd;
	}
	public synchronized void clearAll() {
		if (!isEmpty()) {
			queue.clear();
		}
	}
	public synchronized boolean isEmpty() {
		return queue.isEmpty();
	}
	
}
