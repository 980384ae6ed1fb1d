/*
 * Writes timestamped log entries to a new text file for each instance. Each Logger2 method maps to
 * a LogLevel and calls the shared writeEntry, and every one returns 0. The constructor registers
 * with the DestroyableRegister before opening the file. dispose closes and nulls the writer, after
 * which all log calls do nothing. I/O failures are rethrown as unchecked exceptions.
 */
package talvator.core;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileWriter implements Logger2, Disposable {
	/**
	 * HH is a 24-hour field, so 09:00 and 21:00 format differently.
	 */
	private final DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	/**
	 * Used only for the timestamp at the start of each entry, while timestampFormat is used only
	 * in the file name.
	 */
	private final DateFormat entryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private BufferedWriter writer;

	public LogFileWriter(String dir, String fileName, DestroyableRegister destroyRegister) {
		// Registration happens before the file is opened, so the register can still hold this
		// object with a null writer if opening fails; dispose's null check covers that case.
		destroyRegister.register(this);

		try {
			// The name is "<yyyy-MM-dd-HH-mm-ss>-<fileName>-debug.txt" inside dir. Two writers
			// created within the same second with the same fileName therefore open the same path,
			// and FileWriter truncates it.
			File file = new File(dir, this.timestampFormat.format(new Date()) + "-" + fileName + "-debug.txt");
			// The result of mkdirs is ignored; if the directory cannot be created, the failure
			// surfaces as an IOException from FileWriter.
			file.getParentFile().mkdirs();
			// Nothing here calls flush, so entries reach the file only when the buffer fills or
			// when dispose closes the writer.
			this.writer = new BufferedWriter(new FileWriter(file));
			this.writer.write("Successfully created new log file");
			this.writer.newLine();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void writeEntry(LogLevel level, String tag, String message, Throwable t) {
		// The writer is null after dispose, so late log calls are dropped silently rather than
		// throwing.
		if (this.writer != null) {
			StringBuffer sb = new StringBuffer();
			sb.append(this.entryFormat.format(new Date()));
			sb.append(" ");
			sb.append(level.toString());
			sb.append(" ");
			sb.append(tag);
			sb.append(" ");
			sb.append(message);
			// With a throwable, its message and then each stack frame on its own line are
			// appended, so one entry can span many lines.
			if (t != null) {
				sb.append(" Exception = ");
				sb.append(t.getMessage());
				StackTraceElement[] stackTraceElement = t.getStackTrace();
				sb.append(" Stack Trace = ");

				for (int i = 0; i < stackTraceElement.length; ++i) {
					sb.append(stackTraceElement[i].toString());
					sb.append("\n");
				}
			}

			try {
				this.writer.write(sb.toString());
				this.writer.newLine();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public int logThrowable(String tag, Throwable t) {
		// No message is passed, so StringBuffer writes the text "null" where the message would be.
		this.writeEntry(LogFileWriter.LogLevel.WARN, tag, null, t);
		return 0;
	}

	@Override
	public int logVerbose(String tag, String msg) {
		this.writeEntry(LogFileWriter.LogLevel.VERBOSE, tag, msg, null);
		return 0;
	}

	@Override
	public void dispose() {
		if (this.writer == null) {
			return;
		}
		try {
			this.writer.close();
			// The writer is cleared only after a successful close; if close throws, the reference
			// is kept.
			this.writer = null;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int logErrorThrowable(String tag, String msg, Throwable t) {
		this.writeEntry(LogFileWriter.LogLevel.ERROR, tag, msg, t);
		return 0;
	}

	@Override
	public int logInfo(String tag, String msg) {
		this.writeEntry(LogFileWriter.LogLevel.INFO, tag, msg, null);
		return 0;
	}

	@Override
	public int logWarning(String tag, String msg) {
		this.writeEntry(LogFileWriter.LogLevel.WARN, tag, msg, null);
		return 0;
	}

	@Override
	public int logWarningThrowable(String tag, String msg, Throwable t) {
		this.writeEntry(LogFileWriter.LogLevel.WARN, tag, msg, t);
		return 0;
	}

	@Override
	public int logInfoThrowable(String tag, String msg, Throwable t) {
		this.writeEntry(LogFileWriter.LogLevel.INFO, tag, msg, t);
		return 0;
	}

	@Override
	public int logDebug(String tag, String msg) {
		this.writeEntry(LogFileWriter.LogLevel.DEBUG, tag, msg, null);
		return 0;
	}

	@Override
	public int logDebugThrowable(String tag, String msg, Throwable t) {
		this.writeEntry(LogFileWriter.LogLevel.DEBUG, tag, msg, t);
		return 0;
	}

	@Override
	public int logError(String tag, String msg) {
		this.writeEntry(LogFileWriter.LogLevel.ERROR, tag, msg, null);
		return 0;
	}

	@Override
	public int logVerboseThrowable(String tag, String msg, Throwable t) {
		this.writeEntry(LogFileWriter.LogLevel.VERBOSE, tag, msg, t);
		return 0;
	}

	/**
	 * Each constant's name is written verbatim into every entry through toString.
	 */
	enum LogLevel {
		ERROR,
		DEBUG,
		VERBOSE,
		INFO,
		WARN
	}
}
