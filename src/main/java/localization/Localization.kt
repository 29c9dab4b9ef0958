package localization

import resources.StringResources

/**
 * The string whose resource name is this key, e.g. "server_error_42".
 */
fun String.localized(): String = StringResources.getStringByKey(this)
