/*
 * Unchecked exception with constructors for no argument, a message, a message with a cause, or a
 * cause.
 */
package net.sf.lorvomex.jdbc.exception;

public class NotInstantiationException extends RuntimeException {

	static final long serialVersionUID = 0l;

	public NotInstantiationException() {
		super();
	}

	public NotInstantiationException(String s) {
		super(s);
	}

	public NotInstantiationException(String s, Throwable cause) {
		super(s, cause);
	}

	public NotInstantiationException(Throwable cause) {
		super(cause);
	}



}
