/*
 * Creates a three-row book table in a named H2 in-memory database, maps the ordered rows onto Book
 * beans and prints each, then runs the same query again and prints it as CSV; the connection is
 * closed even if a step fails.
 */
package net.sf.lorvomex.jdbc.example;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.impl.CSVConverterImpl;
import net.sf.lorvomex.jdbc.impl.ORMapperImpl;

/**
 * The README's example: maps a few rows of an H2 in-memory table onto beans, prints them, then
 * prints their CSV.
 */
public class Example {

	public static class Book {
		public int id;
		public String title;
		/**
		 * Private, so it is filled through setPrice rather than directly like the public id and
		 * title fields.
		 */
		private BigDecimal price;

		public void setPrice(BigDecimal price) {
			this.price = price;
		}

		public String toString() {
			return "Book " + id + ": " + title + " at " + price;
		}
	}

	public static void main(String[] args) throws SQLException {
		Connection con = DriverManager.getConnection("jdbc:h2:mem:example");
		try {
			con.createStatement().execute("create table book(id int, title varchar(40), price decimal(8,2))");
			PreparedStatement ps = con.prepareStatement("insert into book values(?, ?, ?)");
			String[] titles = {"Dune", "Emma", "Ulysses"};
			for (int i = 0; i < titles.length; i++) {
				ps.setInt(1, i + 1);
				ps.setString(2, titles[i]);
				// Prices grow by one per row: 9.50, 10.50 and 11.50.
				ps.setBigDecimal(3, new BigDecimal("9.50").add(BigDecimal.valueOf(i)));
				ps.executeUpdate();
			}
			String sql = "select id, title, price from book order by id";
			// Each selected column maps to a Book member of the same name, here id, title and
			// price.
			for (Book book : new ORMapperImpl().mapRowList(con.createStatement().executeQuery(sql), Book.class)) {
				System.out.println(book);
			}
			// A new statement and query give the CSV converter its own ResultSet, starting before
			// the first row.
			System.out.print(new CSVConverterImpl().toCSV(con.createStatement().executeQuery(sql)));
		} finally {
			con.close();
		}
	}
}
