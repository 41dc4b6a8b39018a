/*
 * Interactive console driver for a ClearQuest provider. main reads a connection name, creates the
 * provider through ProviderFactory with a Login callback, creates a location and authenticates
 * through that callback. It then prints the provider's details, offers to run each artifact
 * creator action, and lists each artifact type with its action and attribute names. Input comes
 * from the Console helpers, so every step blocks on the user.
 */
package com.ibm.rational.clearquest.core.dctprovider.test;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class TestMain
{
	/**
	 * Joins five provider fields into one multi-line string, one labelled line each.
	 */
	public static String getProviderInfo(ProviderLocation prov)
	{
		Provider p = prov.getProvider();
		return "Vendor:  " + p.getVendor() + "\n" +
			"Name:    " + p.getName() + "\n" +
			"Version: " + p.getVersion() + "\n" +
			"Contact: " + p.getContactInfo() + "\n" +
			"Notes:   " + p.getAdditionalInfo();
	}

	/**
	 * When the parameter's descriptor has a choice list, the user picks by number; otherwise the
	 * user types free text, which may be empty.
	 */
	private static String getParameterFromUser(Parameter parm, Action action, ProviderLocation provider)
	{
		List	in = parm.getDescriptor().getChoicesList();
		int 	i = 1;

		if(in != null && in.size() > 0)
		{
			System.out.println("Enter data for `" + parm.getName() + "'. Please select from one of the options: ");

			Iterator iter = in.iterator();
			System.out.println("0) No data");
			while(iter.hasNext())
			{
				String selection = (String)iter.next();
				System.out.println( (i++) + ") " + selection);
			}
			
			// i ends one past the last printed number, so i - 1 is the choice count; with three
			// choices i is 4 and the maximum allowed is 3.
			int choice = Console.getIntFromUser("Please enter your selection: ", i - 1);
			
			if (choice == 0)
			{
				// Choice 0 is the "No data" entry and maps to an empty string.
				return "";
			}
			
			// Menu numbers start at 1, so choice 3 selects list index 2.
			String selected = (String)in.get(choice - 1);
			List l = new Vector();
			l.add(selected);

			
			return selected;
		}
		else
		{
			return Console.getStringFromUser("Enter data for `" + parm.getName() + "' : ", true);
		}
	}

	/**
	 * Returns null when provider creation throws, after printing the stack trace; the Login
	 * callback is kept by the provider for later authentication.
	 */
	public static Provider loadProviderType()
	{
		Provider m_provider = null;
		
		try
		{
			// Load the record database provider
			Callback c = new Login();
			m_provider = ProviderFactory.createProvider("com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl", c);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
		
		return m_provider;
	}
	
   public static void main( String[] args )
   {
		ActionResult result = null; 
	   
		try
		{

			String connection = Console.getStringFromUser("Enter connection name: ", false);

		    Provider pt = loadProviderType();
	
			ProviderLocation p = pt.createLocation(connection);

			System.out.println("Now let's try using callback...");
			// Goes through the callback given to createProvider, which prompts on the console and
			// stores the authentication on the location.
			p.getProvider().getCallback().getAuthentication(p);
			System.out.println("We're logged in!");

			System.out.println(getProviderInfo(p));

			System.out.println("Testing Creators!");
			Iterator iter = p.getArtifactCreators().iterator();
			while(iter.hasNext())
			{
				Action action = (Action)iter.next();
				if(Console.getBooleanFromUser("Test Action " + action.getName() + "t? (y/n))", "y", "n"))
				{				            
					// The action runs with no target artifacts: a null artifact for its parameters
					// and an empty list for doAction.
					ParameterList inputParms = action.getParameterList(null, p);			       		
					EList l = new BasicEList();				        				        
					result = action.doAction(l, inputParms, p);  
					System.out.println("Action successful! \n" + result.getMessage());					
				}
			}
			   
			System.out.println("Artifact types:");
			iter = p.getArtifactTypeList().iterator();
			while(iter.hasNext())
			{
				ArtifactType at = (ArtifactType) iter.next();
				System.out.println("\t" + at.getTypeName());
				Iterator iter2 = at.getAllPossibleActionList().iterator();
				System.out.println("  Actions:");
				while(iter2.hasNext())
				{
					Action act = (Action) iter2.next();
					System.out.println("\t\t" + act.getName());
				}

				iter2 = at.getDefaultAttributeList().iterator();
				System.out.println("  Attribute Names:");
				while(iter2.hasNext())
				{
					Attribute act = (Attribute) iter2.next();
					System.out.println("\t\t" + act.getName());
				}
				
			}
		} catch (ProviderException e) {
			// Only ProviderException is caught here; it is printed and main ends.
			e.printStackTrace();
			return;
		}
	}
}
