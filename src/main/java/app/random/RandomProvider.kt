/*
 * Supplies a Random by delegating to a RandomStore held in a field.
 */
package app.random

import java.util.Random

class RandomProvider : RandomSource() {

    @JvmField
    val randomStore = RandomStore()

    override fun getRandom(): Random {
        return randomStore.get()
    }
}
