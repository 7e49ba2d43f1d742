/*
 * Reads and changes a running StandInServer's in-memory tables through its data field. It can set
 * a field of a row given by index, count a table's rows, or read a user's coins_balance looked up
 * by id.
 */
package standin;

/** Lets a test read or change the data of a running stand-in server. */
public final class SeedAccess {
  private SeedAccess() {}

  public static void set(StandInServer server, String table, int row, String field, String value) {
    server.data.t(table).get(row).addProperty(field, value);
  }

  public static int rows(StandInServer server, String table) {
    return server.data.t(table).size();
  }

  public static int balance(StandInServer server, long userId) {
    return (int) Data.l(server.data.find("users", "id", String.valueOf(userId)), "coins_balance");
  }
}
