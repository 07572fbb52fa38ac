/* Stand-in for an outside holder of a Handler (origin unclear). */
package app.scheduling

import android.os.Handler

class HandlerHolder(@JvmField val handler: Handler)
