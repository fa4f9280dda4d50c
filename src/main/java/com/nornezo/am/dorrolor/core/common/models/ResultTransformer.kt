@file:JvmName("ResultTransformer")

package com.nornezo.am.dorrolor.core.common.models

/**
 * Execute a function on a Result of type Success.
 *
 * @param T the success data type.
 * @param onSuccess the function to execute.
 */
inline fun <T> Result<T>.onSuccess(
  onSuccess: (data: Result.Success<T>, successData: T) -> Unit
): Result<T> {
  // Because this function is inline, the lambda may use a plain return to leave the enclosing
  // function.
  if (this is Result.Success<T>) {
    onSuccess(this, this.data)
  }
  // Returns the receiver unchanged so calls can be chained, for example onSuccess { }.onError { }.
  return this
}

/**
 * Execute a function on a Result of type Error.
 *
 * @param T the success data type.
 * @param onError the function to execute.
 */
inline fun <T> Result<T>.onError(
  onError: (data: Result.Error, errorMessage: String) -> Unit
): Result<T> {
  if (this is Result.Error) {
    onError(this, this.error)
  }
  return this
}
/**
 * Executes a function for a type of Result.
 *
 * @param T the success data type.
 * @param onSuccess the function to execute on success.
 * @param onError the function to execute on error.
 * @param onLoading the function to execute on loading.
 */
inline fun <T> Result<T>.onResult(
  onSuccess: (data: Result.Success<T>, successData: T) -> Unit,
  onError: (data: Result.Error, errorMessage: String) -> Unit,
  onLoading: () -> Unit = {}
): Result<T> {
  when (this) {
    is Result.Success -> {
      onSuccess(this, this.data)
    }
    is Result.Error -> {
      onError(this, this.error)
    }
    // Loading goes to onLoading, which does nothing by default.
    Result.Loading -> onLoading()
  }
  return this
}

/**
 * Executes a function for a type of Result.
 *
 * @param T the type of Data.
 * @param onSuccess the function to execute on success.
 * @param onError the function to execute on error.
 */
suspend inline fun <T> Result<T>.suspendOnResult(
  onSuccess: suspend (data: Result.Success<T>, successData: T) -> Unit,
  onError: suspend (data: Result.Error, errorMessage: String) -> Unit
): Result<T> {
  // The callbacks are suspend lambdas, and inlining runs them in the caller's coroutine.
  when (this) {
    is Result.Success -> {
      onSuccess(this, this.data)
    }
    is Result.Error -> {
      onError(this, this.error)
    }
    // Unlike onResult, no callback is offered for Loading here.
    Result.Loading -> {
      /* NO - OP */
    }
  }
  return this
}

/**
 * Executes a function on Result if it is successful before returning the result.
 *
 * @param T the type of Data
 * @param onSuccess the function to execute on success
 */
suspend inline fun <T> Result<T>.suspendOnSuccess(
  onSuccess: suspend (data: Result.Success<T>) -> Unit
): Result<T> {
  if (this is Result.Success) {
    // Only the Success wrapper is passed. The data is read from it by the callback.
    onSuccess(this)
  }
  return this
}
