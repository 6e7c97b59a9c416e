/*
 * Holds mutable CSV formatting settings. The defaults are a comma field separator, a CRLF record
 * separator, and both the return-removal and double-quote-escaping flags off. The two separator
 * setters check their input and throw IllegalArgumentException, which leaves the previous value in
 * place. The flag setters accept any value.
 */
package net.sf.lorvomex.jdbc.impl;

import net.sf.lorvomex.jdbc.CSVFormatInfo;

class CSVFormatInfoImpl implements CSVFormatInfo {
	
	private char fieldseparatorchar = ',';
	private String recordseparatorchar = "\r\n";
	private boolean removereturn = false;
	private boolean escapedoublequotation = false;
	
	
	public char getFieldSeparator() {
		return this.fieldseparatorchar;
	}
	
	public String getRecordSeparator(){
		return this.recordseparatorchar;
	}

	public boolean isEscapeDoubleQuotation(){
		return this.escapedoublequotation;
	}
	
	public boolean isRemoveReturn(){
		return this.removereturn;
	}

	public void setEscapeDoubleQuotation(boolean flag){
		this.escapedoublequotation = flag;
	}
	
	
	public void setFieldSeparatorChar(char separator)
			throws IllegalArgumentException {
		// control characters are rejected as field separators
		if(0 <= separator && ' ' > separator){
			throw new IllegalArgumentException("field separator must not be illegal character.");
		}
		this.fieldseparatorchar = separator;
	}
	
	public void setRecordSeparatorChar(String separator)
			throws IllegalArgumentException {
		// Only null and the empty string are rejected; any other string, including one of several
		// characters, is stored as given.
		if(separator == null || "".equals(separator)){
			throw new IllegalArgumentException("Record separator must not be null or blank.");
		}
		
		this.recordseparatorchar = separator;
	}	
	
	public void setRemoveReturnMode(boolean flag){
		this.removereturn = flag;
	}	
}
