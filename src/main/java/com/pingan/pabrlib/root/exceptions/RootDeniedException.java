package com.pingan.pabrlib.root.exceptions;

/**
 * Exception thrown to indicate that a Root access was denied.
 */
public class RootDeniedException extends Exception {
	public static final long serialVersionUID = -8713947214162841310L;

	public RootDeniedException(String message) {
		super(message);
	}

}
