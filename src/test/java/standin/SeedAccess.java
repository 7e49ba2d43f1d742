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

  /** Appends copies of a table's rows (key field suffixed, so each copy is its own row) until it holds n rows. */
  public static void fill(StandInServer server, String table, String key, int n) {
    java.util.List<com.google.gson.JsonObject> rows = server.data.t(table);
    for (int i = 0, size = rows.size(); rows.size() < n; i++) {
      com.google.gson.JsonObject copy = rows.get(i % size).deepCopy();
      copy.addProperty(key, Data.s(copy, key) + "-" + i);
      rows.add(copy);
    }
  }
}
