/*
 * Loads a tab-separated reader once, at construction, into an in-memory map from code to name;
 * lookups then read only that map and return an empty string when a code is absent.
 */
package talvator.core

import java.io.IOException
import java.io.Reader

/**
 * Maps admin codes to their names, read from a tab-separated file.
 */
open class AdminCodeMap @Throws(PluginException2::class, IOException::class) constructor(sourceFile:Reader) {

    private val codes = mutableMapOf<String, String>()

    init {
        val format = CsvFormatBuilder()
                .setDelimiter('\t')
                .build()

        CsvReaderBuilder(sourceFile)
                .setParser(format)
                .parse()
                .readAll()
                .forEach{it ->
                    addEntry(it)
                }
    }



    private fun addEntry(ss:Array<String>) {
        // Only rows with exactly four fields are kept, with field 0 as the key and field 2 as the
        // name; a repeated key overwrites the earlier row.
        if (ss.size == 4) {
            codes[ss[0]] = ss[2]
        }
    }

    open fun lookupName(code: String): String {
        return codes[code] ?: ""
    }
}
