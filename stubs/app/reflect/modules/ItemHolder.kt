/* Stand-in for an outside reflection item (origin unclear) whose content is looked up by a presenter. */
package app.reflect.modules

import app.reflect.scopes.Presenter

interface ItemHolder {
    fun content(): Content

    interface Content {
        fun lookup(presenter: Presenter): Any?
    }
}
