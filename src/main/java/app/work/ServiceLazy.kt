package app.work

/**
 * A provider called once, on first use; later calls return the same value.
 */
class ServiceLazy<T>(initializer: () -> Any) : () -> T {
    private val value by lazy(initializer)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = value as T
}
