/*
 * Gives the index that IndexComparator sorts element descriptors by.
 */
package net.sf.lorvomex.jdbc.meta;

/**
 * 获取bean的字段或属性索引.
 */
public interface ElementIndexable {
	int getIndex();
}
