/*
 * Transforms one field value; CSVConverterImpl applies it before any quote doubling or quoting.
 */
package net.sf.lorvomex.jdbc;

public interface CSVColumnDecorator {

	String decorate(String value);

}
