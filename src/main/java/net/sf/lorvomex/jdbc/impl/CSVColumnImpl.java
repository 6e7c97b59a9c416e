/*
 * Implements CSVColumn as a mutable holder. The name is stored in upper case and the alias is
 * optional. The decorator starts as a DefaultCSVColumnDecorator, so it is never null. Null or
 * empty names and aliases, and null decorators, are rejected with IllegalArgumentException.
 */
package net.sf.lorvomex.jdbc.impl;

import net.sf.lorvomex.jdbc.CSVColumn;
import net.sf.lorvomex.jdbc.CSVColumnDecorator;

public class CSVColumnImpl implements CSVColumn {


	private String columnname;
	private String aliasname;
	private CSVColumnDecorator csvcolumndecorator = new DefaultCSVColumnDecorator();
	/**
	 * Set only by setColumnAliasName, so once true it stays true; an alias cannot be cleared.
	 */
	private boolean hasaliasname = false;


	/**
	 * Package-private, so instances are created inside the impl package, as CSVConverterImpl does.
	 */
	CSVColumnImpl(String columnName){
		if(columnName==null||"".equals(columnName)){
			throw new IllegalArgumentException("columnName must not be null or blank.");
		}
		columnname = columnName.toUpperCase();
	}


	public CSVColumnDecorator getCSVColumnDecorator() {
		return csvcolumndecorator;
	}


	public String getColumnAliasName() {
		return aliasname;
	}


	public String getColumnName() {
		return columnname;
	}


	public void setCSVColumnDecorator(CSVColumnDecorator decorator) throws IllegalArgumentException {
		if(decorator==null){
			throw new IllegalArgumentException("decorator must not be null.");
		}
		csvcolumndecorator = decorator;
	}




	public void setColumnAliasName(String alias) throws IllegalArgumentException {
		if(alias==null||"".equals(alias)){
			throw new IllegalArgumentException("alias must not be null or blank.");
		}
		aliasname = alias;
		hasaliasname = true;
	}



	/**
	 * Unlike the constructor, this stores the name exactly as given, with no upper-casing or null
	 * check.
	 */
	void setColumnname(String columnname) {
		this.columnname = columnname;
	}


	public boolean hasAliasName() {
		return hasaliasname;
	}

}
