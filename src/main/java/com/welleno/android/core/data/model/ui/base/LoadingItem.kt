package com.welleno.android.core.data.model.ui.base

/**
 * Marks a list item that stands for content still loading.
 */
interface LoadingItem
