package background

/**
 * The DI module's name for the one AuthorizeService.
 */
typealias AuthorizeService = authorize.AuthorizeService
