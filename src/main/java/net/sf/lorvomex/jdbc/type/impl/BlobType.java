package net.sf.lorvomex.jdbc.type.impl;

import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class BlobType extends AbstractType {

	/**
	 * Returns the driver's java.sql.Blob, or null for SQL NULL.
	 */
	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getBlob(columnName);
	}
	
	/**
	 * SQL NULL becomes an empty string. Otherwise the text is the Blob's bytes as a String in
	 * the platform charset.
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		Blob blob = rs.getBlob(columnName) ;
		if(blob == null){
			return "" ;
		}else{
			return new String(blob.getBytes(1, (int) blob.length())) ;
		}
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getBlob(columnIndex);
	}

	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		Blob blob = rs.getBlob(columnIndex) ;
		if(blob == null){
			return "" ;
		}else{
			return new String(blob.getBytes(1, (int) blob.length())) ;
		}
	}

}
