package utils

import com.norneno.domain.App
import v5.NavigationRouter

/**
 * Same router as navigator(). Both read App.instance.router on each call.
 */
fun getRouter(): NavigationRouter = App.instance.router

/**
 * The router, for opening screens: navigator().navigate(screen, newRoot).
 */
fun navigator(): NavigationRouter = App.instance.router
