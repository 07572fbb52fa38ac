package example

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.peltedor.binding.PeltedorView
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.StoryGroup

/**
 * The example host app: a screen with a heading and a PeltedorView showing the token it is
 * started with. Where the token's feed comes from is the library's endpoint setting.
 */
class ExampleHostActivity : Activity(), PeltedorListener {
    lateinit var peltedorView: PeltedorView
        private set

    /** The groups of the last load, as the host hears of them. */
    var loadedGroups: List<StoryGroup> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Peltedor example"
        val screen = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        screen.addView(TextView(this).apply {
            text = "Today's stories"
            textSize = 20f
            setTextColor(Color.BLACK)
            setPadding(24, 24, 24, 8)
        })
        peltedorView = PeltedorView(this)
        screen.addView(peltedorView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(screen)
        peltedorView.peltedorListener = this
        peltedorView.peltedorInit = PeltedorInit(intent.getStringExtra(TOKEN) ?: "")
    }

    override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) {
        loadedGroups = storyGroupList
    }

    companion object {
        const val TOKEN = "token"
    }
}
