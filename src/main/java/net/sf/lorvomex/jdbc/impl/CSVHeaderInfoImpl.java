/*
 * Keeps an ordered list of upper-cased column names next to a map from those names to CSVColumn
 * objects, so a column can be found by 1-based position or by case-insensitive name. The
 * package-private setColumn is the only method that adds entries. The public setCSVColumn methods
 * only copy the alias name and decorator of the given column onto one already stored. Positional
 * lookups first resolve the index to a name through the list, then read the map.
 */
package net.sf.lorvomex.jdbc.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.lorvomex.jdbc.CSVColumn;
import net.sf.lorvomex.jdbc.CSVHeaderInfo;
import net.sf.lorvomex.jdbc.MappingLetterType;

class CSVHeaderInfoImpl implements CSVHeaderInfo{

	/**
	 * ConcurrentHashMap refuses null keys and values, and the checks in setColumn keep both out.
	 */
	private Map<String, CSVColumn> columnMap = new ConcurrentHashMap<String, CSVColumn>();
	/**
	 * Names are kept in insertion order. A duplicate name is appended again, so the list can grow
	 * longer than the map, and two positions then resolve to the same column.
	 */
	private List<String> nameList            = new ArrayList<String>();
	private MappingLetterType mappinglettertype = MappingLetterType.ORIGINAL_LETTER;
	
	void setColumn(String columnName, CSVColumn column){
		if (column == null) {
			throw new IllegalArgumentException("column must not be null.");
		}else if (columnName == null || "".equals(columnName)) {
			throw new IllegalArgumentException("columnName must not be null or blank.");
		}

		if (nameList == null) {
			nameList = new ArrayList<String>();
		}
		
		if (columnMap == null) {
			columnMap = new ConcurrentHashMap<String, CSVColumn>();
		}

		// Both stores use the upper-cased name, so "id" and "ID" share one key; adding a column
		// under an existing name replaces the earlier one in the map.
		nameList.add(columnName.toUpperCase());
		columnMap.put(columnName.toUpperCase(), column);
	}
	
	// index is 1-based
	private String getColumnName(int index){
		return nameList.get(index - 1);
	}
	
	@Override
	public CSVColumn getCSVColumn(int index) throws IndexOutOfBoundsException{
		// Zero and negative indexes both raise NegativeArraySizeException rather than
		// IndexOutOfBoundsException.
		if(index <=0){
			throw new NegativeArraySizeException("index size must not be negative.");
		}
		
		// With three columns, index 3 passes and reads list element 2, while index 4 is rejected
		// here.
		if(nameList.size()<index){
			throw new IndexOutOfBoundsException("index size must not be above column's size.");
		}
		return columnMap.get(getColumnName(index));
		
	}

	@Override
	public CSVColumn getCSVColumn(String columnName)
			throws NoSuchElementException {
		if(columnName == null || "".equals(columnName)){
			throw new IllegalArgumentException("columnName must not be null or blank.");
		}
		// An unknown name returns null rather than raising NoSuchElementException.
		return columnMap.get(columnName.toUpperCase());
	}
	@Override
	public MappingLetterType getMappingLetterType(){
		return this.mappinglettertype;
	}

	@Override
	public void setCSVColumn(int index, CSVColumn column)
			throws IllegalArgumentException, NegativeArraySizeException,
			IndexOutOfBoundsException {
		
		if(index <=0){
			throw new NegativeArraySizeException("index size must not be negative.");
		}
		
		if(nameList.size()<index){
			throw new IndexOutOfBoundsException("index size must not be above column's size.");
		}

        if(column == null){
        	throw new IllegalArgumentException("column must not be null.");
        }

		final String columnNameKey = getColumnName(index);
        // The stored object is updated in place and put back under the same key, so only its alias
        // name and decorator change.
        if(columnMap.containsKey(columnNameKey)){
        	CSVColumn c = columnMap.get(columnNameKey);

        	c.setColumnAliasName(column.getColumnAliasName());
        	c.setCSVColumnDecorator(column.getCSVColumnDecorator());
        	columnMap.put(columnNameKey,c);
        }
		
	}

	@Override
	public void setCSVColumn(String columnName, CSVColumn column)
			throws IllegalArgumentException, NoSuchElementException {
        if (column == null) {
			throw new IllegalArgumentException("column must not be null.");
		} else if (columnName == null || "".equals(columnName)) {
			throw new IllegalArgumentException(
					"columnName must not be null or blank.");
		}

		// Unlike the index form, an unknown name raises NoSuchElementException.
		if (columnMap.containsKey(columnName.toUpperCase())) {
			CSVColumn c = columnMap.get(columnName.toUpperCase());

			c.setColumnAliasName(column.getColumnAliasName());
			c.setCSVColumnDecorator(column.getCSVColumnDecorator());
			columnMap.put(columnName.toUpperCase(), c);
		}else{
			throw new NoSuchElementException("not found column name. ["+columnName+"]");
		}
	}
	
	@Override
	public void setMappingLetterType(MappingLetterType type){
		this.mappinglettertype = type;

	}

	@Override
	public int getColumnCount() {
		// Counts list entries, so a name added twice counts twice.
		return nameList.size();
	}

}
