/*
 * Holds one public field of a bean, filled through its setters, and writes a value into that field
 * by reflection; getId gives the Java field name, while getName and getAliasName both give the
 * mapped column name.
 */
package net.sf.lorvomex.jdbc.meta;

import java.lang.reflect.Field;

/**
 * A public field of a bean.
 */
public class FieldDesc implements ElementDesc {

	private Field field;
	private String fieldname;
	private Class<?> type;
	private String name;
	private int index;

	public void setField(Field field) {
		this.field = field;
	}

	public void setFieldName(String fieldname) {
		this.fieldname = fieldname;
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
		return fieldname;
	}

	public Class<?> getType() {
		return type;
	}

	public int getIndex() {
		return index;
	}

	public ElementType getElementType() {
		return ElementType.FIELD;
	}

	/**
	 * Field.set throws the checked IllegalAccessException, which is wrapped here as unchecked; a
	 * value the field's type cannot take fails with IllegalArgumentException from Field.set
	 * itself.
	 */
	public void invoke(Object bean, Object value) {
		try {
			field.set(bean, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
