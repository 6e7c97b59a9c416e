/*
 * Builds and caches a reflective description of a bean class: its public fields and public
 * one-argument setters that column values can be written into. On a cache miss, _gathering first
 * recurses up the superclasses. It then fills the descriptor's name map with fields and then
 * setters, and stores a list of those elements sorted by IndexComparator. Because the first entry
 * for a name is kept, a field shadows a setter that maps to the same upper-cased name. The static
 * pool is shared by all callers.
 */
package net.sf.lorvomex.jdbc.meta;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.lorvomex.jdbc.exception.IgnoreColumnException;

/**
 * javabean对象解析 就是通过反射把一个javabean对象的成员变量和公共方法进行解析.
 */
public class BeanDescGather {

	/**
	 * Keyed by bean class. Only classes passed to getherBeanDesc are stored here; superclass
	 * descriptors built during recursion are attached to their subclass but never pooled.
	 */
	private static Map<Class<?>, BeanDesc> pool = new ConcurrentHashMap<Class<?>, BeanDesc>();

	/**
	 * Synchronized, so two threads asking for the same uncached class cannot both build it. Any
	 * class whose name starts with "java", javax included, is refused.
	 */
	public synchronized static BeanDesc getherBeanDesc(Class<?> beanclass) {
		if (beanclass == null) {
			throw new IllegalArgumentException("bean class must not be null.");
		}

		if (beanclass.getName().startsWith("java")) {
			throw new IllegalArgumentException("bean class must not be belong to java package.");
		}

		if (!pool.containsKey(beanclass)) {
			return gathering(beanclass);
		}

		return pool.get(beanclass);
	}

	private static BeanDesc gathering(Class<?> beanclass) {
		BeanDesc beandesc = _gathering(beanclass);
		if (!pool.containsKey(beanclass)) {
			pool.put(beanclass, beandesc);
		}

		return pool.get(beanclass);
	}

	private static BeanDesc _gathering(Class<?> beanclass) {
		BeanDesc beandesc = new BeanDesc(beanclass);

		// Recursion climbs superclasses until it reaches one in a java package, such as Object,
		// and gives each level its own descriptor.
		if (beanclass.getSuperclass() != null && !beanclass.getSuperclass().getName().startsWith("java")) {
			beandesc.setSuperbeandesc(_gathering(beanclass.getSuperclass()));
		}

		// The order matters: both passes write to the same name map and keep the first entry, so
		// public field name and setName both become NAME and the field wins.
		processField(beandesc);
		processProperty(beandesc);

		beandesc.setList(getElementList(beandesc));

		return beandesc;
	}

	private static List<ElementDesc> getElementList(BeanDesc beandesc) {
		List<ElementDesc> list = new LinkedList<ElementDesc>();
		Iterator<Map.Entry<String, ElementDesc>> iter = beandesc.getNameMap().entrySet().iterator();
		Map.Entry<String, ElementDesc> entry = null;
		while (iter.hasNext()) {
			entry = iter.next();
			list.add(entry.getValue());
		}

		// Sorts highest index first; Collections.sort is stable, so elements with equal index keep
		// the map's iteration order.
		IndexComparator.sort(list);
		return list;
	}

	private static void processField(BeanDesc beandesc) {
		Class<?> beanclass = beandesc.getBeanclass();
		ElementDesc elementdesc = null;
		Field field = null;
		Field[] fields = beanclass.getFields();

		for (int i = 0; i < fields.length; i++) {
			field = fields[i];
			elementdesc = createElementDesc(field, beandesc.isIncludeType());
			if (elementdesc == null) {
				continue;
			}

			if (!beandesc.getNameMap().containsKey(elementdesc.getName())) {
				beandesc.getNameMap().put(elementdesc.getName(), elementdesc);
			}
		}
	}

	/**
	 * With isIncludeType true, only fields carrying Column without exclude are kept; with it
	 * false, every field is kept unless Column says exclude. Enum constants and synthetic fields
	 * are always dropped.
	 */
	private static ElementDesc createElementDesc(Field field, boolean isIncludeType) {
		if (field.isEnumConstant() || field.isSynthetic()) {
			return null;
		}

		if (isIncludeType) {
			if (field.isAnnotationPresent(net.sf.lorvomex.jdbc.annotation.Column.class)) {
				net.sf.lorvomex.jdbc.annotation.Column column = field.getAnnotation(net.sf.lorvomex.jdbc.annotation.Column.class);
				if (column.exclude()) {
					return null;
				} else {
					return processFieldDesc(field, column);
				}
			} else {
				return null;
			}
		} else {
			if (field.isAnnotationPresent(net.sf.lorvomex.jdbc.annotation.Column.class)) {
				net.sf.lorvomex.jdbc.annotation.Column column = field.getAnnotation(net.sf.lorvomex.jdbc.annotation.Column.class);
				if (column.exclude()) {
					return null;
				} else {
					return processFieldDesc(field, column);
				}
			} else {
				return processFieldDesc(field, null);
			}
		}
	}

	private static ElementDesc processFieldDesc(Field field, net.sf.lorvomex.jdbc.annotation.Column column) {
		FieldDesc desc = new FieldDesc();

		desc.setField(field);
		desc.setFieldName(field.getName());
		desc.setType(field.getType());

		// Name precedence is a non-empty alias, then a non-empty Column name, then the field name,
		// all upper-cased; field userId with alias "uid" becomes UID. Without Column, setIndex is
		// not called.
		if (column == null) {
			desc.setName(field.getName().toUpperCase());
		} else {
			if (column.alias() != null && !"".equals(column.alias())) {
				desc.setName(column.alias().toUpperCase());
			} else if (column.name() != null && !"".equals(column.name())) {
				desc.setName(column.name().toUpperCase());
			} else {
				desc.setName(field.getName().toUpperCase());
			}

			desc.setIndex(column.index());
		}

		return desc;
	}

	private static void processProperty(BeanDesc beandesc) {
		Class<?> beanclass = beandesc.getBeanclass();
		ElementDesc elementdesc = null;
		Method method = null;
		// getMethods lists every public method, inherited ones too, so all of them pass through
		// isSetter.
		Method[] methods = beanclass.getMethods();

		for (int i = 0; i < methods.length; i++) {
			method = methods[i];
			if (!isSetter(method)) {
				continue;
			}

			elementdesc = createElementDesc(method, beandesc.isIncludeType());
			if (elementdesc == null) {
				continue;
			}

			if (!beandesc.getNameMap().containsKey(elementdesc.getName())) {
				beandesc.getNameMap().put(elementdesc.getName(), elementdesc);
			}
		}
	}

	/**
	 * A setter is any method named set plus at least one more character, with exactly one
	 * parameter; the return type is not checked. Any other method carrying Column throws
	 * IgnoreColumnException, aborting the whole gathering.
	 */
	private static boolean isSetter(Method method) {
		if (method.getName().startsWith("set") && method.getParameterTypes().length == 1 && method.getName().length() > 3) {
			return true;
		}

		if (method.isAnnotationPresent(net.sf.lorvomex.jdbc.annotation.Column.class)) {
			throw new IgnoreColumnException("This method has 'Column' annotation is ignored.");
		}

		return false;
	}

	private static ElementDesc createElementDesc(Method method, boolean isIncludeType) {
		if (method.isSynthetic()) {
			return null;
		}
		
		if(method.isBridge()){
			return null;
		}
		
        if(method.isVarArgs()){
        	return null;
        }

		if (isIncludeType) {
			if (method.isAnnotationPresent(net.sf.lorvomex.jdbc.annotation.Column.class)) {
				net.sf.lorvomex.jdbc.annotation.Column column = method.getAnnotation(net.sf.lorvomex.jdbc.annotation.Column.class);
				if (column.exclude()) {
					return null;
				} else {
					return processPropertyDesc(method, column);
				}
			} else {
				return null;
			}
		} else {
			if (method.isAnnotationPresent(net.sf.lorvomex.jdbc.annotation.Column.class)) {
				net.sf.lorvomex.jdbc.annotation.Column column = method.getAnnotation(net.sf.lorvomex.jdbc.annotation.Column.class);
				if (column.exclude()) {
					return null;
				} else {
					return processPropertyDesc(method, column);
				}
			} else {
				return processPropertyDesc(method, null);
			}
		}
	}

	private static ElementDesc processPropertyDesc(Method method, net.sf.lorvomex.jdbc.annotation.Column column) {
		PropertyDesc desc = new PropertyDesc();

		desc.setMethod(method);
		desc.setPropertyName(method.getName());
		desc.setType(method.getParameterTypes()[0]);

		if (column == null) {
			// Drops the first three characters: setUserName gives USERNAME. isSetter's length
			// check keeps the result non-empty.
			desc.setName(method.getName().substring(3).toUpperCase());
		} else {
			if (column.alias() != null && !"".equals(column.alias())) {
				desc.setName(column.alias().toUpperCase());
			} else if (column.name() != null && !"".equals(column.name())) {
				desc.setName(column.name().toUpperCase());
			} else {
				desc.setName(method.getName().substring(3).toUpperCase());
			}

			desc.setIndex(column.index());
		}

		return desc;
	}
}
