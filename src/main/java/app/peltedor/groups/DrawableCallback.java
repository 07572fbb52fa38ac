/*
 * Implements LoadCallback with two no-op methods, so a finished or cleared load causes no change
 * through this callback.
 */
package app.peltedor.groups;

import app.peltedor.image.LoadCallback;

public final class DrawableCallback implements LoadCallback {

    @Override // app.peltedor.image.LoadCallback
    public final void onLoadCleared() {
    }

    @Override // app.peltedor.image.LoadCallback
    public final void onResourceReady(Object resource, boolean isFirstResource) {
    }
}
