/*
 * Buffers writes in front of an underlying sink. Each write helper appends to the shared buffer
 * and then hands whole segments onward through emitCompleteSegments, so small writes collect
 * before they reach the sink. emit, emitBuffered and flushBuffer push bytes out at increasing
 * strength, and closeBuffer drains whatever remains before it closes the sink. The closed flag is
 * the shared state: writes, emits and flushes reject a closed sink with IllegalStateException, and
 * closeBuffer ignores any call after the first.
 */
package talvator.core

import atak.core.Buffer
import atak.core.BufferedSink
import atak.core.ByteString
import atak.core.RealBufferedSink
import atak.core.Source
import atak.core.Timeout
import java.io.EOFException

/** Extension implementations of the [RealBufferedSink] write, emit, flush and close operations. */

// Writes any buffered bytes and closes the sink; the first failure is rethrown after closing.
internal fun RealBufferedSink.closeBuffer() {
    if (closed) return

    // Only the first failure is kept, so a write error is not lost when close also fails; if both
    // throw, the write's exception is rethrown.
    var thrown: Throwable? = null
    try {
        if (buffer.size() > 0L) {
            sink.write(buffer, buffer.size())
        }
    } catch (t: Throwable) {
        thrown = t
    }

    try {
        sink.close()
    } catch (t: Throwable) {
        if (thrown == null) thrown = t
    }

    // Set even when writing or closing failed, so a repeat call returns at the guard above instead
    // of closing the sink twice.
    closed = true

    if (thrown != null) throw thrown
}

/**
 * Writes every buffered byte to the sink without flushing it; an empty buffer makes no sink call.
 */
internal fun RealBufferedSink.emitBuffered(): BufferedSink {
    check(!closed) { "closed" }
    val byteCount = buffer.size()
    if (byteCount > 0L) sink.write(buffer, byteCount)
    return this
}

internal fun RealBufferedSink.emit(): BufferedSink {
    check(!closed) { "closed" }
    // Only the bytes counted by completeSegmentByteCount are written, and any trailing remainder
    // stays buffered for a later write, emit or close.
    val byteCount = buffer.completeSegmentByteCount()
    if (byteCount > 0L) sink.write(buffer, byteCount)
    return this
}

/**
 * Unlike emitBuffered, this also calls flush on the sink after draining the buffer, even when the
 * buffer was already empty.
 */
internal fun RealBufferedSink.flushBuffer() {
    check(!closed) { "closed" }
    if (buffer.size() > 0L) sink.write(buffer, buffer.size())
    sink.flush()
}

internal fun RealBufferedSink.timeout(): Timeout = sink.timeout()

internal fun RealBufferedSink.describe(): String = "buffer($sink)"

/**
 * Each write helper follows one pattern: reject a closed sink, append to the buffer, then emit
 * complete segments and return this sink for chaining.
 */
internal fun RealBufferedSink.writeByteString(byteString: ByteString): BufferedSink {
    check(!closed) { "closed" }
    buffer.write(byteString)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeByteStringRange(
    byteString: ByteString,
    offset: Int,
    byteCount: Int,
): BufferedSink {
    check(!closed) { "closed" }
    buffer.write(byteString, offset, byteCount)
    return emitCompleteSegments()
}

/**
 * Pulls exactly byteCount bytes from source, emitting complete segments after each read; a
 * byteCount of 0 or less returns at once. If source ends first, EOFException is thrown, and the
 * bytes already read stay buffered or emitted.
 */
internal fun RealBufferedSink.readFullyFrom(source: Source, byteCount: Long): BufferedSink {
    var remaining = byteCount
    while (remaining > 0L) {
        val read = source.read(buffer, remaining)
        if (read == -1L) throw EOFException()
        remaining -= read
        emitCompleteSegments()
    }
    return this
}

internal fun RealBufferedSink.writeByteArray(source: ByteArray): BufferedSink {
    check(!closed) { "closed" }
    buffer.write(source)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeByteArrayRange(
    source: ByteArray,
    offset: Int,
    byteCount: Int,
): BufferedSink {
    check(!closed) { "closed" }
    buffer.write(source, offset, byteCount)
    return emitCompleteSegments()
}

/**
 * Returns Unit rather than this sink, unlike the other write helpers.
 */
internal fun RealBufferedSink.writeFromBuffer(source: Buffer, byteCount: Long) {
    check(!closed) { "closed" }
    buffer.write(source, byteCount)
    emitCompleteSegments()
}

/**
 * Reads source in requests of up to 8192 bytes until read returns -1, and returns the sum of the
 * counts; an exhausted source yields 0. Bytes short of a complete segment are still buffered on
 * return.
 */
internal fun RealBufferedSink.transferAllFrom(source: Source): Long {
    var totalBytesRead = 0L
    while (true) {
        val read = source.read(buffer, 8192L)
        if (read == -1L) break
        totalBytesRead += read
        emitCompleteSegments()
    }
    return totalBytesRead
}

internal fun RealBufferedSink.writeInt(value: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeInt(value)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeLong(value: Long): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeLong(value)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeLongLe(value: Long): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeLongLe(value)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeShort(value: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeShort(value)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeShortLe(value: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeShortLe(value)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeDecimalLong(value: Long): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeDecimalLong(value)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeHexLong(value: Long): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeHexLong(value)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeIntLe(value: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeIntLe(value)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeIntLeUnsigned(value: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeIntLeUnsigned(value)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeByte(value: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeByte(value)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeUtf8(string: String): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeUtf8(string)
    return emitCompleteSegments()
}

internal fun RealBufferedSink.writeUtf8Range(
    string: String,
    beginIndex: Int,
    endIndex: Int,
): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeUtf8(string, beginIndex, endIndex)
    return emitCompleteSegments()
}
