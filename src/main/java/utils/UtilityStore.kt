package utils

/**
 * Provided by UtilityModule; holds nothing yet.
 */
class UtilityStore
