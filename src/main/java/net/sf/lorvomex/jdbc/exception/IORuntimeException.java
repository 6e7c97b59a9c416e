package net.sf.lorvomex.jdbc.exception;

/**
 * Unchecked wrapper of an IOException, so callers need not declare it.
 */
public class IORuntimeException extends RuntimeException {

	static final long serialVersionUID = 0l;

	public IORuntimeException(Throwable cause) {
		super(cause);
	}

}
