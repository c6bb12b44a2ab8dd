package g.u

import androidx.room.RoomDatabase
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

/**
 * Stand-in for room-ktx's `androidx.room.CoroutinesRoom.execute` (the shrinker named it `g.u.b.a`),
 * which no registry here serves for Room 2.2.5: runs the DAO's callable on the database's
 * transaction or query executor and resumes the caller with its result.
 */
object b {

    @JvmStatic
    suspend fun <R> a(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
        if (db.isOpen && db.inTransaction()) {
            return callable.call()
        }
        val executor = if (inTransaction) db.transactionExecutor else db.queryExecutor
        return withContext(executor.asCoroutineDispatcher()) { callable.call() }
    }
}
