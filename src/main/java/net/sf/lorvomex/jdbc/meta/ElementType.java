package net.sf.lorvomex.jdbc.meta;

/**
 * java对象成员信息; 成员变量和成员方法.
 */
public enum ElementType {
	/**
	 * 成员变量.
	 */
	FIELD,

	/**
	 * 成员方法.
	 */
	PROPERTY;
}
