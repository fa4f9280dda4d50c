/*
 * A function-only marker annotation that is kept at runtime and has no members.
 */
package com.nornezo.am.dorrolor.components.utils

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExcludeFromGeneratedJacocoReport
