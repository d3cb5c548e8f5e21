/*
 * Checked exception that JWTValidator throws when the verifier rejects a token, carrying the
 * verifier's message and its exception as the cause.
 */
package com.lanbelor.jwtutils.builders;

public class JWTValidationException extends Exception {

	private static final long serialVersionUID = -6086233058014775060L;

	public JWTValidationException() {
		
	}

	public JWTValidationException(String message) {
		super(message);
		
	}

	public JWTValidationException(Throwable cause) {
		super(cause);
		
	} 

	public JWTValidationException(String message, Throwable cause) {
		super(message, cause);
		
	}

	/**
	 * Passes the suppression and stack-trace flags straight to Exception.
	 */
	public JWTValidationException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
		
	}

	
}
