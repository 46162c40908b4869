package app.market

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * The view model stored under key, made by the provider's factory on first use (the library's
 * getViewModel(KClass, key) is internal; this is its public path).
 */
internal fun <T : ViewModel> ViewModelProvider.getViewModel(modelClass: KClass<T>, key: String): T =
    get(key, modelClass.java)
