package app.members

import app.binding3.CoordinatorScreenBinding

// The add members picker reads its app bar and snackbar container under these names.
internal val CoordinatorScreenBinding.appBar get() = searchBar
internal val CoordinatorScreenBinding.container get() = coordinator
