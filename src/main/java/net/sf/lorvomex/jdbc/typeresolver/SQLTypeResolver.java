package net.sf.lorvomex.jdbc.typeresolver;

import java.util.Map;

import net.sf.lorvomex.jdbc.type.Type;

/**
 * Implementations are listed in META-INF/services under this interface's name. Their entries
 * override DefaultSQLTypeResolver.
 */
public interface SQLTypeResolver {

	/**
	 * Returns the types keyed by SQL type code.
	 */
	Map<Integer, Type> getTypes();
	
}
