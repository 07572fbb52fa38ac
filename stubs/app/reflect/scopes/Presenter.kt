/* Stand-in for an outside reflection scope (origin unclear), which LambdaDispatcher kind 26 passes on. */
package app.reflect.scopes

interface Presenter
