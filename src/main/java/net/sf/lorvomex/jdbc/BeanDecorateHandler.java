/*
 * Declares a single no-argument callback, afterDecorate, that returns nothing.
 */
package net.sf.lorvomex.jdbc;

public interface BeanDecorateHandler  {
	
	public void afterDecorate();
}
