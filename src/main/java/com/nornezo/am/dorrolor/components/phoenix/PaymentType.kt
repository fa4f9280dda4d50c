/*
 * Payment kinds: TransactionRowItem shows an image for TRANSFER and two flags for CONVERSION.
 */
package com.nornezo.am.dorrolor.components.phoenix

enum class PaymentType {
    TRANSFER,
    CONVERSION
}
