/*
 * Builds the map from SQL type codes to Type handlers, letting a resolver named in a
 * META-INF/services file override the built-in DefaultSQLTypeResolver entry by entry. getTypes
 * finds a provider with getFindTypeResolver, then mergeTypes fills in every code the provider left
 * out, using the defaults. Nothing is cached, so each call rescans the class path and builds new
 * resolvers.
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
import net.sf.lorvomex.jdbc.typeresolver.impl.DefaultSQLTypeResolver;

public class SQLTypeManager {

	public static Map<Integer, Type> getTypes(){
		SQLTypeResolver typeresolver = getFindTypeResolver();
		if(typeresolver == null){
			return getDefaultSQLTypeResolver().getTypes();
		}
		Map<Integer, Type> types = typeresolver.getTypes();
		return mergeTypes(types, getDefaultSQLTypeResolver().getTypes());
	}
	
	/**
	 * On equal keys the provider's entries win, and the defaults only fill gaps. Those gaps are
	 * filled in the provider's own map, which must therefore be mutable. For example, a provider
	 * that maps only Types.VARCHAR keeps that entry and gains CHAR, DATE and the rest.
	 */
	private static Map<Integer, Type> mergeTypes(Map<Integer, Type> types, Map<Integer, Type> defaulttypes){
		if(types == null)
			return defaulttypes;
		Iterator<Map.Entry<Integer, Type>> iterator =  defaulttypes.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry<Integer, Type> entry = iterator.next();
			if(!types.containsKey(entry.getKey()))
				types.put(entry.getKey(), entry.getValue());
		}
		return types;
	}
	
	private static SQLTypeResolver getDefaultSQLTypeResolver(){
		return new DefaultSQLTypeResolver();
	}

	private static final String SERVICES_FILE = new StringBuilder().append(
	    "META-INF/services/").append(SQLTypeResolver.class.getName()).toString();
	
	private static SQLTypeResolver getFindTypeResolver(){
		ClassLoader classloader = Thread.currentThread().getContextClassLoader();
		if(classloader == null){
			classloader = TypeResolver.class.getClassLoader();
		}
		String name = null;
		try {
			// Each line is trimmed, and lines starting with # are skipped. The first class that
			// loads and constructs ends the search. When none does, the default resolver is
			// returned instead of null.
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
							// A name that fails to load stops the search with
							// NotFoundTypeResolverException. A class that loads but cannot be
							// constructed is only skipped.
							Class<?> providerClass = loadClass(name, TypeResolver.class);
							if(isInstantiate(providerClass)){
								return createInstance(providerClass);
							}
						}
						name = reader.readLine();
					}
				}finally{
					stream.close();
				}
			}
		}catch(IOException e){
			throw new NotFoundTypeResolverException(e);
		}catch(ClassNotFoundException e){
			throw new NotFoundTypeResolverException(e);
		}
		return getDefaultSQLTypeResolver();
	}
	
	private static SQLTypeResolver createInstance(Class<?> typeresolverclass){
		try {
			return (SQLTypeResolver)typeresolverclass.newInstance();
		}catch (InstantiationException e) {
			throw new NotFoundTypeResolverException(e);
		}catch (IllegalAccessException e) {
			throw new NotFoundTypeResolverException(e);
		}
	}
	
	/**
	 * Builds a throwaway instance and discards it, so the constructor of an accepted provider runs
	 * twice.
	 */
	private static boolean isInstantiate(Class<?> typeresolverclass){
		try{
			typeresolverclass.newInstance();
			return true;
		}catch(Exception ignore){
			return false;
		}
	}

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
