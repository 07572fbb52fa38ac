package peltedor.data

/**
 * The data manager's callbacks; [kind] 9 follows the host's product feed for automated-shoppable
 * groups by building them.
 */
class DataManagerCallback(private val manager: PeltedorDataManager, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 9) {
            manager.load(DataRequest.Stage.ProductFeed)
        }
    }
}
