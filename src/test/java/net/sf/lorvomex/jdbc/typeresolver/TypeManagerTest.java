/*
 * Checks that TypeManager and SQLTypeManager merge a resolver named in a META-INF/services file
 * with their defaults, and report a class name that cannot be loaded. withServices writes that
 * file into a temporary directory and exposes it through the thread's context class loader only
 * while the call runs.
 */
package net.sf.lorvomex.jdbc.typeresolver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.sf.lorvomex.jdbc.exception.NotFoundTypeResolverException;
import net.sf.lorvomex.jdbc.type.Type;
import net.sf.lorvomex.jdbc.type.impl.IntegerType;
import net.sf.lorvomex.jdbc.type.impl.ObjectType;
import net.sf.lorvomex.jdbc.type.impl.StringType;

class TypeManagerTest {

	/**
	 * Replaces only the String converter, so every other default must remain.
	 */
	public static class MyTypeResolver implements TypeResolver {
		public Map<Class<?>, Type> getTypes() {
			Map<Class<?>, Type> types = new HashMap<Class<?>, Type>();
			types.put(String.class, new ObjectType());
			return types;
		}
	}

	/**
	 * Replaces the VARCHAR converter and adds one for OTHER.
	 */
	public static class MySQLTypeResolver implements SQLTypeResolver {
		public Map<Integer, Type> getTypes() {
			Map<Integer, Type> types = new HashMap<Integer, Type>();
			types.put(Types.VARCHAR, new ObjectType());
			types.put(Types.OTHER, new ObjectType());
			return types;
		}
	}

	@TempDir
	File dir;

	/**
	 * The services file is named after the interface and holds the provider's class name, per the
	 * java.util.ServiceLoader convention.
	 */
	private <T> T withServices(Class<?> service, String provider, Supplier<T> call) throws IOException {
		File file = new File(dir, "META-INF/services/" + service.getName());
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), provider.getBytes("UTF-8"));
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		// The old loader is the parent, so the test's own classes, such as MyTypeResolver, stay
		// loadable.
		thread.setContextClassLoader(new URLClassLoader(new URL[] {dir.toURI().toURL()}, loader));
		try {
			return call.get();
		} finally {
			// Restored in finally, so a failing call does not leave later tests seeing this
			// services file.
			thread.setContextClassLoader(loader);
		}
	}

	@Test
	void servicesTypeResolverOverridesDefaults() throws IOException {
		Map<Class<?>, Type> types = withServices(TypeResolver.class, MyTypeResolver.class.getName(), TypeManager::getTypes);
		assertTrue(types.get(String.class) instanceof ObjectType);
		// int.class, which the services resolver does not name, still maps to IntegerType.
		assertTrue(types.get(int.class) instanceof IntegerType);
	}

	@Test
	void servicesSQLTypeResolverOverridesAndAddsToDefaults() throws IOException {
		Map<Integer, Type> types = withServices(SQLTypeResolver.class, MySQLTypeResolver.class.getName(), SQLTypeManager::getTypes);
		assertTrue(types.get(Types.VARCHAR) instanceof ObjectType);
		assertTrue(types.get(Types.OTHER) instanceof ObjectType);
		assertTrue(types.get(Types.INTEGER) instanceof IntegerType);
		// INTEGER and LONGVARCHAR keep their default converters beside the two from the services
		// resolver.
		assertTrue(types.get(Types.LONGVARCHAR) instanceof StringType);
	}

	@Test
	void missingResolverClassIsReported() {
		// A services file naming a class that does not exist makes both managers throw
		// NotFoundTypeResolverException.
		assertThrows(NotFoundTypeResolverException.class, () -> withServices(TypeResolver.class, "no.such.Resolver", TypeManager::getTypes));
		assertThrows(NotFoundTypeResolverException.class, () -> withServices(SQLTypeResolver.class, "no.such.Resolver", SQLTypeManager::getTypes));
	}
}
