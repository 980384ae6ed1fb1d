/*
 * File change kinds with numeric codes. fromCode maps a code back, so 512 gives DELETED and any
 * unmatched code gives UNKNOWN.
 */
package talvator.core;

public enum FileChangeType {
	MOVED(128), MODIFIED(2), DELETED(512), INIT(0), UNKNOWN(-1);

	final int code;

	FileChangeType(int id) {
		this.code = id;
	}

	public static FileChangeType fromCode(int code) {
		for (final FileChangeType alertLevel : FileChangeType.values())
			if (alertLevel.code == code)
				return alertLevel;
		return UNKNOWN;
	}
}
