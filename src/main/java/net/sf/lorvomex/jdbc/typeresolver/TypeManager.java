/*
 * Builds the map from Java classes to Type handlers, combining the first TypeResolver listed in a
 * META-INF/services file with the built-in DefaultTypeResolver. getTypes gets a provider through
 * getFindTypeResolver and passes its map, together with the default map, to mergeTypes. Each call
 * repeats the class-path scan and creates fresh resolver instances, because no result is cached.
 */
package net.sf.lorvomex.jdbc.typeresolver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import net.sf.lorvomex.jdbc.exception.NotFoundTypeResolverException;
import net.sf.lorvomex.jdbc.type.Type;
import net.sf.lorvomex.jdbc.typeresolver.impl.DefaultTypeResolver;

public class TypeManager {

	public static Map<Class<?>, Type> getTypes(){
		TypeResolver typeresolver = getFindTypeResolver();
		if(typeresolver == null){
			return getDefaultTypeResolver().getTypes();
		}
		Map<Class<?>, Type> types = typeresolver.getTypes();
		return mergeTypes(types, getDefaultTypeResolver().getTypes());
	}
	
	/**
	 * Only keys missing from the provider map are copied in, so the provider overrides the default
	 * for the same Class. The provider's map is changed in place and returned. If the provider
	 * returns null, the default map is used as it is.
	 */
	private static Map<Class<?>, Type> mergeTypes(Map<Class<?>, Type> types, Map<Class<?>, Type> defaulttypes){
		if(types == null)
			return defaulttypes;
		Iterator<Map.Entry<Class<?>, Type>> iterator =  defaulttypes.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry<Class<?>, Type> entry = iterator.next();
			if(!types.containsKey(entry.getKey()))
				types.put(entry.getKey(), entry.getValue());
		}
		return types;
	}
	
	private static TypeResolver getDefaultTypeResolver(){
		return new DefaultTypeResolver();
	}
	
	private static final String SERVICES_FILE = new StringBuilder().append(
	    "META-INF/services/").append(TypeResolver.class.getName()).toString();
	
	private static TypeResolver getFindTypeResolver(){
		ClassLoader classloader = Thread.currentThread().getContextClassLoader();
		if(classloader == null){
			classloader = TypeResolver.class.getClassLoader();
		}
		String name = null;
		try {
			Enumeration<URL> providerDefinitions = classloader.getResources(SERVICES_FILE);
			while(providerDefinitions.hasMoreElements()){
				URL url = providerDefinitions.nextElement();
				InputStream stream = url.openStream();
				try{
					BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 100);
					name = reader.readLine();
					while(name != null){
						name = name.trim();
						if(!name.startsWith("#")){
							Class<?> providerClass = loadClass(name, TypeResolver.class);
							if(isInstantiate(providerClass)){
								return createInstance(providerClass);
							}
						}
						name = reader.readLine();
					}
				}finally{
					// Closing in finally also covers the early return taken when a provider is
					// found.
					stream.close();
				}
			}
		}catch(IOException e){
			throw new NotFoundTypeResolverException(e);
		}catch(ClassNotFoundException e){
			throw new NotFoundTypeResolverException(e);
		}
		return getDefaultTypeResolver();
	}
	
	/**
	 * The listed class must implement TypeResolver, or the cast throws ClassCastException, which
	 * is not wrapped.
	 */
	private static TypeResolver createInstance(Class<?> typeresolverclass){
		try {
			return (TypeResolver)typeresolverclass.newInstance();
		}catch (InstantiationException e) {
			throw new NotFoundTypeResolverException(e);
		}catch (IllegalAccessException e) {
			throw new NotFoundTypeResolverException(e);
		}
	}
	
	private static boolean isInstantiate(Class<?> typeresolverclass){
		try{
			typeresolverclass.newInstance();
			return true;
		}catch(Exception ignore){
			return false;
		}
	}

	/**
	 * Tries the thread's context class loader first. If that loader is absent or cannot find the
	 * name, Class.forName retries with the caller's loader and initializes the class.
	 */
	private static Class<?> loadClass(String name, Class<?> caller)
	    throws ClassNotFoundException {
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader != null) {
				return loader.loadClass(name);
			}
		}catch (ClassNotFoundException e) {
			if (caller == null) {
				throw e;
			}
		}
		return Class.forName(name, true, caller.getClassLoader());
	}
	
}
