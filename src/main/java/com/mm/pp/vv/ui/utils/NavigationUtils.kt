/*
 * Java- and Kotlin-facing aliases that all end in Router's member navigate; jumpTo and
 * RouterHelper pass no params and the DEFAULT transition.
 */
@file:JvmName("NavigationUtils")

package com.mm.pp.vv.ui.utils

/** Navigation entries under the names the screens call; each one is Router.navigate. */
@JvmOverloads
fun Router.navigate(path: String, params: Map<String, Any?>? = null, transition: TransitionType? = TransitionType.DEFAULT) {
    // Resolves to the member function, because Kotlin prefers a member over an extension with the
    // same signature.
    navigate(path, params, transition)
}

fun Router.jumpTo(path: String) = navigate(path)

object RouterHelper {
    fun navigate(router: Router, path: String) = router.navigate(path)
}
