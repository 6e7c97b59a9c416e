/*
 * A column decorator that returns each value unchanged, null included.
 */
package net.sf.lorvomex.jdbc.impl;

import net.sf.lorvomex.jdbc.CSVColumnDecorator;

public class DefaultCSVColumnDecorator implements CSVColumnDecorator{
	public String decorate(final String value) {
		return value;
	}
}
