/*
 * Reads a delimited text file into rows, each a list of trimmed fields, and can skip lines
 * starting with '#'. Any exception while opening or reading clears the rows gathered so far and
 * logs the error, so callers get either every row or an empty list.
 */
package talvator.core;

import com.galdetix.coremap.log.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CsvReader {
	private static final char COMMENT_PREFIX = '#';

	private CsvReader() {}

	private static String nextTrimmedToken(StringTokenizer tokenizer) {
		if (null != tokenizer) {
			String token = tokenizer.nextToken();
			if (null != token) {
				token = token.trim();
			} else {
				token = "";
			}
			return token;
		}
		return "";
	}

	private static ArrayList<String> tokenize(String line, String delimiter) {
		ArrayList<String> tokenList = new ArrayList<String>();
		// StringTokenizer merges adjacent delimiters, so empty fields are dropped: "a,,b" becomes
		// [a, b], and the appended delimiter adds no extra token.
		StringTokenizer lineTokenizer = new StringTokenizer(line + delimiter, delimiter);
		while (lineTokenizer.hasMoreTokens()) {
			tokenList.add(nextTrimmedToken(lineTokenizer));
		}
		return tokenList;
	}
	
	public static List<ArrayList<String>> readCsv(String filePath) {
		return readCsvFile(filePath, ",", true);
	}
	
	public static List<ArrayList<String>> readCsvFile(String filePath, String delimiter, boolean treatPoundAsComment) {
		List<ArrayList<String>> rowList = new ArrayList<ArrayList<String>>();
		String nextLine;
		try (BufferedReader csvReader = new BufferedReader(new FileReader(filePath))) {
			while ((nextLine = csvReader.readLine()) != null) {
        // Only the first character is checked, so an indented '#' line is kept as data.
        if (treatPoundAsComment && nextLine.length() > 0 && nextLine.charAt(0) == COMMENT_PREFIX) {

				} else {
					rowList.add(tokenize(nextLine, delimiter));
				}
			}
		} catch (Exception e) {
			rowList.clear();
			Log.e(CsvReader.class.getSimpleName(), "Encountered error while parsing " + filePath,  e);
		}
		return rowList;
	}
}
