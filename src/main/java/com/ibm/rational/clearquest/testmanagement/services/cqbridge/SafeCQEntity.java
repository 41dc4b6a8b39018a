/*
 * Each public method takes the location's lock, forwards to the CQEntity method of the same name
 * and releases the lock in a finally block, so the lock is freed even when ClearQuest throws. The
 * two constructors differ only in where the entity and location come from, and that origin later
 * decides whether finalization detaches the native entity.
 */
package com.ibm.rational.clearquest.testmanagement.services.cqbridge;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.swt.widgets.Display;

/* ---------------------------------------------------------
 * Wraps a CQEntity so that each call on it runs while holding
 * the optional lock of its ProviderLocation.
 */
public class SafeCQEntity {
	CQEntity m_entity;
	ProviderLocation m_location;
	ILock m_lock;
	/**
	 * True when the entity came from a CQArtifact; only wrappers built from a bare CQEntity detach
	 * it at finalization.
	 */
	boolean m_bFromArtifact;
	
	public SafeCQEntity( CQArtifact a ) {
		m_bFromArtifact=true;
		m_entity = a.getCQEntity();
		m_location = a.getProviderLocation();
		// The lock is looked up once per wrapper and reused by every later call.
		m_lock = ArtifactJobManager.getJobManager().getOptionalLock(m_location);
	}
	
	public SafeCQEntity( CQEntity e, ProviderLocation l ) {
		m_entity=e;
		m_location=l;
		m_bFromArtifact=false;
		m_lock = ArtifactJobManager.getJobManager().getOptionalLock(m_location);
	}
	
	public void Revert() throws CQException {
		m_lock.acquire();
		try {
			m_entity.Revert();
		} finally {
			m_lock.release();
		}
	}
	
	public String Commit() throws CQException {
		try {
			m_lock.acquire();
			return m_entity.Commit();
		} finally {
			m_lock.release();
		}
	}
	public String Validate() throws CQException {
		try {
			m_lock.acquire();
			return m_entity.Validate();
		} finally {
			m_lock.release();
		}
	}
	
	public String AddFieldValue(String sField, String sValue) throws CQException {
		try {
			m_lock.acquire();
			return m_entity.AddFieldValue(sField, sValue);
		} finally {
			m_lock.release();
		}
	}

	public void EditEntity(String action) throws CQException
	{
		try {
			m_lock.acquire();
			m_entity.EditEntity(action);
		} finally {
			m_lock.release();
		}
	}
	
	public boolean IsEditable() throws CQException {
		try {
			m_lock.acquire();
			return m_entity.IsEditable();
		} finally {
			m_lock.release();
		}		
	}
	@Override
	public void finalize() throws CQException {
		//
		// Finalize can be called in any context, so we can't call Revert() and release locks.
		// Only cleanup native resources.
		//
		Display.getDefault().asyncExec( new Runnable() {
			public void run() {
					// Runs later on the display thread, so the detach happens outside the
					// finalizer thread; the isDetached check avoids detaching twice.
					if (!m_bFromArtifact && m_entity != null && !m_entity.isDetached())
						m_entity.detach();		
			}
		});
	}
	
	public String GetFieldReferencedEntityDefName(String fieldName) throws CQException {
			try {
				m_lock.acquire();
				return m_entity.GetFieldReferencedEntityDefName(fieldName);
			} finally {
				m_lock.release();
			}
	}
}
