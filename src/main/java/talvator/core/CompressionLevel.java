package talvator.core;

/**
 * Compression profile asked of the external image compressor; it is sent by name.
 */
public enum CompressionLevel {
    LOW,
    MEDIUM,
    HIGH
}
