/*
 * Keeps a user and a database together with the combined string that carries both.
 */
package com.ibm.rational.clearquest.testmanagement.services.cqbridge;

public class Auth {
	private String user = null;
	private String database = null;
	private String authString = null;
	public Auth(String authString) {
		this.authString = authString;
		int index = authString.indexOf(',');
		// The split is at the first comma, so "u,db,x" gives user "u" and database "db,x"; with no
		// comma both stay null.
		if (index == -1)
			return;
		user = authString.substring(0, index);
		database = authString.substring(index + 1);
	}
	public Auth(String user, String database) {
		authString = user + Messages.getString("Auth.0") + database; //$NON-NLS-1$
		this.user = user;
		this.database = database;
	}
	public String getUser() {
		return user;
	}
	public String getDatabase() {
		return database;
	}
	public String getAuth() {
		return authString;
	}
}
