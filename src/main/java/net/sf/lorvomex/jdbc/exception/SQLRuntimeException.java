package net.sf.lorvomex.jdbc.exception;

/**
 * Unchecked wrapper of a SQLException, so callers need not declare it.
 */
public class SQLRuntimeException extends RuntimeException {

	static final long serialVersionUID = 0l;

	public SQLRuntimeException(Throwable cause) {
		super(cause);
	}

}
