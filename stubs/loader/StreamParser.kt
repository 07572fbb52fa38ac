/*
 * Stand-in for ExoPlayer's ParsingLoadable.Parser under the name MediaHelper implements: parse
 * hands the loadable's stream (a DataSourceInputStream) on to parseLine, whose value it needs.
 */
package loader

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.upstream.ParsingLoadable
import java.io.InputStream

interface StreamParser : ParsingLoadable.Parser<Any> {
    fun parseLine(uri: Uri, input: DataSourceInputStream): Any?

    override fun parse(uri: Uri, inputStream: InputStream): Any = parseLine(uri, inputStream as DataSourceInputStream)!!
}
