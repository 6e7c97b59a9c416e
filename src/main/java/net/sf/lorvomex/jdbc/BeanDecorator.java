/*
 * Declares one generic method that takes a bean and returns a value of the same type.
 */
package net.sf.lorvomex.jdbc;

public interface BeanDecorator {

	public <T> T decorate(T bean);



}
