/*
 * Declares conversions from a ResultSet to CSV text. Some overloads create their own Writer;
 * others fill a writer the caller supplies and return it. Each may take CSVInfo settings and a row
 * cap, maxcount. createCSVInfo builds editable settings from a result set.
 */
package net.sf.lorvomex.jdbc;

import java.io.Writer;
import java.sql.ResultSet;


public interface CSVConverter  {

	public Writer toCSV(ResultSet rs,CSVInfo info,long maxcount);
	public Writer toCSV(ResultSet rs,CSVInfo info);
	public Writer toCSV(ResultSet rs,long maxcount);
	public Writer toCSV(ResultSet rs);
	
	
	public <T extends Writer> T toCSV(ResultSet rs,T writer,CSVInfo info,long maxcount);
	public <T extends Writer> T toCSV(ResultSet rs,T writer,CSVInfo info);
	public <T extends Writer> T toCSV(ResultSet rs,T writer);
	public <T extends Writer> T toCSV(ResultSet rs,T writer,long maxcount);
	
	public CSVInfo createCSVInfo(ResultSet rs) throws IllegalArgumentException;
}
