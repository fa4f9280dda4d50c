package com.nornezo.am.dorrolor.components.views.validator.password

/**
 * Every check takes the password as a CharArray. All of them except the length check and
 * bothPasswordsMatch build a String from the array before testing.
 */
object PasswordValidatorManager {
    private const val MINIMUM_PASSWORD_LENGTH = 8
    /**
     * The length check adds 1 to this bound in an until range, so 8 to 32 characters pass, both
     * inclusive, and 33 fails.
     */
    private const val MAXIMUM_PASSWORD_LENGTH = 32

    /**
     * Validate the length of the user password.
     */
    fun isBetweenAllowedCharacterCount(input: CharArray) =
        input.size in MINIMUM_PASSWORD_LENGTH until (MAXIMUM_PASSWORD_LENGTH + 1)

    /** Must contain at least 1 letter and at least 1 number */
    fun isAComboOfNumbersAndLetters(input: CharArray) =
        input.any { it.isLetter() } && input.any { it.isDigit() }

    /** capital letters. Must contain 1 */
    fun hasAtLeastOneUppercaseLetter(input: CharArray) = input.any { it.isUpperCase() }

    /** Ensure does not contain user ID */
    fun doesNotContainUsername(input: CharArray, username: String) =
        !input.concatToString().contains(username, ignoreCase = true)

    /** Ensure not containing more than two consecutive repeating characters */
    fun doesNotHaveMoreThan2ConsecutiveRepeatingCharacters(input: CharArray) =
        !Regex("(.)\\1\\1").containsMatchIn(input.concatToString())

    /** Ensure not containing more than two consecutive sequential characters */
    fun doesNotHaveMoreThan2ConsecutiveSequentialCharacters(input: CharArray) =
        !Regex(stringForConsecutiveSequentialCharacters()).containsMatchIn(input.concatToString())

    /** Ensure not containing the institution name */
    fun doesNotHaveInstitutionName(input: CharArray): Boolean {
        // The input is lowercased before matching, so these entries must stay lowercase to match
        // any casing of the input.
        val restrictedList = listOf("ex", "example", "corp")
        // Stops at the first entry found in the input and returns false.
        restrictedList.forEach { restrictedValue ->
            if (input.concatToString().lowercase().contains(restrictedValue)) return false
        }
        return true
    }

    /** Build a regex matching any three sequential letters or digits */
    private fun stringForConsecutiveSequentialCharacters(): String {
        val lowerCaseChars = ('a'..'z').toList()
        val upperCaseChars = ('A'..'Z').toList()
        // Digits are kept as Ints. joinToString writes a triple of them as "012".
        val digitChars = (0..9).toList()
        var regexPattern = "("

        // lowercase
        for (i in 0..(lowerCaseChars.size - 3)) {
            regexPattern += "${lowerCaseChars.subList(i, i + 3).joinToString("")}|"
        }

        // uppercase
        for (i in 0..(upperCaseChars.size - 3)) {
            regexPattern += "${upperCaseChars.subList(i, i + 3).joinToString("")}|"
        }

        //digits
        for (i in 0..(digitChars.size - 3)) {
            regexPattern += digitChars.subList(i, i + 3).joinToString("")
            // There is no separator after the final digit triple. A trailing "|" would add an
            // empty alternative that matches any string, and the check would always fail.
            if (i < digitChars.size - 3) regexPattern += "|"
        }
        // The pattern has 24 lowercase, 24 uppercase and 8 digit triples, e.g.
        // "(abc|...|XYZ|012|...|789)+". Case must agree within a run, so "aBc" does not match.
        // Only ascending runs like "abc" or "123" match.
        return "$regexPattern)+"
    }

    /**
     * A null second array never matches a password.
     */
    fun bothPasswordsMatch(a: CharArray, b: CharArray?) =
        a.contentEquals(b)

}
