package com.ibm.rational.clearquest.core.notebook;

import com.ibm.rational.dct.core.formfield.impl.FormFieldImpl;

/**
 * This form field is for use with Active X controls.
 *
 */
public class ActiveXFormField extends FormFieldImpl
 {

	// The registration name for the activeXcontrol
	private String _regName = null;
	/**
	 * Both scripts start null and are only stored and returned here; nothing in this class runs
	 * them.
	 */
	private String _initScript = null;
	private String _actionScript = null;


	public String getRegisteredName(){
		return _regName;
	}

	/**
	 * Any value is accepted, including null, and replaces the previous registration name.
	 */
	public void setRegisteredName(String name){
		_regName = name;
	}

	public String getActionScript(){
		return _actionScript;
	}

	public void setActionScript(String script){
		_actionScript = script;
	}

	public String getInitScript(){
		return _initScript;
	}

	public void setInitScript(String script){
		_initScript = script;
	}
}
