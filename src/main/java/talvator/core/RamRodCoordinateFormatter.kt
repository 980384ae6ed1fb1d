/*
 * Maps digits to letters of a user-set RamRod word and back, where digit d stands for the
 * character at index d of that word. The word is read from preferencesRepository on every call.
 * encodeRamRod turns a string of word letters into digits, keeping a leading minus sign and any
 * decimal points. formatCoordinate formats a point in degrees and replaces each digit with its
 * letter, returning an empty string when no word is set.
 */
package talvator.core

import androidx.annotation.VisibleForTesting
import com.galdetix.coremap.maps.coords.GeoPoint

/**
 * Provides helper methods to support RAMROD coordinate systems.
 */
@PluginMarker2
class RamRodCoordinateFormatter @MemberMarker constructor(
	private val preferencesRepository: PreferencesRepository,
	private val nativePointDisplayUtils: NativeCoordinateDisplay,
) {

	@Throws(IllegalArgumentException::class)
	fun encodeRamRod(ramrodInput: String): String {
		var input = ramrodInput
		var negative = false

		if (input.startsWith(MINUS_SIGN)) {
			negative = true
			// Only a leading minus is stripped; a minus anywhere else reaches indexOfRamRodChar
			// and throws unless the word contains it.
			input = input.substring(1)
		}
		val output = StringBuilder()
		for (i in input.indices) {
			val next = input[i]
			if (next == DECIMAL_POINT) {
				output.append(DECIMAL_POINT)
			} else {
				output.append(indexOfRamRodChar(next))
			}
		}
		// For example, with the word "ABCDEFGHIJ" the input "-B.C" yields "-1.2".
		return if (negative) MINUS_SIGN + output else output.toString()
	}


	fun formatCoordinate(geoPoint: GeoPoint, multiLine: Boolean, keepDegrees: Boolean): String {
		val coordinateString = nativePointDisplayUtils.formatDegrees(geoPoint.latitude, geoPoint.longitude, multiLine)
		val listStringWithoutDegree = if (keepDegrees) {
			coordinateString
		} else {
			coordinateString.replace(DEGREE_SYMBOL, "")
		}
		val ramrodString = StringBuilder()
		if (hasRamRodWord()) {
			val ramrodAlphabetPrefixes = preferencesRepository.getRamrodWord()
			// The pattern matches every position but the start, so the string splits into single
			// characters; for example "12°" gives "1", "2" and "°".
			val stringPieces = listStringWithoutDegree.split(NOT_START_PATTERN.toRegex())
			val stringSplit = stringPieces.dropLastWhile { it.isEmpty() }.toTypedArray()
			for (nextElement in stringSplit) {
				if (Character.isDigit(nextElement[0])) {
					// Each digit d becomes the word's character at index d, so with "ABCDEFGHIJ"
					// the text "45.5" becomes "EF.F"; a word shorter than d+1 characters makes the
					// index throw.
					ramrodString.append(ramrodAlphabetPrefixes[nextElement.toInt()])
				} else {
					ramrodString.append(nextElement)
				}
			}
		}
		return ramrodString.toString()
	}

	//	When given a character, returns the number associated with that character in the RamRod alphabet.
	@VisibleForTesting
	fun indexOfRamRodChar(ramRodChar: Char): Int {
		val ramrodAlphabetPrefixes = preferencesRepository.getRamrodWord()
		val length = ramrodAlphabetPrefixes.length
		for (ramRodCounter in 0 until length) {
			// If the word repeats a character, the first index found wins.
			if (ramrodAlphabetPrefixes[ramRodCounter] == ramRodChar) {
				return ramRodCounter
			}
		}
		// If that character isn't in the RamRod alphabet, throw an exception.
		throw IllegalArgumentException("Invalid RamRod character: $ramRodChar")
	}


	fun hasRamRodWord(): Boolean =
		preferencesRepository.getRamrodWord().length > 0

	companion object {
		private const val MINUS_SIGN: String = "-"
		private const val DECIMAL_POINT = '.'
		private const val NOT_START_PATTERN: String = "(?!^)" // matches every position except the start of the string
		private const val DEGREE_SYMBOL: String = "\u00B0" // "°" - this is the degree symbol.
	}
}
