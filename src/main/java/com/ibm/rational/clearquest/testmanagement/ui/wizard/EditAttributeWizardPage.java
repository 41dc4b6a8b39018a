/*
 * Builds a wizard page that names a configuration attribute and collects new values for it. The
 * constructor connects through CQBridge with the given auth string, and createControl then lays
 * out the name field, a list of the attribute's stored values followed by values added here, and a
 * text field with an Add button. Typed values go through addValueToList into m_newValueList, and
 * populateList rebuilds the list from the stored values and then those added ones. isExistingValue
 * guards both adding and enabling the button, so a value already stored, added or listed is not
 * added twice. The page is complete once the name is non-empty.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigAttribute;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfigValue;
import com.ibm.rational.clearquest.testmanagement.ui.common.LabelField;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextButtonField;
import com.ibm.rational.clearquest.testmanagement.ui.common.TextField;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;

import java.util.LinkedList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

public class  EditAttributeWizardPage extends BasePage
{
	private static final String	m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.editattributewizardpage";

	protected ConfigAttribute m_attribute;

	protected String m_authString;

	/**
	 * True when creating an attribute; when false, createControl fills the name field from
	 * m_attribute.
	 */
	boolean			m_isNew = true ;

	protected Button        m_buttonNew = null;

	protected TextField     m_textName ;

	protected TextButtonField     m_textbutton;
	protected List     	m_valueList;

	/**
	 * Values added on this page but not stored on the attribute; populateList lists them after the
	 * stored ones.
	 */
	protected LinkedList m_newValueList;
	/**
	 * Values read from the attribute by populateList, kept so isExistingValue can match against
	 * them.
	 */
	protected LinkedList m_existingValueList;

	/**
	 * Default button saved when typing starts in the value field, so it can be put back after a
	 * value is added; null means nothing is saved yet.
	 */
	protected Button m_prevButton;
	/**
	 * Stays null if connecting fails, and then createControl leaves the value field disabled.
	 */
	protected ProviderLocation m_providerLoc = null;
	//=========================================
	public EditAttributeWizardPage(ConfigAttribute attribute, boolean isNew, String sAuthString)
	{
		super( m_pageID );
		setPageComplete(false);

		m_attribute = attribute;

		m_isNew = isNew;
		m_authString = sAuthString;
		m_newValueList = new LinkedList();
		m_existingValueList = new LinkedList();

		try {
			m_providerLoc = CQBridge.connect(m_authString);
		} catch (CQBridgeException e) {
			// without a connection m_providerLoc stays null and values cannot be added
		}

		if( isNew )
		{
			setTitle( Messages.getString("EditAttributeWizardPage.create.new") );
		}
		else
		{
			setTitle( Messages.getString("EditAttributeWizardPage.edit") );
		}

		setDescription( Messages.getString("EditAttributeWizardPage.EditAttributeDescription") );
	}
	//=========================================
	public boolean validatePage()
	{
		//the page is complete once the attribute has a name

		String name = m_textName.getText( );

		// Null and empty names both leave the page incomplete; the name is not trimmed, so spaces
		// alone count as a name.
		if(name != null && name.length( ) > 0 )
		{
			return true;
		}
		return false;
	}
	//=========================================
	public void createControl( Composite parent )
	{
		super.createControl( parent );

		Composite composite = new Composite( parent, SWT.NONE );

		GridLayout layout = new GridLayout( );
		final int COLUMNS = 3;
		layout.numColumns = COLUMNS;

		composite.setLayout( layout );

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);


		m_textName       				= new TextField( this );
		m_textName.createControl( composite, Messages.getString("EditAttributeWizardPage.attribute"), SWT.NONE, COLUMNS );

		// Only an existing attribute has a name to show; if reading it fails the field stays
		// empty.
		if(!m_isNew )
		{
			try {
				m_textName.setText( m_attribute.getAttributeName( ) );
			} catch (ProviderException e) {
				e.printStackTrace( );
			}
		}

		m_textName.getTextWidget().addKeyListener(
			new KeyListener()
			{
				public void keyPressed( KeyEvent ev )
				{
				}
				public void keyReleased( KeyEvent ev )
				{
					// Checked on each key release so completeness follows the name as it is typed.
					setPageComplete( validatePage( ) );
				}
			}
		);

		///////////
		LabelField label = new LabelField( );

		// An empty label spanning all three columns serves as a spacer row.
		label.create(composite, "", COLUMNS);

		///////////

		//Label
		label = new LabelField( );
		label.create(composite, Messages.getString("EditAttributeWizardPage.value"), COLUMNS);

		//attribute_value list

		m_valueList = new List( composite, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL );
		// Filled before layout, so the list starts with the attribute's stored values.
		populateList(m_attribute, m_valueList);

		data = new GridData (GridData.FILL_BOTH);
		data.horizontalSpan = COLUMNS;
		// Asks the layout for about 100 pixels of height for the list.
		data.heightHint = 100;
		m_valueList.setLayoutData( data );
		m_valueList.addMouseListener( new MouseAdapter( )
										{
											public void mouseDoubleClick( MouseEvent e )
											{
											}
										} );
		///////////
		label = new LabelField( );
		label.create(composite, "", COLUMNS);

		label = new LabelField( );
		label.create(composite, Messages.getString("EditAttributeWizardPage.entervalue"), COLUMNS);

		m_textbutton = new TextButtonField( this );
		m_textbutton.createControl( composite, Messages.getString("EditAttributeWizardPage.add"), SWT.NONE, COLUMNS  );

		boolean bHasPrivs = false;

		if (m_providerLoc != null){
			// The value field is enabled only when a connection exists and CQBridge reports that
			// this user may create tmconfigurationvalue records.
			bHasPrivs = CQBridge.getCanCreateArtifact("tmconfigurationvalue", m_providerLoc) ;
		}

		m_textbutton.getTextWidget().setEnabled(bHasPrivs);

		//-----
		validateButtons();
		m_textbutton.getButtonWidget().addSelectionListener(
				new  	SelectionAdapter()
				{
					public void widgetSelected(SelectionEvent e )
					{
							addValueToList();
							validateButtons( );
							m_textbutton.getTextWidget( ).setFocus( );
							// Puts back the default button saved on key press and clears the saved
							// one, so the next edit saves afresh.
							m_textbutton.setDefaultButton( m_prevButton);
							m_prevButton = null;
					}
				}
		);
		m_textbutton.getTextWidget().addKeyListener(
				new KeyListener()
				{
					public void keyPressed( KeyEvent ev )
					{
						// Saves what setDefaultButton() returns only on the first key press since
						// the last add, so later key presses don't replace it.
						if (m_prevButton ==null){
							m_prevButton = m_textbutton.setDefaultButton();
						}
					}
					public void keyReleased( KeyEvent ev )
					{
						// Enter adds the value at once, the same as pressing Add, and then puts
						// back the saved default.
						if (ev.keyCode == SWT.Selection || ev.keyCode == SWT.CR){
							addValueToList();
							m_textbutton.setDefaultButton(m_prevButton);
							m_prevButton = null;
						}
						// Runs after every key so the Add button follows the current text.
						validateButtons();
					}
				}
			);

		//----

		setPageComplete( validatePage( ) );

		setControl( composite );
	}
	//---------------------------------------------------------------------
	private void addValueToList() {
		// The text is trimmed first; blank or already known values are ignored and stay in the
		// field. For example " red " becomes "red", is queued, the field is cleared and the list
		// rebuilt.
		String value = this.m_textbutton.getText();
		if (value != null) {
			value = value.trim();
			if (value.length() > 0){
				if (!isExistingValue(value)) {
					m_newValueList.add(value);
					m_textbutton.getTextWidget().setText("");
					populateList(m_attribute, m_valueList);
					m_valueList.update();
				}
			}
		}
	}

	private void populateList(ConfigAttribute attribute, List list) {

		// Cleared first because the list is rebuilt from scratch on each call.
		list.removeAll();




		try {
			// Stored values are read only when the attribute has a name; an attribute without one
			// shows only the values added here.
			if (m_attribute.getAttributeName() != null) {
				ConfigValue [] valueList = m_attribute.getValues();
				if (valueList != null && valueList.length >= 1){
					for (int i = 0; i < valueList.length; i++) {
						String value = valueList[i].getValueField();
						list.add(value);
						this.m_existingValueList.add(value);
					}
				}
			}
			if (m_newValueList.size() > 0 ){
				for (int i = 0; i < m_newValueList.size(); i++) {
					list.add(m_newValueList.get(i).toString());
				}
			}




		} catch (CQException e) {
			e.printStackTrace();
		} catch (ProviderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Enables Add only for non-blank text that isExistingValue does not know; it trims the same
	 * way addValueToList does, so the two agree.
	 */
	protected void validateButtons () {
		String text = m_textbutton.getText();
		if (text != null ) {
			text = text.trim();
			if ((text.length()>0) && !(isExistingValue(text))){
				m_textbutton.getButtonWidget().setEnabled(true);
				return;
			}
		}
		m_textbutton.getButtonWidget().setEnabled(false);
	}

	/**
	 * Both value lists are matched exactly, while shown list items are compared ignoring case, so
	 * "Red" counts as existing when "red" is listed.
	 */
	private boolean isExistingValue(String text) {
		if (m_newValueList.contains(text)){
			return true;
		}
		if (m_existingValueList.contains(text) ){
			return true;
		}

		String[] items = m_valueList.getItems();
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length ; i++) {
				if (items[i].equalsIgnoreCase(text)) {
					return true;
				}
			}
		} else {
			return false;
		}

		return false;
	}
}
