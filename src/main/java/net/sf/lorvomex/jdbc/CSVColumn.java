/*
 * Describes one CSV output column: its name, an optional alias reported through hasAliasName, and
 * a decorator applied to its values.
 */
package net.sf.lorvomex.jdbc;

public interface CSVColumn {

	String getColumnName();
	void setColumnAliasName(String alias) throws IllegalArgumentException;
	String getColumnAliasName();
	boolean hasAliasName();
	void setCSVColumnDecorator(CSVColumnDecorator decorator) throws IllegalArgumentException;
	CSVColumnDecorator getCSVColumnDecorator();

}
