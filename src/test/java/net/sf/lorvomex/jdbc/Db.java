/*
 * Gives each test a fresh H2 in-memory database holding one table t, with helpers that bind
 * parameters by position and run queries; open must run before query, and the connection is closed
 * after every test.
 */
package net.sf.lorvomex.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterEach;

/**
 * Base of the tests that need a private H2 in-memory database holding table t.
 */
public abstract class Db {

	protected Connection con;

	protected void open(String columns, Object[]... rows) throws SQLException {
		// A nameless H2 in-memory URL gives a database private to this connection, which is
		// dropped when it closes.
		con = DriverManager.getConnection("jdbc:h2:mem:");
		con.createStatement().execute("create table t(" + columns + ")");
		for (Object[] row : rows) {
			// One placeholder per value of the row: a row of three values gives "?,?,?".
			StringBuilder marks = new StringBuilder("?");
			for (int i = 1; i < row.length; i++) {
				marks.append(",?");
			}
			prepare("insert into t values(" + marks + ")", row).executeUpdate();
		}
	}

	/**
	 * Runs the query on the open connection; the returned ResultSet shares that connection and is
	 * only usable until close runs.
	 */
	protected ResultSet query(String sql, Object... params) throws SQLException {
		return prepare(sql, params).executeQuery();
	}

	private PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// JDBC parameters are numbered from 1, hence i + 1.
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	@AfterEach
	void close() throws SQLException {
		con.close();
	}
}
