package v5

/**
 * The app's navigation: one router and the holder of the navigator it sends its commands to.
 */
class NavigationContainer private constructor() {

    private val navigatorHolder = NavigatorHolder()

    private val router = NavigationRouter(navigatorHolder)

    fun navigatorHolder(): NavigatorHolder = navigatorHolder

    fun router(): NavigationRouter = router

    companion object {
        /**
         * Each call makes a separate holder and router. Commands reach only a navigator set on
         * that container's holder.
         */
        fun create(): NavigationContainer = NavigationContainer()
    }
}
