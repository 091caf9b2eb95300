package com.welleno.android.core.data.model.ui.base

/**
 * A person shown with a one-line summary of their role.
 */
interface ContactDetailsLine {
    val jobTitle: String?
    val departmentName: String?
    val companyName: String?

    /**
     * The job title, then the department or, without one, the company, joined by ", ". Empty
     * parts are left out, so the line can be "".
     */
    val detailsLine: String
        get() = listOf(jobTitle, departmentName ?: companyName)
            .filterNot { it.isNullOrEmpty() }
            .joinToString(", ")
}
