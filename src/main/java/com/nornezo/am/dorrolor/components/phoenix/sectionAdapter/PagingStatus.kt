package com.nornezo.am.dorrolor.components.phoenix.sectionAdapter

/**
 * Display states of a paged list: loading and error for the initial load, header and footer, then
 * empty or data.
 */
enum class PagingStatus {
    INITIAL_LOADING,
    HEADER_LOADING,
    FOOTER_LOADING,
    INITIAL_ERROR,
    HEADER_ERROR,
    FOOTER_ERROR,
    EMPTY_VIEW,
    DATA_VIEW,
}
