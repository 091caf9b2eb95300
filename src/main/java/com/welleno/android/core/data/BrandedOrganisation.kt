package com.welleno.android.core.data

/**
 * Organisations whose members get their own branded app components. The organisation id is the
 * entry's name until the real ids are known.
 */
enum class BrandedOrganisation {
    FetchVets,
    CoachUSA,
    ChildrensAlabama,
    AshLtd;

    fun id(): String = name
}
