/*
 * A hook handler that, while a record action is in progress, lets the user reorder and reselect a
 * test suite's configured test cases in the CTC order view. The results are then copied back into
 * the entity's fields. A per-instance list of entities being edited blocks re-entry for the same
 * entity, since the field writes can fire the hook again. The dialog work runs on the SWT display
 * thread through syncExec, so runHook blocks until it closes. It returns an empty string on every
 * path.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.CTCOrderView;
import com.ibm.rational.clearquest.ui.HookDelegator;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class SuiteConfigureHookDelegator implements HookDelegator
{
	/**
	 * Entities currently inside runHook; membership is tested with contains, so it follows
	 * CQEntity's equals.
	 */
	private List m_lRunning;
	
	public SuiteConfigureHookDelegator()
	{
		m_lRunning = new ArrayList();
	}
	
	public String runHook(CQEntity entity, String hookName, ActionGuiWidget widget)
	{
		String sRet = "";

		// A nested call for the same entity returns at once, without touching any fields.
		if(m_lRunning.contains(entity))
			return sRet;		// we are already editing this so don't do so again

		//put this in the running map so when it causes a value change in the entity,
		//we don't re-call this widget and come through here again
		m_lRunning.add(entity);		

		try
		{
		try 
		{
			try
			{
				// A CQException from here onward, such as on reading configuration, is silently
				// ignored; other exceptions are logged.
				String configValue = entity.GetFieldStringValue("configuration");
				if (configValue.length() > 0)
				{
					// work directly on the entity
					final CQEntity myEntity = entity;		
					// The tmtestsuite type from the entity's own provider location is used to
					// build an artifact snapshot of the entity.
					CQArtifactTypeImpl artifactTypeImpl = (CQArtifactTypeImpl) CQBridge.getProviderLocationFromEntity(myEntity).getArtifactType("tmtestsuite");
					// Fields are marked LB_OPTIONAL before the dialog and restored to LB_READONLY
					// afterwards. The restore is skipped if an exception escapes in between.
					entity.SetFieldRequirednessForCurrentAction("ctcorder", Constants.LB_OPTIONAL);
					entity.SetFieldRequirednessForCurrentAction("visibleorder", Constants.LB_OPTIONAL);
					entity.SetFieldRequirednessForCurrentAction("configuredtestcases", Constants.LB_OPTIONAL);

					Display.getDefault().syncExec(new Runnable()
					{
						public void run()
						{
							// The view edits the artifact snapshot, not the entity, so the values
							// must be copied back afterwards.
							CQArtifact art = artifactTypeImpl.populateArtifactWithAllAttributes(myEntity);
							CTCOrderView view = new CTCOrderView(Display.getDefault().getActiveShell());
							view.showTestSuiteView(art, false);
							try
							{
								// The two order fields are copied as strings.
								myEntity.SetFieldValue("ctcorder", art.getAttribute("ctcorder").getValue().toString());
								myEntity.SetFieldValue("visibleorder", art.getAttribute("visibleorder").getValue().toString());
								// work with the configured test cases
								String[] values = myEntity.GetFieldStringValueAsList("configuredtestcases");
								for(int i= 0 ; i < values.length ; i++)
									myEntity.DeleteFieldValue("configuredtestcases", values[i]);

								StringTokenizer st = new StringTokenizer(art.getAttribute("configuredtestcases").getValue().toString(), "\n");
								while(st.hasMoreTokens())
									myEntity.AddFieldValue("configuredtestcases", st.nextToken());
							} catch(ProviderException exc)
							{
								// Errors inside the Runnable are logged here and do not reach the
								// outer handlers.
								ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, exc, LoggingConstants.LOG_FILES_ONLY, null);
							} catch(CQException exc)
							{
								ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, exc, LoggingConstants.LOG_FILES_ONLY, null);
							}
						}
					});

					// The fields return to read-only once the dialog has closed.
					entity.SetFieldRequirednessForCurrentAction("ctcorder", Constants.LB_READONLY);
					entity.SetFieldRequirednessForCurrentAction("visibleorder", Constants.LB_READONLY);
					entity.SetFieldRequirednessForCurrentAction("configuredtestcases", Constants.LB_READONLY);
				}
				else
				{
					// An empty configuration shows the "SuiteConfigureAction.0" message on the
					// workbench display instead of the editor.
					IWorkbench workbench = PlatformUI.getWorkbench();
					Display display = null;
					display = workbench.getDisplay();

					display.syncExec(new Runnable()
					{
						public void run()
						{
							MessageBox box = new MessageBox (ServicesPlugin.getShell(), SWT.OK);
							box.setMessage(Messages.getString("SuiteConfigureAction.0"));
							box.open();
						}
					});
				}			
			} 
			catch (CQException ignore)
			{
				//Safe to ignore	
			}
		}
		catch (Exception e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		}
		catch (RuntimeException e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
	
		// Reached after any caught exception, so a later hook call for this entity runs normally.
		m_lRunning.remove(entity);
	
		return sRet;
	}
}
