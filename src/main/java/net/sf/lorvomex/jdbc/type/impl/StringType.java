/*
 * Reads columns with getString, so the raw and text variants return the same value. SQL NULL
 * yields null from the text methods too, not an empty string.
 */
package net.sf.lorvomex.jdbc.type.impl;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class StringType extends AbstractType {

	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getString(columnName);
	}

	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		return rs.getString(columnName);
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getString(columnIndex);
	}

	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getString(columnIndex) ;
	}
}
