package net.sf.lorvomex.jdbc.typeresolver;

import java.util.Map;

import net.sf.lorvomex.jdbc.type.Type;

/**
 * Implementations are listed in META-INF/services under this interface's name and override
 * DefaultTypeResolver.
 */
public interface TypeResolver {

	/**
	 * Returns the types keyed by Java class.
	 */
	Map<Class<?>, Type> getTypes();
	
}
