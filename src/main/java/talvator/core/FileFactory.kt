package talvator.core

import atak.core.aqp
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader

class FileFactory @MemberMarker constructor() {

    @aqp
    fun createFile(@aqp filePath: String): File {
        return File(filePath)
    }

    @aqp
    @Throws(FileNotFoundException::class)
    fun createFileReader(@aqp file: File): FileReader {
        // Throws FileNotFoundException when the file is missing, is a directory, or cannot be
        // opened.
        return FileReader(file)
    }

}
