/* Stand-ins for obfuscated myTarget SDK views and click handlers that SingleClickDispatcher 7-11 and DualClickDispatcher 1-3 call (s7_2 the clicked item); the SDK is not available, so they do nothing. */
package com.my.target

import android.view.View
import com.my.target.common.menu.MenuAction

open class c8_2 { fun a(view: View) {} }

open class d_2 { fun a(view: View) {} }

open class q8_2 { fun a(view: View) {} }

open class v_2 { fun a(view: View) {} }

open class s7_2

open class m7_2 {
    companion object {
        @JvmStatic fun a(item: s7_2, view: View) {}
    }
}

open class g_2 { fun a(action: MenuAction, view: View) {} }

open class pa { fun a(item: s7_2, view: View) {} }

open class v7_2 { fun a(item: s7_2, view: View) {} }
