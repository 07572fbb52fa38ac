/* Stand-in for myTarget's ad menu action (DualClickDispatcher 1); the SDK is not available. */
package com.my.target.common.menu

open class MenuAction
