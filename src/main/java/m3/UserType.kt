package m3

/**
 * Whose feedback a list shows: the user's own or everybody's.
 */
enum class UserType {
    FEEDBACK_USER,
    FEEDBACK_ALL
}
