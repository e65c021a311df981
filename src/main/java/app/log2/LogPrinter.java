/*
 * Single-method callback interface that LogConfig stores as both its printer and file printer.
 */
package app.log2;

public interface LogPrinter {
  void print(int i, String str, Object obj);
}
