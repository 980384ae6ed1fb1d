/*
 * Runs a suspend block inside a Room database transaction and returns the block's result.
 */
package talvator.core

import androidx.room.RoomDatabase
import androidx.room.withTransaction

open class TransactionRunner(private val db:RoomDatabase) {

    open suspend fun <R> runInTransaction(block:suspend () -> R):R = db.withTransaction (block)
}
