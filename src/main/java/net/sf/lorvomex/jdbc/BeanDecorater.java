/*
 * Declares one generic hook that maps a bean to a result of the same type.
 */
package net.sf.lorvomex.jdbc;

public interface BeanDecorater {
  public<T> T  decorate(T bean);
}
