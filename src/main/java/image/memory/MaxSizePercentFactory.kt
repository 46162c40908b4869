/*
 * Computes a memory cache byte limit as a fraction of the app's memory class, such as 0.25 × 256
 * MB = 67,108,864 bytes.
 */
package image.memory

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat

class MaxSizePercentFactory(
    val percent: Double,
    val context: Context
) : () -> Long {

    override fun invoke(): Long {
        val memoryClass = try {
            val activityManager = checkNotNull(ContextCompat.getSystemService(context, ActivityManager::class.java))
            val largeHeap = 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP
            if (largeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
        } catch (e: Exception) {
            // If the lookup throws, 256 MB is used as the memory class.
            256
        }

        return (percent * memoryClass * 1024 * 1024).toLong()
    }
}
