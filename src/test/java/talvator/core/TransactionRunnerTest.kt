package talvator.core

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Configuration table of a plain Room database, as the Room compiler would open it. */
abstract class ConfigurationDatabase : RoomDatabase()

class ConfigurationDatabase_Impl : ConfigurationDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) =
                    db.execSQL("CREATE TABLE Configuration (uid TEXT PRIMARY KEY NOT NULL, host TEXT)")
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build())

    override fun createInvalidationTracker() = InvalidationTracker(this, "Configuration")

    override fun clearAllTables() {}
}

@RunWith(RobolectricTestRunner::class)
class TransactionRunnerTest {
    @Test
    fun aBlockThatThrowsIsRolledBack() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ConfigurationDatabase::class.java).build()
        val runner = TransactionRunner(db)
        val insert = "INSERT INTO Configuration VALUES (?, ?)"
        runner.runInTransaction { db.openHelper.writableDatabase.execSQL(insert, arrayOf("a", "host-a")) }
        try {
            runner.runInTransaction {
                db.openHelper.writableDatabase.execSQL(insert, arrayOf("b", "host-b"))
                throw IllegalStateException("abort")
            }
        } catch (e: IllegalStateException) {
        }
        db.query("SELECT uid FROM Configuration", null).use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("a", cursor.getString(0))
        }
    }
}
