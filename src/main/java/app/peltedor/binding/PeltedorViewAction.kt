package app.peltedor.binding

/** The view's own actions by kind: 6, the view came into sight, reports the bar's groups as viewed. */
class PeltedorViewAction(val view: PeltedorView, val kind: Int) : () -> Any {
    override fun invoke(): Any = view.onBecameVisible()
}
