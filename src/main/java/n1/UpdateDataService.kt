package n1

/**
 * App's name for the one UpdateDataService.
 */
typealias UpdateDataService = background.UpdateDataService
