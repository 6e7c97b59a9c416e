/*
 * Describes one bean field or setter that a column value can be written into through invoke.
 */
package net.sf.lorvomex.jdbc.meta;

/**
 * 字段或属性的描述接口.
 */
public interface ElementDesc extends ElementIndexable {

	/**
	 * 字段或属性的名称.
	 */
	String getName() ;

	/**
	 * 字段的别名.
	 */
	String getAliasName() ;
	
	/**
	 * 唯一标识.
	 */
	String getId() ; 

	Class<?> getType() ;

	/**
	 * 字段或属性的种类.
	 */
	ElementType getElementType() ;

	void invoke(Object bean, Object value);

}
