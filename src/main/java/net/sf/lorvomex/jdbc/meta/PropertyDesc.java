/*
 * Holds one public setter of a bean, filled through its own setters, and writes a value by calling
 * that setter reflectively; getId gives the property name, getName and getAliasName both give the
 * mapped column name, and getType is the class set through setType.
 */
package net.sf.lorvomex.jdbc.meta;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A public setter of a bean.
 */
public class PropertyDesc implements ElementDesc {

	private Method method;
	private String propertyname;
	private Class<?> type;
	private String name;
	private int index;

	public void setMethod(Method method) {
		this.method = method;
	}

	public void setPropertyName(String propertyname) {
		this.propertyname = propertyname;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public String getAliasName() {
		return name;
	}

	public String getId() {
		return propertyname;
	}

	public Class<?> getType() {
		return type;
	}

	public int getIndex() {
		return index;
	}

	public ElementType getElementType() {
		return ElementType.PROPERTY;
	}

	/**
	 * An exception thrown by the setter arrives wrapped in InvocationTargetException, so after the
	 * rethrow the setter's own exception sits two causes deep inside the RuntimeException.
	 */
	public void invoke(Object bean, Object value) {
		try {
			method.invoke(bean, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}
}
