/*
 * Unchecked exception offering the four usual RuntimeException constructors: empty, message,
 * message with cause, or cause alone.
 */
package net.sf.lorvomex.jdbc.exception;

public class IgnoreColumnException extends RuntimeException {

	static final long serialVersionUID = 0l;

	public IgnoreColumnException() {
		super();
	}

	public IgnoreColumnException(String s) {
		super(s);
	}

	public IgnoreColumnException(String s, Throwable cause) {
		super(s, cause);
	}

	public IgnoreColumnException(Throwable cause) {
		super(cause);
	}



}
