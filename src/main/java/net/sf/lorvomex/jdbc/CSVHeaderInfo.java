/*
 * Holds the CSV columns of a result, looked up by index or by name. It also holds the letter case
 * applied to header names that have no alias. CSVConverterImpl reads the columns with 1-based
 * indexes.
 */
package net.sf.lorvomex.jdbc;

import java.util.NoSuchElementException;

public interface CSVHeaderInfo {


	MappingLetterType getMappingLetterType();
	void setMappingLetterType(MappingLetterType mappingLetterType);
	CSVColumn getCSVColumn(int columnIndex) throws IndexOutOfBoundsException;
	CSVColumn getCSVColumn(String columnName) throws NoSuchElementException;
	void setCSVColumn(int columnIndex,CSVColumn column)throws IllegalArgumentException,NegativeArraySizeException,IndexOutOfBoundsException;
	void setCSVColumn(String columnName,CSVColumn column)throws IllegalArgumentException,NoSuchElementException;
	int getColumnCount();
}
