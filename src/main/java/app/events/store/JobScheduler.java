/*
 * Schedules jobs by transport backend name with a delta and a priority, exposes metrics, and can
 * shut down.
 */
package app.events.store;

import scheduling.Metrics;
import scheduling.Scheduler.Priority;

public interface JobScheduler {
  public abstract void scheduleJob(long delta, Priority priority, String transportBackendName);
  public abstract void shutdown();
  public abstract Metrics getMetrics();

}
