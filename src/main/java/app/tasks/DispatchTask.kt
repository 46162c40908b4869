package app.tasks

/** Runs one of several small jobs on [obj], chosen by [type]. */
class DispatchTask(val obj: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (obj as BaseActivity).exitPending = false

            6 -> (obj as BaseFragment).showInfo("Product Not Found!")

            else -> throw UnsupportedOperationException("kind $type is in DispatchTaskLibrary.kt (its libraries are not served here)")
        }
    }
}
