/*
 * Packs each short into two bytes in the chosen order, little-endian by default, and returns the
 * buffer's backing array.
 */
package talvator.core

import java.nio.ByteBuffer
import java.nio.ByteOrder

fun ShortArray.toByteArray(
    byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
): ByteArray {

    val buf =
        ByteBuffer.allocate(size * Short.SIZE_BYTES).order(byteOrder)

    forEach {
        buf.putShort(it)
    }

    return buf.array()
}
