/*
 * Two IOException subtypes to catch apart; only the first carries a message.
 */
package app.coroutines

import java.io.IOException

class NoInternetException(message: String) : IOException(message)

class UnauthorizedException : IOException()
