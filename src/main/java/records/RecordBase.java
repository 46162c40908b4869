package records;

/**
 * The base of the value keys that the paged queries and loaders are posted (SearchParams,
 * FilterParams, ByIdParams, LiveDataLoader.Request, the market and news requests): each key is
 * compared by its fields.
 */
public abstract class RecordBase {
}
