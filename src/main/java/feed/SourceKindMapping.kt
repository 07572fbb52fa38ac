package feed

import peltedor.data.DataRequest

/**
 * The case number of each loading stage in the loaded-groups report (RunnableDispatcher 1): the
 * remote stage is 1, the local one 2, the fallback 3 and the response 4.
 */
object SourceKindMapping {
    @JvmField
    val switchMap = IntArray(DataRequest.Stage.values().size).also {
        it[DataRequest.Stage.Remote.ordinal] = 1
        it[DataRequest.Stage.Local.ordinal] = 2
        it[DataRequest.Stage.Fallback.ordinal] = 3
        it[DataRequest.Stage.Response.ordinal] = 4
    }
}
