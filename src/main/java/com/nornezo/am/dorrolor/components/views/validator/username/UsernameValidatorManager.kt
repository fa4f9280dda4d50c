package com.nornezo.am.dorrolor.components.views.validator.username

object UsernameValidatorManager {
    private const val MINIMUM_USERNAME_LENGTH = 6
    private const val MAXIMUM_USERNAME_LENGTH = 40

    /** Validate the length of the username, ignoring whitespace. */
    fun isWithinUsernameLengthRange(input: CharArray?): Boolean {
        // A null input fails every check in this object.
        if (input == null) return false

        // Whitespace is dropped before counting, so "ab cd ef" counts as 6 characters and passes.
        val inputValue = input.filter { !it.isWhitespace() }

        // Both bounds are inclusive, so 6 to 40 characters pass.
        return inputValue.size in MINIMUM_USERNAME_LENGTH..MAXIMUM_USERNAME_LENGTH
    }

    private const val MINIMUM_LETTER_COUNT = 2
    /** Count how many letters exists. Must have at least 2 letters */
    fun containsMinimumLetterCount(input: CharArray?): Boolean {
        if (input == null) return false

        // Count how many letters exists.
        val letterCount = input.count { it.isLetter() }

        return letterCount >= MINIMUM_LETTER_COUNT
    }
    private const val MINIMUM_NUMBER_COUNT = 1
    /** Count how many numbers exists. Must have at least 1 number */
    fun containsMinimumDigitCount(input: CharArray?): Boolean {
        if (input == null) return false

        // Count how many numbers exists,
        val digitCount = input.count { it.isDigit() }

        return digitCount >= MINIMUM_NUMBER_COUNT
    }

}
