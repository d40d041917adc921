/*
 * Checked exception that also keeps the message in its own field, which holds a fixed default when
 * no message is given.
 */
package com.app.pokktsdk.exceptions;

public class PokktException extends Exception {

	String message = "Pokkt Exception";

	public PokktException() {
		super();
	}

	public PokktException(String message) {
		super(message);
		this.message = message;
	}

	public PokktException(String message, Throwable cause) {
		super(message, cause);
		this.message = message;
	}

}
