/*
 * Static constants: a boxed false default flag, a version and an SDK name.
 */
package perf.init;

public final class PerfConstants {
  public static final Boolean defaultEnabled = false;
  public static final String VERSION = "20.4.0";
  public static final String SDK_NAME = "FIREPERF";
}
