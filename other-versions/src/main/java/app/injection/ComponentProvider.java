/*
 * Contract through which callers obtain a PerfEngine from the application's dependency component.
 */
package app.injection;

import perf.init.PerfEngine;

public interface ComponentProvider {
   PerfEngine getEngine();
}
