package talvator.core;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Source;
import okio.Timeout;

/**
 * Streams a single value from an underlying buffered source, skipping over
 * nested brackets, quoted strings and comments to find where the value ends.
 */
final class QuotedFieldSource implements Source {
    /** Characters that change the state outside strings and comments. */
    static final ByteString SPECIAL_UNQUOTED = ByteString.encodeUtf8("[]{}\"'/#");
    /** Characters that end or escape within a single-quoted string. */
    static final ByteString SINGLE_QUOTE_ESCAPES = ByteString.encodeUtf8("'\\");
    /** Characters that end or escape within a double-quoted string. */
    static final ByteString DOUBLE_QUOTE_ESCAPES = ByteString.encodeUtf8("\"\\");
    /** End of a line comment. */
    static final ByteString NEWLINES = ByteString.encodeUtf8("\r\n");
    /** Possible end of a block comment. */
    static final ByteString STAR = ByteString.encodeUtf8("*");

    /** Marks the end of the value. */
    static final ByteString ANY = ByteString.EMPTY;

    /** Number of buffered bytes already scanned and ready to be read. */
    private long position = 0L;
    private boolean closed = false;
    /** Backing data. */
    private final BufferedSource source;
    private final Buffer buffer;
    /** Data to be returned before anything from {@link #source}. */
    private final Buffer upstream;

    /** Characters that end the current scan state. */
    private ByteString state;
    /** Bracket nesting depth. */
    private int depth;

    /** A new field source. */
    QuotedFieldSource(BufferedSource source) {
        this(source, new Buffer(), SPECIAL_UNQUOTED, 0);
    }

    /**
     * Lets a caller resume with pending upstream data, a given state and nesting depth. The
     * one-argument form starts outside any string at depth zero.
     */
    QuotedFieldSource(BufferedSource source, Buffer upstream, ByteString state, int depth) {
        this.source = source;
        this.buffer = source.getBuffer();
        this.upstream = upstream;
        this.state = state;
        this.depth = depth;
    }



    /**
     * Scans ahead toward {@code count} bytes, stopping at the end of the value
     * or when already buffered data runs out.
     */
    private void scan(long count) throws IOException {
        // Stops once count bytes are scanned or the value has ended. Position only grows here;
        // only read lowers it, as bytes leave.
        while (position < count && state != ANY) {
            if (position == buffer.size()) {
                if (position > 0L) {
                    // We have input available and should not block.
                    return;
                }
                source.require(1L);
            }
            long thisPos = buffer.indexOfElement(state, position);
            // A result of -1 treats the whole buffer as scanned with no state change, and the loop
            // goes on.
            if (thisPos == -1L) {
                position = buffer.size();
                continue;
            }
            byte seen = buffer.getByte(thisPos);
            // States are compared by reference, so state must always be one of the constants
            // above. Anything else hits the AssertionError below.
            if( SPECIAL_UNQUOTED == state ) {
                switch (seen) {
                    case '\"':
                        state = DOUBLE_QUOTE_ESCAPES;
                        position = thisPos+1;
                        break;
                    case '#':
                        state = NEWLINES;
                        position = thisPos+1;
                        break;
                    case '\'':
                        state = SINGLE_QUOTE_ESCAPES;
                        position = thisPos+1;
                        break;
                    case '/': {
                        long nextPos = thisPos + 1;
                        source.require(nextPos+1);
                        byte nextByte = buffer.getByte(nextPos);
                        if( nextByte == '/' ) {
                            state = NEWLINES;
                            position = nextPos+1;
                        } else if( nextByte == '*' ) {
                            state = STAR;
                            position = nextPos+1;
                        } else {
                            position = nextPos;
                        }
                        break;
                    }
                    case '{':
                    case '[':
                        depth += 1;
                        position = thisPos+1;
                        break;
                    case '}':
                    case ']':
                        // A closing bracket that brings the depth to zero ends the value right
                        // after it, e.g. '{"a":[1]}' ends after the final '}'.
                        depth -= 1;
                        if( depth == 0 ) {
                            state = ANY;
                        }
                        position = thisPos+1;
                        break;
                    default:
                        break;
                }
            } else if( SINGLE_QUOTE_ESCAPES == state || DOUBLE_QUOTE_ESCAPES == state ) {
                // A backslash and the byte after it are skipped together, so an escaped quote does
                // not close the string.
                if( seen == '\\' ) {
                    source.require(thisPos+2);
                    position = thisPos+2;
                } else {
                    // End of the quoted string: the value ends here unless nested.
                    state = (depth>0) ? SPECIAL_UNQUOTED : ANY;
                    position = thisPos+1;
                }
            } else if( STAR == state ) {
                long nextPos = thisPos + 1;
                source.require(nextPos+1);
                if( buffer.getByte(nextPos) == '/' ) {
                    position = nextPos+1;
                    state = SPECIAL_UNQUOTED;
                } else {
                    position = nextPos;
                }
            } else if( NEWLINES == state ) {
                // The newline that ends a line comment is consumed with it.
                position = thisPos+1;
                state = SPECIAL_UNQUOTED;
            } else {
                throw new AssertionError();
            }
        }
    }

    /**
     * Close this source.
     */
    @Override
    public void close() throws IOException {
        closed = true;
    }

    /**
     * Marks this source closed and skips the underlying source past the rest
     * of the value.
     */
    public void exhaust() throws IOException {
        closed = true;
        // Works in steps of up to 8192 bytes until the value has ended.
        while (state != ANY) {
            scan(8192);
            source.skip(position);
        }
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if( closed ) {
            throw new IllegalStateException( "closed" );
        }
        // A zero-byte read returns at once without scanning.
        if( byteCount == 0L ) {
            return 0L;
        }
        if( !upstream.exhausted() ) {
            long avail = upstream.read(sink, byteCount);
            long another = byteCount - avail;
            if( buffer.exhausted() ) {
                return avail;
            }
            long more = read(sink, another);
            if( more == -1L ) {
                return avail;
            } else {
                return avail + more;
            }
        }
        scan(byteCount);
        // Having nothing scanned is only valid once the value has ended, and then it reads as end
        // of stream, -1.
        if (position == 0L) {
            if( state != ANY ) {
                throw new AssertionError();
            } else {
                return -1L;
            }
        } else {
            // At most position bytes leave, and position drops by the same amount so it still
            // counts only scanned bytes left in the buffer. E.g. with position 100 and byteCount
            // 40, 40 bytes are written and 60 remain.
            long limit = Math.min(byteCount,position);
            sink.write(buffer, limit);
            position -= limit;
            return limit;
        }
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }
}
