package app.network

import coil3.network.NetworkClient
import coil3.network.okhttp.asNetworkClient
import okhttp3.OkHttpClient

/**
 * The network client of the app's image loader: OkHttp, through Coil's adapter.
 */
object FetcherDefaults {
    @JvmStatic
    fun getDefaultFetchers(): NetworkClient = OkHttpClient().asNetworkClient()
}
