/*
 * Reads columns with ResultSet.getRef, by label or by index; the raw value is null for SQL NULL.
 */
package net.sf.lorvomex.jdbc.type.impl;

import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class RefType extends AbstractType {

	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getRef(columnName);
	}
	
	/**
	 * SQL NULL gives an empty string. Otherwise the text is whatever the driver's Ref.toString
	 * returns.
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		Ref ref = rs.getRef(columnName) ;
		if(ref == null){
			return "" ;
		}else{
			return ref.toString() ;
		}
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getRef(columnIndex);
	}

	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		Ref ref = rs.getRef(columnIndex) ;
		if(ref == null){
			return "" ;
		}else{
			return ref.toString() ;
		}
	}
}
