/*
 * Sorts accounts into three kinds, each carrying the string resource id for its display label.
 */
package com.nornezo.am.dorrolor.core.common.user.models

import com.nornezo.am.dorrolor.core.R

enum class AccountType(val label: Int) {
  ADVISORY(R.string.advisory_accounts),
  DISCRETIONARY(R.string.discretionary_accounts),
  SELF_DIRECTED(R.string.self_directed_accounts)
}
