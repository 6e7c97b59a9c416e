/*
 * Unchecked exception, so it needs no throws clause; its constructors take nothing, a message, a
 * cause, or both.
 */
package net.sf.lorvomex.jdbc.exception;

public class NotFoundTypeResolverException extends RuntimeException {

	static final long serialVersionUID = 0l;

	public NotFoundTypeResolverException() {
		super();
	}

	public NotFoundTypeResolverException(String s) {
		super(s);
	}

	public NotFoundTypeResolverException(String s, Throwable cause) {
		super(s, cause);
	}

	public NotFoundTypeResolverException(Throwable cause) {
		super(cause);
	}



}
