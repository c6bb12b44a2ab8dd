/*
 * Stops each OkHttp call before it reaches the network when the device reports no connected active
 * network, by throwing NoInternetException; otherwise it passes the request on unchanged.
 */
package app.data.network

import android.content.Context
import android.net.ConnectivityManager
import app.coroutines.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(context: Context) : Interceptor {
    private val context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetWorkAvailable(context)) {
            throw  NoInternetException("لايوجد اتصال بالانترنت يرجي الاتصال و المحاولة مرة اخري")
        } else {
            return chain.proceed(chain.request())
        }
    }

    private fun isNetWorkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null network info means there is no active network, so it counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

}
