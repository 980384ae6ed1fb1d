/*
 * Backs RandomAccessStorage with a FileChannel, and each operation is synchronized on this object.
 * Reads and writes first set the channel's shared position and then transfer bytes, so the lock
 * keeps one caller's seek and transfer from interleaving with another's.
 */
package talvator.core

import atak.core.RandomAccessStorage
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

class FileChannelStorage(
    isReadOnly: Boolean, private val fileChannel: FileChannel
) : RandomAccessStorage(isReadOnly) {
    @Throws(IOException::class)
    @Synchronized
    override fun syncImpl() {
        // force(true) flushes the file's metadata as well as its content.
        fileChannel.force(true)
    }

    @Throws(IOException::class)
    @Synchronized
    override fun readImpl(position: Long, data: ByteArray, offset: Int, length: Int): Int {
        fileChannel.position(position)
        val byteBuffer = ByteBuffer.wrap(data, offset, length)
        var totalBytesRead = 0
        // Keeps reading until length bytes have arrived, because a single read may return fewer.
        while (totalBytesRead < length) {
            val bytesRead: Int = fileChannel.read(byteBuffer) // Read into the buffer
            if (bytesRead == -1) { // EOF
                // Returns -1 only if end of file comes before any byte was read; otherwise it
                // returns the partial count, so reading 10 bytes with 4 left returns 4.
                return if (totalBytesRead == 0) -1 else totalBytesRead
            }
            totalBytesRead += bytesRead
        }
        return totalBytesRead
    }

    @Throws(IOException::class)
    @Synchronized
    override fun setSizeImpl(newSize: Long) {
        val size = size()
        val diff = newSize - size
        // Growing writes zero bytes from the old end. A diff of 0 falls through to truncate, which
        // leaves a file of that size unchanged.
        if (diff > 0) {// need to grow
            val diffInt = diff.toInt()
            val paddingBytes = ByteArray(diffInt)// initialized to 0
            writeImpl(size, paddingBytes, 0, diffInt)
        } else { // shrinking
            fileChannel.truncate(newSize)
        }
    }

    @Throws(IOException::class)
    @Synchronized
    override fun sizeImpl(): Long {
        return fileChannel.size()
    }

    @Throws(IOException::class)
    @Synchronized
    protected override fun writeImpl(position: Long, data: ByteArray, offset: Int, length: Int) {
        fileChannel.position(position)
        val byteBuffer = ByteBuffer.wrap(data, offset, length)
        fileChannel.write(byteBuffer)
    }

    @Throws(IOException::class)
    @Synchronized
    override fun closeImpl() {
        fileChannel.close()
    }
}
