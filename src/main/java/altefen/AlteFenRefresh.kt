package altefen

/** Posted when a feed has new posts to load, so the share box above it refreshes too. */
class AlteFenRefresh
