package com.nornezo.am.dorrolor.core.common.models

/**
 * A generic class that holds a value with its loading status.
 * @param R
 */
sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()
    data class Error(
        val error: String = ""
    ) : Result<Nothing>() {
        /**
         * Unset until storeCustomError runs. Reading it before then throws, so check
         * isCustomErrorInitialized first.
         */
        lateinit var customError: Any
        /**
         * Stays -1 unless a caller assigns a code.
         */
        var statusCode: Int = -1
        val isCustomErrorInitialized: Boolean
            get() = this::customError.isInitialized
    }
    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[error=$error]"
            Loading -> "Loading"
        }
    }

    /**
     * Returns the stored custom error if it is set and of type [E], otherwise `null`.
     */
    inline fun <reified E> Error.retrieveCustomError(): E? {
        return if(this.isCustomErrorInitialized) {
            // A stored value of another type yields null instead of throwing.
            this.customError as? E
        } else null
    }

    inline fun <reified E: Any> Error.storeCustomError(error: E) {
        this.customError = error
    }

    /**
     * An Error is rebuilt from its message only, so customError and statusCode are not carried
     * over.
     */
    fun <U> map(block: (R) -> U): Result<U> = when (this) {
        is Success -> Success(block(this.data))
        is Loading -> Loading
        is Error -> Error(this.error)
    }
    /**
     * Performs a transformation of [Result] of type [Success] returning a non-null [U].
     *
     * @param block to transform the data
     */
    fun <U> mapNotNullOrError(block: (R) -> U?): Result<U> = when (this) {
        is Success -> block(this.data)
            ?.let { Success(it) }
            ?: Error("DATA_NOT_AVAILABLE")
        is Loading -> Loading
        is Error -> Error(this.error)
    }

    val status: Status
        get() = when (this) {
            is Success -> Status.SUCCESS
            is Error -> Status.ERROR
            is Loading -> Status.LOADING
        }
}
